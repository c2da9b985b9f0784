package com.obrinex.screenmirroring.casttotv.miracast.data.databse;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written DAO in the shape Room generates: every value goes in through a bound parameter.
 */
public final class IptvDao_Impl implements IptvDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<IptvChannel> __insertionAdapterOfIptvChannel;
    public final EntityDeletionOrUpdateAdapter<IptvChannel> __deletionAdapterOfIptvChannel;
    public final EntityDeletionOrUpdateAdapter<IptvChannel> __updateAdapterOfIptvChannel;

    public IptvDao_Impl(@NonNull RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfIptvChannel = new EntityInsertionAdapter<IptvChannel>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif stores an id of 0 as NULL, so SQLite picks the next row id.
                return "INSERT OR ABORT INTO `IPTV` (`id`,`name`,`url`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull IptvChannel entity) {
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getName());
                bindText(statement, 3, entity.getUrl());
            }
        };
        this.__deletionAdapterOfIptvChannel = new EntityDeletionOrUpdateAdapter<IptvChannel>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `IPTV` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull IptvChannel entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfIptvChannel = new EntityDeletionOrUpdateAdapter<IptvChannel>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `IPTV` SET `id` = ?,`name` = ?,`url` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull IptvChannel entity) {
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getName());
                bindText(statement, 3, entity.getUrl());
                statement.bindLong(4, entity.getId());
            }
        };
    }

    public static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public long insert(IptvChannel channel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long rowId = this.__insertionAdapterOfIptvChannel.insertAndReturnId(channel);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(IptvChannel channel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfIptvChannel.handle(channel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(IptvChannel channel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfIptvChannel.handle(channel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<IptvChannel>> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM IPTV", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"IPTV"}, false, new Callable<List<IptvChannel>>() {
            @Override
            public List<IptvChannel> call() {
                return readAll(IptvDao_Impl.this.__db, statement);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public List<IptvChannel> getAllList() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM IPTV", 0);
        this.__db.assertNotSuspendingTransaction();
        try {
            return readAll(this.__db, statement);
        } finally {
            statement.release();
        }
    }

    /**
     * Columns are looked up by name; id is read as is, while name and url become null for NULL
     * cells.
     */
    public static List<IptvChannel> readAll(RoomDatabase db, RoomSQLiteQuery statement) {
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int cId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            List<IptvChannel> channels = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cId);
                String name = cursor.isNull(cName) ? null : cursor.getString(cName);
                String url = cursor.isNull(cUrl) ? null : cursor.getString(cUrl);
                channels.add(new IptvChannel(id, name, url));
            }
            return channels;
        } finally {
            cursor.close();
        }
    }
}
