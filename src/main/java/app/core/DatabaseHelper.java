/*
 * Base SQLite helper whose constructors pass an empty name on as null, which SQLiteOpenHelper
 * treats as an in-memory database. The version defaults to 1.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String str) {
        super(context, true == str.equals("") ? null : str, null, 1);
    }
    public DatabaseHelper(int i, Context context, String str) {
        super(context, true == str.equals("") ? null : str, null, i);
    }
}
