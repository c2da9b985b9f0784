/*
 * Requeries only a non-null, open cursor and stores requery's boolean result back on the same
 * adapter; changes this observer triggers itself are delivered too.
 */
package a;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

// Requeries the adapter's cursor on content changes while auto-requery is enabled.
public final class g41 extends ContentObserver {
    public final ko6 a;

    public g41(ko6 adapter) {
        // The no-argument Handler uses the constructing thread's Looper, so onChange runs on that
        // thread.
        super(new Handler());
        this.a = adapter;
    }

    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        i41 adapter = this.a;
        if (adapter.Y) {
            Cursor cursor = adapter.Z;
            if (cursor != null && !cursor.isClosed()) {
                adapter.X = adapter.Z.requery();
            }
        }
    }
}
