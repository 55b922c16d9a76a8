/*
 * Declares the Room database with one entity, SearchHistory, at schema version 1 and no exported
 * schema. Callers reach the table's DAO through searchHistoryDao, which SearchHistoryDatabase_Impl
 * implements with a lazily built SearchHistoryDaoImpl.
 */
package com.jaltevo.fendano.tuya.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jaltevo.fendano.tuya.db.dao.SearchHistoryDao;
import com.jaltevo.fendano.tuya.db.entity.SearchHistory;

import kotlin.jvm.internal.DefaultConstructorMarker;

@StabilityInferred(parameters = 0)
@Database(entities = {SearchHistory.class}, version = 1, exportSchema = false)
public abstract class SearchHistoryDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    public static volatile SearchHistoryDatabase INSTANCE;

    public abstract SearchHistoryDao searchHistoryDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
