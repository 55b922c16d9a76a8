/*
 * Implements the search-history DAO by hand on Room's runtime classes. Writes go through insert
 * and delete adapters or shared statements that are built once per instance and reused, and each
 * write runs in its own transaction on the IO dispatcher. getAll turns invalidation-tracker
 * callbacks into a Flow of ticks, and each tick re-runs the newest-first query.
 */
package com.jaltevo.fendano.tuya.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.jaltevo.fendano.tuya.db.entity.SearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The DAO as Room's processor writes it (SearchHistoryDatabase_Impl creates it), with the suspend
 * calls run on the io dispatcher and getAll re-queried on each invalidation of search_history.
 */
class SearchHistoryDaoImpl(private val db: RoomDatabase) : SearchHistoryDao {
    private val insertAdapter = object : EntityInsertionAdapter<SearchHistory>(db) {
        // nullif(?, 0) turns the entity's default id of 0 into NULL, so SQLite assigns the next
        // rowid; OR ABORT makes an insert with an id that already exists fail and throw.
        override fun createQuery() = "INSERT OR ABORT INTO `search_history` (`id`,`query`) VALUES (nullif(?, 0),?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistory) {
            // Bind indexes are 1-based and follow the column order of the INSERT above.
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.query)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<SearchHistory>(db) {
        override fun createQuery() = "DELETE FROM `search_history` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistory) {
            // Only the id is bound, so a SearchHistory whose query text differs from the stored
            // row still deletes that row.
            statement.bindLong(1, entity.id.toLong())
        }
    }

    private val deleteAllStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM search_history"
    }

    private val deleteOldestStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM search_history WHERE id = (SELECT MIN(id) FROM search_history)"
    }

    /**
     * Ticks carry no data and only trigger a fresh query downstream; conflate drops ticks that
     * arrive while a query runs, so a burst of writes costs one re-query of the latest state, and
     * flowOn keeps the queries off the collector's thread.
     */
    override fun getAll(): Flow<List<SearchHistory>> = callbackFlow {
        val observer = object : InvalidationTracker.Observer("search_history") {
            override fun onInvalidated(tables: Set<String>) {
                trySend(Unit)
            }
        }
        db.invalidationTracker.addObserver(observer)
        // This first tick delivers the current rows as soon as collection starts, before any
        // change happens.
        trySend(Unit)
        // The flow stays open until the collector cancels, and then the observer is unregistered
        // so the tracker no longer calls it.
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.conflate().map { queryAll() }.flowOn(Dispatchers.IO)

    private fun queryAll(): List<SearchHistory> {
        // The pooled query takes zero bind arguments and must be released, which the finally block
        // does.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY id DESC", 0)
        val cursor = query(db, statement, false, null)
        try {
            // Columns are looked up by name once, so the loop does not depend on the column order
            // of SELECT *; a missing column throws.
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val queryIndex = cursor.getColumnIndexOrThrow("query")
            // Presized from the cursor count, so the list does not have to grow while rows are
            // added.
            val result = ArrayList<SearchHistory>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(SearchHistory(cursor.getInt(idIndex), cursor.getString(queryIndex)))
            }
            return result
        } finally {
            // Closing in finally returns the cursor and the pooled statement even when reading a
            // row throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Each write suspends, moves to IO and runs in its own transaction; a throwing insert, such as
     * one with a duplicate id, rolls back and the exception reaches the caller.
     */
    override suspend fun insert(searchHistory: SearchHistory) = inTransaction { insertAdapter.insert(searchHistory) }

    override suspend fun delete(searchHistory: SearchHistory) = inTransaction { deleteAdapter.handle(searchHistory) }

    override suspend fun deleteAll() = execute(deleteAllStatement)

    override suspend fun deleteOldest() = execute(deleteOldestStatement)

    /**
     * The shared statement is acquired per call and released in finally, so the next call can
     * reuse the same compiled statement.
     */
    private suspend fun execute(statement: SharedSQLiteStatement) = inTransaction {
        val bound = statement.acquire()
        try {
            bound.executeUpdateDelete()
        } finally {
            statement.release(bound)
        }
    }

    /**
     * setTransactionSuccessful is reached only when block returns normally. endTransaction then
     * commits; otherwise it rolls back and the exception propagates.
     */
    private suspend fun inTransaction(block: () -> Any) = withContext(Dispatchers.IO) {
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
