package app.core

import androidx.room.RoomDatabase

class ConnectionUsageCoroutine(private val callback: Applier, private val database: RoomDatabase, private val forceRefresh: Boolean, private val readOnly: Boolean) {
    suspend fun run(): Any? {
        val block = w51(null, callback, database, readOnly, forceRefresh)
        // w51 receives readOnly and forceRefresh in that order. useConnection receives
        // forceRefresh.
        return database.useConnection(forceRefresh, block)
    }
}
