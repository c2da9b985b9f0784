/*
 * Tracks from system broadcasts whether the screen is in use and reports that flag to collectors.
 * onReceive sets it true on USER_PRESENT and false on SCREEN_OFF, and ignores other actions. Each
 * collect method copies the flag into the given map under the object's lock.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ScreenStateReceiver extends BroadcastReceiver implements FutureSource, SignalCollector {
    public final Context context;
    public final ExecutorService executor;
    /**
     * Starts true, so reports made before any broadcast say the screen is on.
     */
    public boolean screenOn = true;

    public ScreenStateReceiver(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Runs a PrefsFactory built with code 19 and this receiver on the executor and returns its
     * future.
     */
    @Override
    public final ListenableFuture getStatusFuture() {
        return FutureUtil.submit(new PrefsFactory(19, this), this.executor);
    }

    @Override
    public final void collectPrimary(HashMap hashMap) {
        boolean on;
        // The read takes the same lock that onReceive writes under, so collectors on other threads
        // see the latest broadcast.
        synchronized (this) {
            on = this.screenOn;
        }
        hashMap.put("", Boolean.valueOf(on));
    }

    @Override
    public final void collectSecondary(HashMap hashMap) {
        boolean on;
        synchronized (this) {
            on = this.screenOn;
        }
        hashMap.put("", Boolean.valueOf(on));
    }

    @Override
    public final void collectWithView(HashMap hashMap, Context viewContext, View view) {
        boolean on;
        synchronized (this) {
            on = this.screenOn;
        }
        hashMap.put("", Boolean.valueOf(on));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            synchronized (this) {
                this.screenOn = true;
            }
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            synchronized (this) {
                this.screenOn = false;
            }
        }
    }
}
