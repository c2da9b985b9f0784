/*
 * Room database with one DAO, handed out as a process-wide singleton: getDatabase builds the
 * database named eco_cross_sdk on the first call and returns that same instance afterwards.
 */
package com.obrinex.ads.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.AdsDao;

public abstract class AppDatabase extends RoomDatabase {

    // Duy nhất phải là 1 instance database.
    public static volatile AppDatabase instance;

    public abstract AdsDao adDao();

    public static final class AppDatabaseFactory {

        @NonNull
        public static synchronized AppDatabase getDatabase(@NonNull Context context) {
            AppDatabase database = instance;
            if (database == null) {
                // The application context keeps the singleton from holding the caller's activity,
                // and allowMainThreadQueries lets DAO calls run on the UI thread.
                final RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                        context.getApplicationContext(),
                        AppDatabase.class,
                        "eco_cross_sdk"
                );
                builder.allowMainThreadQueries();
                instance = (AppDatabase) builder.build();
            }
            database = instance;
            return database;
        }
    }

}
