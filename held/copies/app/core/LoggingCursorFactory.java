/*
 * Passes each SQLite query to a listener as its cursor is built: newCursor wraps the query in
 * SqlProgramWrapper, hands it to listener.writeTo, then returns a plain SQLiteCursor over the same
 * query.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import kotlin.jvm.internal.Intrinsics;

public final class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Descriptor listener;

    public LoggingCursorFactory(Descriptor listener) {
        this.listener = listener;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        // A null query fails here, before the listener or cursor sees it.
        Intrinsics.checkNotNull(query);
        SqlProgramWrapper program = new SqlProgramWrapper(query);
        this.listener.writeTo(program);
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
