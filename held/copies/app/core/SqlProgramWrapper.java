/*
 * Adapts an Android SQLiteProgram to the SqlBinder interface. Each bind call and close() goes
 * straight to the wrapped program with the same index and value, so indexes follow SQLite's
 * 1-based parameter numbering.
 */
package app.core;

import android.database.sqlite.SQLiteProgram;
import kotlin.jvm.internal.Intrinsics;

public class SqlProgramWrapper implements SqlBinder {
    public final SQLiteProgram program;

    public SqlProgramWrapper(SQLiteProgram sqLiteProgram) {
        Intrinsics.checkNotNullParameter(sqLiteProgram, "delegate");

        program = sqLiteProgram;
    }

    @Override
    public final void bindDouble(int i, double v) {
        program.bindDouble(i, v);
    }

    @Override
    public final void bindBlob(int i, byte[] bArr) {
        program.bindBlob(i, bArr);
    }

    @Override
    public final void close() {
        program.close();
    }

    @Override
    public final void bindLong(int i, long l) {
        program.bindLong(i, l);
    }

    @Override
    public final void bindNull(int i) {
        program.bindNull(i);
    }

    @Override
    public final void bindString(int i, String s) {
        // Only the string binder checks its argument. A null string fails here with the name
        // "value" before reaching the program, while bindBlob passes its array through unchecked.
        Intrinsics.checkNotNullParameter(s, "value");
        program.bindString(i, s);
    }
}
