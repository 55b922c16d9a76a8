/*
 * Passes search history from the DAO to the UI and runs inserts and deletions in viewModelScope
 * coroutines. A separate StateFlow flag tracks whether the delete-all dialog is shown: triggering
 * sets it, and dismissing or deleting all clears it.
 */
package com.jaltevo.fendano.tuya.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevo.fendano.tuya.db.dao.SearchHistoryDao
import com.jaltevo.fendano.tuya.db.entity.SearchHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SearchViewModel(
    private val dao: SearchHistoryDao
) : ViewModel() {
    // Flow of recent searches
    val searchHistory: Flow<List<SearchHistory>> = dao.getAll()

    // Add new search and trim the history once it holds more than 10 items
    fun addSearchHistory(query: String) {
        viewModelScope.launch {
            dao.insert(SearchHistory(query = query))
            // Only the first emission is taken, to count the rows after the insert. At 11 rows one
            // oldest entry is removed, so each insert trims at most one entry.
            val all = dao.getAll().first()
            if (all.size > 10) dao.deleteOldest()
        }
    }

    // Delete a single search history entry
    fun deleteSearchHistoryItem(searchHistory: SearchHistory) {
        viewModelScope.launch {
            dao.delete(searchHistory)
        }
    }

    // Delete all history
    fun deleteAllSearchHistory() {
        viewModelScope.launch { dao.deleteAll() }
        // This runs without waiting for the launched deletion, so the dialog closes before the
        // rows are gone.
        _showDeleteDialog.value = false
    }

    private val _showDeleteDialog = MutableStateFlow(false)
    val showDeleteDialog: StateFlow<Boolean> = _showDeleteDialog

    fun triggerDeleteDialog() {
        _showDeleteDialog.value = true
    }

    fun dismissDeleteDialog() {
        _showDeleteDialog.value = false
    }
}
