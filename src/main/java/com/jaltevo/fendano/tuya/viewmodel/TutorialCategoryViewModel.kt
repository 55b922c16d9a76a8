/*
 * Loads the tutorial category list once when the view model is created and holds the chosen
 * category for observers. fetchCategories posts the list with an error code and message, and on
 * success makes the first category the selection through selectCategory, which callers also use
 * directly.
 */
package com.jaltevo.fendano.tuya.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevo.mvp.bean.BaseBean
import com.jaltevo.fendano.tuya.bean.TutorialCategory
import kotlinx.coroutines.launch
import app.network.SandServiceHolder
import app.stability.StabilityMarker
import util.NetworkUtil

class TutorialCategoryViewModel : ViewModel() {

    private val repository = StabilityMarker()
    private val _tutorialCategories = MutableLiveData<List<TutorialCategory>>()
    val tutorialCategories: LiveData<List<TutorialCategory>> = _tutorialCategories

    private val _selectedCategory = MutableLiveData<TutorialCategory>()
    val selectedCategory: LiveData<TutorialCategory> = _selectedCategory

    private val _errorCode = MutableLiveData<Int>()
    val errorCode: LiveData<Int> = _errorCode

    private val _errorMsg = MutableLiveData<String>()
    val errorMsg: LiveData<String> = _errorMsg

    init {
        fetchCategories()
    }

    fun fetchCategories() {
        viewModelScope.launch {
            try {
                val categoryResult =
                    NetworkUtil.request { SandServiceHolder.getSandService().listTutorialCategoriesSuspend() } as BaseBean<List<TutorialCategory>>
                if (categoryResult.code == 0) {
                    _errorCode.postValue(categoryResult.code)
                    _errorMsg.postValue("")
                    // A null result becomes an empty list, so observers receive an empty list
                    // instead of nothing, and no category gets selected.
                    if (categoryResult.result == null) {
                        categoryResult.result = arrayListOf()
                    }
                    val tmpList = categoryResult.result!!
                    _tutorialCategories.postValue(tmpList)
                    if (!tmpList.isNullOrEmpty()) {
                        // The list is posted with postValue but the selection is set at once, so
                        // observers may see the new selection before the new list.
                        selectCategory(tmpList.first())
                    }
                } else {
                    // Any code other than 0 posts the server's code and message and leaves the
                    // current list and selection as they were.
                    _errorCode.postValue(categoryResult.code)
                    _errorMsg.postValue(categoryResult.message)
                }
            } catch (e: Exception) {
                // request failures are ignored
            }
        }
    }

    /**
     * Sets the value directly, so it must run on the main thread; the call from fetchCategories
     * qualifies because viewModelScope uses the main dispatcher.
     */
    fun selectCategory(category: TutorialCategory) {
        Log.e("ddj",category.name)
        _selectedCategory.value = category
    }
}
