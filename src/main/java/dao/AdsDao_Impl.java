package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * AdsDao in the shape Room generates, against the AdsDisplayInfo table created by
 * AppDatabase_Impl. Every value goes in through a bound parameter.
 */
public final class AdsDao_Impl implements AdsDao {
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<AdsDisplayInfo> __updateAdapterOfAdsDisplayInfo;

    public AdsDao_Impl(@NonNull RoomDatabase db) {
        this.__db = db;
        this.__updateAdapterOfAdsDisplayInfo = new EntityDeletionOrUpdateAdapter<AdsDisplayInfo>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `AdsDisplayInfo` SET `adId` = ?,`adType` = ?,`maxViews` = ?,`duration` = ?,`last_time_load` = ?,`count_ads` = ? WHERE `adId` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull AdsDisplayInfo entity) {
                // adId is NOT NULL in the table, so a null id binds as the empty string.
                String adId = entity.adId == null ? "" : entity.adId;
                statement.bindString(1, adId);
                statement.bindLong(2, entity.adType);
                statement.bindLong(3, entity.maxCount);
                statement.bindLong(4, entity.interval);
                statement.bindLong(5, entity.lastRunTime);
                statement.bindLong(6, entity.currentCount);
                statement.bindString(7, adId);
            }
        };
    }

    @Override
    public List<AdsDisplayInfo> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AdsDisplayInfo", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int adTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adType");
            int maxViewsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxViews");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int lastTimeLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_time_load");
            int countAdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_ads");
            List<AdsDisplayInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AdsDisplayInfo item = new AdsDisplayInfo();
                item.adId = cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex);
                item.adType = cursor.getInt(adTypeIndex);
                item.maxCount = cursor.getInt(maxViewsIndex);
                item.interval = cursor.getLong(durationIndex);
                item.lastRunTime = cursor.getLong(lastTimeLoadIndex);
                item.currentCount = cursor.getInt(countAdsIndex);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void update(AdsDisplayInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfAdsDisplayInfo.handle(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
