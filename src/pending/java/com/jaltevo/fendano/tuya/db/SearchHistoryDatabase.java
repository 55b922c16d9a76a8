package com.jaltevo.fendano.tuya.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import u6.SearchHistoryDao;

import v6.SearchHistory;

import v9.DefaultConstructorMarker;

@StabilityInferred(parameters = 0)
@Database(entities = {SearchHistory.class}, version = 1, exportSchema = false)
public abstract class SearchHistoryDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    // Volatile, so a database assigned on one thread is seen by other threads without locking.
    public static volatile SearchHistoryDatabase instance;

    public abstract SearchHistoryDao searchHistoryDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
