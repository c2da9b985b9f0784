package app.core;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.model.WorkSpec;

import com.amazon.whisperlink.util.Log;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;
import org.json.JSONTokener;
import kotlin.ResultKt;
import androidx.work.impl.model.WorkSpecKt;

public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public Object payload;
    public final Object target;

    public DispatchRunnable2(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    // kind 26 ctor (Guava SequentialExecutor worker) moved to held/copies/app/core/DispatchRunnable2.roles.java: copies of Guava internals nothing live uses

    // kind 1 ctor (Java-WebSocket connection lost checker) moved to held/copies/app/core/DispatchRunnable2.roles.java: copies of Java-WebSocket internals nothing live uses

    // kind 27 ctor (Material SwipeDismissBehavior settle) moved to held/copies/app/core/DispatchRunnable2.roles.java: copies of Material internals nothing live uses

    public DispatchRunnable2(Object target, Object payload, int kind, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // trackWorkConstraints (WorkManager), closeOutput/writeQueuedFrames (Java-WebSocket), drainQueue (Guava) moved to held/copies/app/core/DispatchRunnable2.roles.java: copies of WorkManager/Java-WebSocket/Guava internals nothing live uses

    @Override
    public final void run() {
        int currentKind = kind;
        int interruptedFlag = 0;
        DeviceEntry entry = null;
        switch (currentKind) {
            // run() kinds 0-5 moved to held/copies/app/core/DispatchRunnable2.roles.java: copies of Play Billing/Java-WebSocket/AppCompat/AndroidAsync internals nothing live uses
            case 6:
                {
                    ((RecyclerView) payload).scrollBy(1, 0);
                    Handler handler = ((BillActivity) target).loadingHandler;
                    if (handler != null) {
                        handler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 7:
                {
                    ViewPager2 pager = (ViewPager2) payload;
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    Handler handler = ((BillActivity) target).delayHandler;
                    if (handler != null) {
                        handler.postDelayed(this, 2100L);
                    }
                    return;
                }
            case 8:
                {
                    BillActivity activity = (BillActivity) payload;
                    kotlin.Lazy handlerHolder = activity.bannerItems;
                    if (activity.isFlashSaleRunning()) {
                        FlashSaleBinding binding = (FlashSaleBinding) target;
                        long remaining = activity.trialEndMillis - Calendar.getInstance().getTimeInMillis();
                        activity.trialDelayMs = remaining;
                        if (remaining > 0L) {
                            if (remaining >= 1000L) {
                                long millisPerSecond = 1000;
                                long seconds = remaining / millisPerSecond;
                                long hundredths = (remaining - millisPerSecond * seconds) / 10;
                                PaywallHelper.updateCountdownSecondPair(seconds, binding);
                                PaywallHelper.updateCountdownFirstPair(hundredths, binding);
                            } else {
                                PaywallHelper.updateCountdownSecondPair(0L, binding);
                                PaywallHelper.updateCountdownFirstPair(activity.trialDelayMs / 10, binding);
                            }
                        } else {
                            ((Handler) handlerHolder.getValue()).removeCallbacksAndMessages(null);
                            activity.showAdsOrExit(false);
                        }
                    }
                    ((Handler) handlerHolder.getValue()).postDelayed(this, 10L);
                    return;
                }
            // run() kinds 9-28 and default moved to held/copies/app/core/DispatchRunnable2.roles.java: library-internal copies nothing live uses (emoji2, Firebase Perf, Guava, Play services, coroutines, google-auth, Material, WorkManager, Java-WebSocket) and dead app roles (10-15, 18, 21, 23-25): nothing constructs them (their classes exist nowhere)
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // toString() kinds 0, 17, 26 moved to held/copies/app/core/DispatchRunnable2.roles.java: copies of Play Billing/Guava internals nothing live uses
            default:
                return super.toString();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
