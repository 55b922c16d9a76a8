/*
 * Declares the Room queries for search_history: a live newest-first list, single-row insert and
 * delete, a full wipe, and deleteOldest, which drops one row per call.
 */
package com.jaltevo.fendano.tuya.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.jaltevo.fendano.tuya.db.entity.SearchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    /** The searches, newest first, emitted again whenever the table changes. */
    @Query("SELECT * FROM search_history ORDER BY id DESC")
    fun getAll(): Flow<List<SearchHistory>>

    @Insert
    suspend fun insert(searchHistory: SearchHistory)

    @Delete
    suspend fun delete(searchHistory: SearchHistory)

    @Query("DELETE FROM search_history")
    suspend fun deleteAll()

    @Query("DELETE FROM search_history WHERE id = (SELECT MIN(id) FROM search_history)")
    suspend fun deleteOldest()
}
