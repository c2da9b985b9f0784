package com.obrinex.screenmirroring.casttotv.miracast.data.databse;

import androidx.room.RoomDatabase;

/**
 * The app's own Room database ("cast_to_tv_database", built by the DI module) holding the saved
 * IPTV playlists; AppDatabase_Impl is the hand-written counterpart of what Room would generate.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract IptvDao iptvDao();
}
