/*
 * Bundles several unrelated callbacks, and the constructor's int picks what apply and t do. apply
 * either loads the distinct transport contexts that have events from a SQLite database, or encodes
 * an event to bytes. t either passes a dependency container to a Firebase registrar factory or
 * returns a shared scheduled executor. The other methods keep no state: get probes a bitmap copy
 * on one platform level, and the listener methods log, check for null or do nothing.
 */
package app.core;

import android.app.ApplicationExitInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskAdapter implements y17, rr0, iz4, ad2, io6, a13, h7, sy4, wi1, cy5, b37 {
    /**
     * Set once at construction and never changed; it selects the branch taken in apply and t.
     */
    public final int switching_field;

    public MultiTaskAdapter(int i) {
        this.switching_field = i;
    }

    public MultiTaskAdapter(zc2 source) {
        this.switching_field = 1;
    }

    public static int bottomOf(Insets insets) {
        return insets.bottom;
    }

    /**
     * Plain cast, which throws ClassCastException for any other type.
     */
    public static ApplicationExitInfo asExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.switching_field;
        if (i != 1) {
            // The join keeps only contexts that have at least one row in events, and distinct
            // removes the repeats that several events per context would produce.
            Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
            try {
                ArrayList arrayList = new ArrayList();
                while (rawQuery.moveToNext()) {
                    l8a builder = ax.a();
                    builder.B(rawQuery.getString(1));
                    builder.a0 = yc5.b(rawQuery.getInt(2));
                    String string = rawQuery.getString(3);
                    // A null extras column stays null; otherwise it is Base64 text decoded with
                    // default flags.
                    builder.Z = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.c());
                }
                return arrayList;
            } finally {
                // Runs even when building a row throws, so the cursor is closed on every path.
                rawQuery.close();
            }
        }
        u66 event = (u66) obj;
        String encoded = v66.b.h(event);
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
        event.getClass();
        // The charset comes from nj0.a_4, and these bytes are the result of the value-1 branch.
        byte[] bytes = encoded.getBytes(nj0.a_4);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }

    @Override
    public Object get() {
        boolean workaroundNeeded = false;
        // The probe runs only on API level 34; every other level returns false.
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            // A null copy means the device could not make a HARDWARE bitmap, and that sets the
            // result to true.
            Bitmap copy = createBitmap.copy(Bitmap.Config.HARDWARE, false);
            createBitmap.recycle();
            if (copy == null) {
                workaroundNeeded = true;
            }
            Log.isLoggable("GainmapWorkaroundCalc", 2);
            if (copy != null) {
                copy.recycle();
            }
        }
        return workaroundNeeded;
    }

    @Override
    public Object t(kg8 container) {
        // Values 0 and 1, and any other unlisted value, fall through to the default
        // TransportRegistrar factory.
        switch (this.switching_field) {
            case 2:
                // Cases 2 to 4 return one of three executors held lazily by ExecutorsRegistrar and
                // ignore the container.
                return (ScheduledExecutorService) ExecutorsRegistrar.a_4.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 5: {
                // Reading the field forces ExecutorsRegistrar's static initialization.
                nt3 lazyExecutor = ExecutorsRegistrar.a_4;
                return q77.INSTANCE;
            }
            case 11:
                return FirebaseInstallationsRegistrar.a(container);
            case 16:
                return FirebaseSessionsRegistrar.b(container);
            case 17:
                return FirebaseSessionsRegistrar.a(container);
            case 26:
                return TransportRegistrar.c(container);
            case 27:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public h4c h(Object obj) {
        // Every branch returns ra7.A(null), so neither the field nor the argument changes the
        // result.
        switch (this.switching_field) {
            case 13:
                return ra7.A(null);
            default:
                return ra7.A(null);
        }
    }

    @Override
    public void j(Exception exc) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    @Override
    public vn7 l(View view, vn7 insets) {
        int maxRequestLimit = MainActivity.MAX_REQUEST_LIMIT;
        Intrinsics.checkNotNullParameter(view, "v");
        return pf7.h(view, vn7.b);
    }

    @Override
    public void p(Object obj) {
        // Only checks that the result is not null; a value of another type fails at the cast.
        g7 result = (g7) obj;
        int maxRequestLimit = MainActivity.MAX_REQUEST_LIMIT;
        Intrinsics.checkNotNullParameter(result, "result");
    }

    @Override
    public void a(vg5 value) {
    }

    @Override
    public void c(Exception exc) {
    }
}
