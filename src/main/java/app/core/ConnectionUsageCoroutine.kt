package app.core

import androidx.room.RoomDatabase
import androidx.room.withTransaction

class ConnectionUsageCoroutine(private val callback: Applier, private val database: RoomDatabase, private val forceRefresh: Boolean, private val readOnly: Boolean) {
    suspend fun run(): Any? {
        // The block gets the database's SQLite handle; readOnly (the caller's useTransaction)
        // runs it inside a transaction.
        val connection = if (forceRefresh) database.openHelper.readableDatabase else database.openHelper.writableDatabase
        return if (readOnly) database.withTransaction { callback.apply(connection) } else callback.apply(connection)
    }
}
