/*
 * Shows an ad's media and ties a background load to the view's window lifetime. setNativeAd
 * releases any current ExoPlayer and drops the PlayerView reference, then launches CoroutineTask2
 * for the new ad on the Default dispatcher and keeps the Job. onDetachedFromWindow cancels that
 * Job and releases the player, so load and playback state live between those two calls.
 */
package com.obrinex.ads.nativead.view;

import kotlinx.coroutines.BuildersKt;
import app.core.CoroutineTask2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import androidx.media3.exoplayer.ExoPlayer;
import app.core.NativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EcoMediaView extends FrameLayout {
    public ExoPlayer mediaAdController;
    public PlayerView playerView;
    public AppCompatImageView thumbnailView;
    public ProgressBar progressBar;
    public AppCompatImageView coverImageView;

        public boolean mediaReady;

    /**
     * The load's scope is created on the spot and is tied to no lifecycle owner, so this field is
     * the only handle detach has for cancelling it.
     */
    private Job loadJob;


    public EcoMediaView(Context context) {
        this(context, null, 2, null);
    }

    public EcoMediaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The fixed id lets EcoNativeAdView find this view by R.id.mediaViewNative and pass it the
        // ad.
        setId(R.id.mediaViewNative);

    }

    public EcoMediaView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Teardown runs in order: job, then player, then PlayerView. Each is nulled, so a second
        // detach or a later bind finds nothing left to release.
        Job loadJob2 = this.loadJob;
        if (loadJob2 != null) {
            loadJob2.cancel((CancellationException) null);
        }
        this.loadJob = null;
        ExoPlayer mediaAdController2 = this.mediaAdController;
        if (mediaAdController2 != null) {
            mediaAdController2.release();
        }
        this.mediaAdController = null;
        PlayerView playerView2 = this.playerView;
        if (playerView2 != null) {
            playerView2.setPlayer(null);
        }
        this.playerView = null;
        super.onDetachedFromWindow();
    }


    public final void setNativeAd(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // A rebind first releases the player from the previous ad.
        ExoPlayer mediaAdController2 = this.mediaAdController;
        if (mediaAdController2 != null) {
            mediaAdController2.release();
        }
        this.mediaAdController = null;
        PlayerView playerView2 = this.playerView;
        if (playerView2 != null) {
            playerView2.setPlayer(null);
        }
        this.playerView = null;

            CoroutineDispatcher dispatcherHolder = Dispatchers.getDefault();

            final CoroutineTask2 loadMediaTask = new CoroutineTask2(this, nativeAd, null, 12);

            // EmptyCoroutineContext adds nothing to the Default-dispatcher scope, and
            // CoroutineStart.DEFAULT schedules the task at once; the returned Job is kept for
            // cancellation on detach.
            this.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadMediaTask);

    }


}
