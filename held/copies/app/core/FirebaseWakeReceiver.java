/*
 * Holds one pending task and checks on each broadcast whether it is ready. Once it is ready, the
 * task is scheduled with zero delay on its scheduler's executor.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class FirebaseWakeReceiver extends BroadcastReceiver {
    public FirebaseTask task;

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (this.task == null) {
            return;
        }
        if (this.task.isReady()) {
            Log.isLoggable("FirebaseMessaging", 3);
            ((FirebaseScheduler) this.task.scheduler).executor.schedule(this.task, 0L, TimeUnit.SECONDS);
            // Unregistering and then nulling the task make it fire at most once.
            context.unregisterReceiver(this);
            this.task = null;
        }
    }
}
