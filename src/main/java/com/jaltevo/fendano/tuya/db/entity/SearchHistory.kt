package com.jaltevo.fendano.tuya.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One tutorial search the user ran; the newest has the highest id.
 */
@Entity(tableName = "search_history")
data class SearchHistory(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val query: String
)
