/*
 * Room implementation of AppDatabase at schema version 1, with two tables, AppAdsCache and
 * AdsDisplayInfo. createOpenHelper supplies the callbacks that the open helper runs when the file
 * is created, opened, migrated or validated. createInvalidationTracker names the tables that
 * observers can watch, and adDao hands out one lazily built DAO per database. clearAllTables
 * empties both tables in one transaction and then compacts the file.
 */
package com.obrinex.ads.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AdsDao;
import dao.AdsDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile AdsDao_Impl adDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version. The two hash strings after the delegate are compared with the
    // value stored in room_master_table when the file opens, and a mismatch makes the open fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match the TableInfo built in onValidateSchema,
        // or validation rejects the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppAdsCache` (`adId` TEXT NOT NULL, `adType` INTEGER NOT NULL, `rewardType` TEXT, `rewardAmount` INTEGER NOT NULL, `maxViews` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `background_ads` TEXT NOT NULL, `adPath` TEXT NOT NULL, `countDown` INTEGER NOT NULL, `autoClose` INTEGER NOT NULL, PRIMARY KEY(`adId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdsDisplayInfo` (`adId` TEXT NOT NULL, `adType` INTEGER NOT NULL, `maxViews` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `last_time_load` INTEGER NOT NULL, `count_ads` INTEGER NOT NULL, PRIMARY KEY(`adId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This single fixed row records the identity hash that later opens compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2802f83cf235b15969870c557492bdd3')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration: both tables are dropped and each registered callback is
        // told, so it can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `AppAdsCache`");
        db.execSQL("DROP TABLE IF EXISTS `AdsDisplayInfo`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is initialized before the user callbacks
        // run, so a callback's onOpen can already query and observe.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops the FTS content sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAppAdsCache = new HashMap<String, TableInfo.Column>(10);
        // The arguments are the column name, type, not-null flag, position in the primary key (1
        // makes adId the key, 0 means not part of it), default value and an origin flag.
        _columnsAppAdsCache.put("adId", new TableInfo.Column("adId", "TEXT", true, 1, null, 1));
        _columnsAppAdsCache.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, 1));
        _columnsAppAdsCache.put("rewardType", new TableInfo.Column("rewardType", "TEXT", false, 0, null, 1));
        _columnsAppAdsCache.put("rewardAmount", new TableInfo.Column("rewardAmount", "INTEGER", true, 0, null, 1));
        _columnsAppAdsCache.put("maxViews", new TableInfo.Column("maxViews", "INTEGER", true, 0, null, 1));
        _columnsAppAdsCache.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsAppAdsCache.put("background_ads", new TableInfo.Column("background_ads", "TEXT", true, 0, null, 1));
        _columnsAppAdsCache.put("adPath", new TableInfo.Column("adPath", "TEXT", true, 0, null, 1));
        _columnsAppAdsCache.put("countDown", new TableInfo.Column("countDown", "INTEGER", true, 0, null, 1));
        _columnsAppAdsCache.put("autoClose", new TableInfo.Column("autoClose", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppAdsCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppAdsCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppAdsCache = new TableInfo("AppAdsCache", _columnsAppAdsCache, _foreignKeysAppAdsCache, _indicesAppAdsCache);
        // TableInfo.read describes the table as it exists in the file; any difference in columns,
        // foreign keys or indices gives a failed result whose message shows both forms.
        final TableInfo _existingAppAdsCache = TableInfo.read(db, "AppAdsCache");
        if (!_infoAppAdsCache.equals(_existingAppAdsCache)) {
          return new RoomOpenHelper.ValidationResult(false, "AppAdsCache(com.obrinex.ads.database.AppAdsCache).\n"
                  + " Expected:\n" + _infoAppAdsCache + "\n"
                  + " Found:\n" + _existingAppAdsCache);
        }
        final HashMap<String, TableInfo.Column> _columnsAdsDisplayInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsAdsDisplayInfo.put("adId", new TableInfo.Column("adId", "TEXT", true, 1, null, 1));
        _columnsAdsDisplayInfo.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, 1));
        _columnsAdsDisplayInfo.put("maxViews", new TableInfo.Column("maxViews", "INTEGER", true, 0, null, 1));
        _columnsAdsDisplayInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsAdsDisplayInfo.put("last_time_load", new TableInfo.Column("last_time_load", "INTEGER", true, 0, null, 1));
        _columnsAdsDisplayInfo.put("count_ads", new TableInfo.Column("count_ads", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsDisplayInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsDisplayInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsDisplayInfo = new TableInfo("AdsDisplayInfo", _columnsAdsDisplayInfo, _foreignKeysAdsDisplayInfo, _indicesAdsDisplayInfo);
        final TableInfo _existingAdsDisplayInfo = TableInfo.read(db, "AdsDisplayInfo");
        if (!_infoAdsDisplayInfo.equals(_existingAdsDisplayInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AdsDisplayInfo(com.obrinex.ads.database.AdsDisplayInfo).\n"
                  + " Expected:\n" + _infoAdsDisplayInfo + "\n"
                  + " Found:\n" + _existingAdsDisplayInfo);
        }
        // Reached only when both tables match the expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2802f83cf235b15969870c557492bdd3", "c28495aaf150cf4603139186d87d44cf");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(
        config.context, config.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the database was built to allow main-thread queries,
    // which AppDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppAdsCache`");
      _db.execSQL("DELETE FROM `AdsDisplayInfo`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws; the checkpoint then writes the WAL contents
      // back into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of these two table names are notified after writes to them; there are no views or
    // shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppAdsCache",
        "AdsDisplayInfo");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(AdsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so the list is empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public AdsDao adDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (this.adDao != null) {
      return this.adDao;
    } else {
      synchronized(this) {
        if(this.adDao == null) {
          this.adDao = new AdsDao_Impl(this);
        }
        return this.adDao;
      }
    }
  }
}
