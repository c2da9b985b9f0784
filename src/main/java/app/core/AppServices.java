/*
 * Holds the application context together with six AtomicReference slots for user, ad, billing,
 * remote, timer and session objects, all empty at construction, for other code to set and read
 * atomically.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class AppServices {
    public final Context appContext;
    public final AtomicReference adRef;
    public final AtomicReference billingRef;
    public final AtomicReference remoteRef;
    public final AtomicReference sessionRef = new AtomicReference();
    public final AtomicReference timerRef;
    public final AtomicReference userRef;

    public AppServices(Application application) {
        this.userRef = new AtomicReference();
        this.adRef = new AtomicReference();
        this.billingRef = new AtomicReference();
        this.remoteRef = new AtomicReference();
        this.timerRef = new AtomicReference();
        // Stores getApplicationContext() rather than the Application passed in.
        this.appContext = application.getApplicationContext();
    }
}
