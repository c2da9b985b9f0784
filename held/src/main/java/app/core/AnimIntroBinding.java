package app.core;

import androidx.viewbinding.ViewBinding;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartAbortedException;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.widget.AnimDownloadProgressButton;
import com.koushikdutta.async.AsyncServer;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Inflater;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * One class serving many roles. kind decides what the four Object fields hold, and each method
 * casts them for its own role. Calling a method meant for another kind fails with
 * ClassCastException.
 */
// Interfaces FutureResultCallback (AndroidAsync), SubtitleFrameParser (media3 PGS) and TrackInfoFactory (media3 track
// selection) went with their roles to held/copies/app/core/AnimIntroBinding.roles.java.
public final class AnimIntroBinding implements ViewBinding, HttpCallback {
    public static final BindingCompanion sharedInstance = new BindingCompanion();
    // selects which of the bundled roles this instance plays
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * The first argument goes to fourth, and the rest fill first, second and third in order.
     */
    public AnimIntroBinding(Object fourthValue, Object firstValue, Object secondValue, Object thirdValue, int kind) {
        this.kind = kind;

        first = firstValue;
        second = secondValue;
        third = thirdValue;
        fourth = fourthValue;
    }

    /**
     * The flag only selects this overload; the values fill first to fourth in argument order.
     */
    public AnimIntroBinding(Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, int kind, boolean flag) {
        this.kind = kind;

        first = firstValue;
        second = secondValue;
        third = thirdValue;
        fourth = fourthValue;
    }

    // Role kind 8 (Jackson DupDetector: ctor, copy, isDuplicate) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    /**
     * Only kinds 6, 9 and 22 get their fields prefilled here; any other kind leaves all four null.
     * Kind 9 uses a single-count latch as the done flag, third for the in-flight task and fourth
     * for the final status.
     */
    public AnimIntroBinding(int kind) {
        this.kind = kind;

        switch (kind) {
            // case 6 (Samsung multiscreen Clients) moved to held/copies/app/core/AnimIntroBinding.roles.java.
            case 9:
                this.first = new TaskReleaser(13);
                this.second = new CountDownLatch(1);
                this.third = new AtomicReference(null);
                this.fourth = new AtomicReference(null);
                break;
            // case 22 (media3 PGS parser state) moved to held/copies/app/core/AnimIntroBinding.roles.java.
        }
    }

    /**
     * key must be non-null; the null check runs before anything is stored.
     */
    public AnimIntroBinding(Object key, MultiRunnable runnable, ValueCallback callback) {
        kind = 18;

        Intrinsics.checkNotNull(key, "key");
        this.first = key;
        this.second = runnable;
        this.third = callback;
        this.fourth = new StateHolder(12);
    }

    // Role kind 20 (AndroidX NotificationCompatBuilder) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    /**
     * A null source becomes the shared empty collection.
     */
    public AnimIntroBinding(SourceCollection source, EntityGetter entitiesGetter, EntityHandler handler, EntityGetter entitiesOffsetGetter) {
        kind = 19;

        FrozenSequence entities;
        if (source != null) {
            entities = FrozenSequence.copyOf(source);
        } else {
            FrozenSequenceCompanion companion = FrozenSequence.companion;
            entities = SourceCollection.empty;
        }

        this.first = entities;
        this.second = entitiesGetter;
        this.third = handler;
        this.fourth = entitiesOffsetGetter;
    }

    public AnimIntroBinding(FrameLayout root, AppCompatTextView titleView, FrameLayout container, AppCompatTextView valueView, AppCompatTextView extraView) {
        kind = 14;

        this.first = root;
        this.second = titleView;
        this.third = container;
        this.fourth = valueView;
    }

    public AnimIntroBinding(ConstraintLayout rootView, AnimDownloadProgressButton btnDownload, ConstraintLayout boxAd, AppCompatButton btnNext, LottieAnimationView guide) {
        kind = 16;

        this.first = rootView;
        this.second = btnDownload;
        this.third = btnNext;
        this.fourth = guide;
    }

    /**
     * fourth becomes the item with the highest priority; on ties the earliest one wins. An empty
     * list, or one where every priority is Integer.MIN_VALUE, leaves fourth null.
     */
    public AnimIntroBinding(List list, ArrayList arrayList) {
        kind = 0;

        first = list;
        third = new SparseBooleanArray();
        second = new IndexMap(0);
        int size = list.size();
        PriorityItem best = null;
        int i = Integer.MIN_VALUE;
        for (int i2 = 0; i2 < size; i2++) {
            PriorityItem candidate = (PriorityItem) list.get(i2);
            int c = candidate.priority;
            if (c > i) {
                i = c;
                best = candidate;
            }
        }
        fourth = best;
    }

    // Role kind 7 (media session controller proxy) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 2 (Jackson AnyGetterWriter) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    /**
     * third and fourth are working arrays sized to the source's size.
     */
    public AnimIntroBinding(SizedSource variable, boolean[] lineInfoBuffer) {
        kind = 23;

        first = variable;
        second = lineInfoBuffer;
        third = new boolean[variable.size];
        fourth = new boolean[variable.size];
    }

    // Role kind 26 (AppCompat SupportActionModeWrapper callback) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 17 (EmojiCompat MetadataRepo) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 4 (media3 AudioTrack routing listener) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 21 (PEM reader) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    public AnimIntroBinding(String key, String label, ArrayList entries, String note) {
        kind = 25;

