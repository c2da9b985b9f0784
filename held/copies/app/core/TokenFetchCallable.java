/*
 * Builds a new h07 on each call() from the stored token store, one shared f07, and an a16
 * assembled from the settings, messaging and registrar collaborators, plus the context and
 * executor. The constructor only stores its six arguments, so all work happens when call() runs.
 * The f07 is looked up under the f07 class lock and cached through a weak reference. Successive
 * calls therefore reuse one instance while it stays reachable and rebuild it from shared
 * preferences after it is collected.
 */
package app.core;

import app.core.a16;
import app.core.dx0;
import app.core.f07;
import app.core.h07;
import app.core.nh1;
import app.core.sm2;
import app.core.zm2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TokenFetchCallable implements Callable {

    public final Context context;

    public final ScheduledThreadPoolExecutor executor;

    public final dx0 tokenStore;

    public final sm2 settings;

    public final FirebaseMessaging messaging;

    public final zm2 registrar;

    @Override
    public final Object call() {

        return new h07(this.tokenStore, TokenFetchCallable.safegetGmsRpcSupplierInstance(this.context, this.executor), new a16(this.settings, this.messaging, this.registrar), this.context, this.executor);
    }

    public TokenFetchCallable(Context context, ScheduledThreadPoolExecutor executor, dx0 tokenStore, sm2 settings, FirebaseMessaging messaging, zm2 registrar) {

        this.context = context;
        this.executor = executor;
        this.tokenStore = tokenStore;
        this.settings = settings;
        this.messaging = messaging;
        this.registrar = registrar;
    }

    // Reuses the weakly cached f07 instance, creating it from the shared preferences when it is gone.
    private static f07 safegetGmsRpcSupplierInstance(Context context, ScheduledThreadPoolExecutor fExecutor) {

        f07 instance = null;
        Reference cachedRef;
        // Holding the class lock across the read, the creation and the store keeps two threads
        // from each building an instance when the reference is empty or cleared.
        synchronized (f07.class) {
            cachedRef = f07.c;
            if (cachedRef != null) {
                instance = (f07) cachedRef.get();
            }
            if (instance == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences valSharedPref = context.getSharedPreferences("com.google.android.gms.appid", 0);
                instance = new f07(valSharedPref, fExecutor);
                synchronized (instance) {
                    instance.a_4 = nh1.j(valSharedPref, fExecutor);
                }
                // Only a weak reference is kept, so the instance can be collected once nothing
                // else references it.
                f07.c = new WeakReference<f07>(instance);
            }
            return instance;
        }

    }
}
