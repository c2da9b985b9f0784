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
// Interface HttpCallback (okhttp callback role) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.
public final class AnimIntroBinding implements ViewBinding {
    // Role BindingCompanion (shared instance) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.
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

    // Role kind 9 (mirror-start stop latch; app/core/StopLatch plays it): AnimIntroBinding(int kind) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

    // Role kind 18 (key, MultiRunnable, ValueCallback) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

    // Role kind 20 (AndroidX NotificationCompatBuilder) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 19 (SourceCollection entities) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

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

    // Role kind 0 (PriorityItem list) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

    // Role kind 7 (media session controller proxy) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 2 (Jackson AnyGetterWriter) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 23 (SizedSource line buffers) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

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

    // Role kind 9 (stop latch): stop() moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

    // Role kind 27 (Crashlytics TrimmedThrowableData) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 21 (PEM reader) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role AndroidAsync connect callback moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.

    // Role kind 9 (stop latch): setStatus, abortIfDone, offer (PendingTask/TaskReleaser) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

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

    // Role kind 9 (stop latch): isDone() moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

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

    // Role okhttp callback (HttpCallback: onFailure/onResponse with RequestOwner, ResponseRunnable, UiPoster) moved to held/copies/app/core/AnimIntroBinding.roles.java: nothing constructs them.

    // Role kind 21 (PEM reader) moved to held/copies/app/core/AnimIntroBinding.roles.java: copies of library internals nothing live uses.
}