        Objects.requireNonNull(key);
        second = key;
        Objects.requireNonNull(label);
        third = label;
        first = entries;
        fourth = note;
    }

    /**
     * i tracks the last ID looked up, so the exception names the first required view that is
     * missing. title_queue and txt_queue are only checked for presence, not stored.
     */
    public static AnimIntroBinding bind(View view) {
        int i = R.id.ic_close;
        AppCompatImageView icClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_close);
        if (icClose != null) {

            ConstraintLayout rootView = (ConstraintLayout) view;

            i = R.id.rclQueue;
            RecyclerView rclQueue = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rclQueue);
            if (rclQueue != null) {
                i = R.id.title_queue;
                if (ViewBindings.findChildViewById(view, R.id.title_queue) != null) {
                    i = R.id.txt_queue;
                    if (ViewBindings.findChildViewById(view, R.id.txt_queue) != null) {

                        return new AnimIntroBinding(rootView, icClose, rootView, rclQueue, 13, false);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * If another status was set earlier, that status is kept and STOP is ignored.
     */
    public static void stop(AnimIntroBinding binding) {
        binding.setStatus(MirrorCommand.STOP);
    }

    // Role kind 27 (Crashlytics TrimmedThrowableData) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 21 (PEM reader) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role AndroidAsync connect callback moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    /**
     * Only the first status sticks: compareAndSet succeeds only while the status is null, and the
     * loop retries only while it is still null. The latch is counted down on every call, so isDone
     * turns true. Any in-flight task is then taken and released exactly once.
     */
    public final void setStatus(MirrorCommand newStatus) {
        AtomicReference<MirrorCommand> status = (AtomicReference<MirrorCommand>) fourth;

        do {
            if (status.compareAndSet(null, newStatus))
                break;
        } while (status.get() == null);

        ((CountDownLatch) second).countDown();

        AtomicReference<PendingTask> task = (AtomicReference<PendingTask>) third;
        PendingTask inflightTask = task.getAndSet(null);
        if (inflightTask != null) {
            ((TaskReleaser) first).release(inflightTask);
        }
    }

    /**
     * Throws as soon as any status has been set, not only STOP.
     */
    public final void abortIfDone(String msg) {
        if (isDone()) {
            throw new EcoApV3StartAbortedException(msg, null);
        }
    }

    /**
     * The task is stored before checking isDone. This way a concurrent setStatus either sees it
     * and releases it, or this method sees the done state and releases it itself. getAndSet keeps
     * both sides from releasing it twice.
     */
    public final void offer(PendingTask task) {
        AtomicReference<PendingTask> inflightTask = (AtomicReference<PendingTask>) third;
        inflightTask.set(task);
        if (!isDone())
            return;

        task = inflightTask.getAndSet(null);
        if (task != null) {
            ((TaskReleaser) first).release(task);
        }
    }

    // Role kind 8 (Jackson DupDetector) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    /**
     * Every kind keeps its root view in first.
     */
    @Override
    public final View getRoot() {
        switch (kind) {
            case 10:
                return (ConstraintLayout) first;
            case 11:
                return (ConstraintLayout) first;
            case 12:
                return (ConstraintLayout) first;
            case 13:
                return (ConstraintLayout) first;
            case 14:
                return (FrameLayout) first;
            case 15:
                return (ConstraintLayout) first;
            default:
                return (ConstraintLayout) first;
        }
    }

    // Role kind 26 (AppCompat action-mode wrapper) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 2 (Jackson AnyGetterWriter) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 6 (Samsung multiscreen Clients) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 22 (media3 PGS subtitle parser) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    /**
     * True once setStatus has run at least once.
     */
    public final boolean isDone() {

        return ((CountDownLatch) second).getCount() == 0;
    }

    // Role kind 8 (Jackson DupDetector) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 6 (Samsung multiscreen Clients) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 26 (AppCompat action-mode wrapper) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role media3 DefaultTrackSelector video track-info factory moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 26 (AppCompat action-mode wrapper) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 7 (media session controller proxy) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    @Override
    public final String toString() {
        switch (kind) {
            // case 6 (Samsung multiscreen Clients) moved to held/copies/app/core/AnimIntroBinding.roles.java.
            default:
                return super.toString();
        }
    }

    /**
     * Cancelled calls post nothing.
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        if (!call.isCanceled()) {
            PosterCompanion companion = UiPoster.companion;
            UiPoster.post(new ResponseRunnable((RequestOwner) first, (MainActivity) second, (String) third, (String) fourth, 1));
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        RequestOwner owner = (RequestOwner) first;
        String key = (String) third;
        MainActivity activity = (MainActivity) second;
        String extra = (String) fourth;
        try {
            if (!response.isSuccessful()) {
                if (response.code() == 404) {
                    PosterCompanion companion = UiPoster.companion;
                    UiPoster.post(new MultiRunnable(owner, key, activity, 12));
                } else {
                    PosterCompanion companion = UiPoster.companion;
                    UiPoster.post(new ResponseRunnable(owner, activity, key, extra, 0));
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(response, th);
            }
        }
        response.close();
    }

    // Role kind 21 (PEM reader) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.
}
