package app.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ViewModelKt;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obrinex.gemini_ai.GeminiAiListener;
import com.obrinex.gemini_ai.model.GeminiResponse;
import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.koushikdutta.async.http.ConnectionClosedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One object serves many callback interfaces. kind picks which one the instance was built for, and
 * value holds that callback's target. Each method casts value to its own type, so calling a method
 * meant for another kind throws ClassCastException.
 */
// roles ResponseCallback, DataHandler, PanelCallback, MenuCallback, DrawerCommand, CollapsedSize, ResultCallback2, TypefaceCallback, StreamClosedCallback, CompletionListener moved to held/copies/app/core/DispatchWrapper.roles.java: see its header
public final class DispatchWrapper implements GeminiAiListener, OnFailureListener, OnSuccessListener, Listener3, FrameListener2, BannerListener {
    public static DispatchWrapper instance;
    public static final Object LOCK = new Object();
    // Selects which of the merged callbacks this instance serves
    public final int kind;
    public Object value;

    /**
     * Kind 24 gets a queue bounded at 16 entries. Every other kind gets a one-count latch, which
     * onSuccess, onFailure or dispatch releases and awaitShort waits on.
     */
    public DispatchWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24: {
                this.value = new ArrayBlockingQueue(16);
                break;
            }
            default: {
                this.value = new CountDownLatch(1);
                break;
            }
        }
    }

    public DispatchWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * value starts null here, so build() rejects this instance until setProducts has stored a
     * list.
     */
    public DispatchWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    // kind 0 ctor (Lottie NetworkFetcher cache source) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Lottie internals nothing live uses

    // kind 1 ctor (Google Mobile Ads signal SDK, LayoutBinding ads graph) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Google Mobile Ads internals nothing live uses (only the uncalled SdkBridge builds it)

    /**
     * Position starts at 0, so remaining() equals length and reads stop there. Example: 10-byte
     * array, length 6: readInt(2) succeeds (6 - 2 = 4), readInt(3) returns -1.
     */
    public DispatchWrapper(byte[] array, int length) {
        this.kind = 11;
        this.value = ByteBuffer.wrap(array).order(ByteOrder.BIG_ENDIAN).limit(length);
    }

    // handleTokenResponse (Fire TV token callback) moved to held/copies/app/core/DispatchWrapper.roles.java: nothing constructs them (their classes exist nowhere)

    // onResult (AndroidAsync HybiParser), onBinaryMessage (AndroidAsync inflating reader) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of AndroidAsync internals nothing live uses

    // isReady/isCancelled/isFinished (RequestState) moved to held/copies/app/core/DispatchWrapper.roles.java: nothing constructs them (their classes exist nowhere)

    public int remaining2() {
        return ((ByteBuffer) this.value).remaining();
    }

    public void setByteOrder(ByteOrder byteOrder) {
        ((ByteBuffer) this.value).order(byteOrder);
    }

    // setProducts (Play Billing), resolveToken/resolveWithView/onTouchEvent (Google Mobile Ads signals) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Play Billing / Google Mobile Ads internals nothing live uses

    @Override
    public void onFrame(FrameEco frameEco) {
        DirectBaseMirroring directBaseMirroring = (DirectBaseMirroring) this.value;
        directBaseMirroring.onFrame(frameEco);
        // Every mirroring gets the frame, but EcoAirPlaySender instances skip the audio encoder.
        if (!(directBaseMirroring instanceof EcoAirPlaySender)) {
            directBaseMirroring.getAudioEncoder().encode(frameEco);
        }
    }

    // onMenuItemChanged (AppCompat menu panel) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of AppCompat internals nothing live uses

    // setDeserializers (Jackson), onStreamClosed (AndroidAsync HttpConnection/Failure; default SessionState) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Jackson/AndroidAsync internals nothing live uses; default branch: nothing constructs it (SessionState exists nowhere)

    // openDrawer (DrawerLayout), getLayoutParams/getWidth/getButtonSize (Material ExtendedFloatingActionButton), setSerializers (Jackson) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of DrawerLayout/Material/Jackson internals nothing live uses

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    // getButtonPadding (Material ExtendedFloatingActionButton) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Material internals nothing live uses

    @Override
    public void dispatch() {
        ((CountDownLatch) this.value).countDown();
    }

    public boolean awaitShort() throws InterruptedException {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Returns false if no countdown arrives within 5 seconds. One countdown is enough because
        // the latch count is 1.
        return ((CountDownLatch) this.value).await(5L, timeUnit);
    }

    // build() (Play Billing QueryProductDetailsParams.Builder) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Play Billing internals nothing live uses

    @Override
    public void onErrorGeminiAi(String msg, int code) {
        // A null message is rejected before any coroutine starts. The work is launched on the main
        // dispatcher.
        Intrinsics.checkNotNullParameter(msg, "message");

        AssistantViewModel viewModel = (AssistantViewModel) this.value;
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new ChatRequestCoroutine(viewModel, msg, code, null));
    }

    @Override
    public void onResponseSuccessGeminiAi(GeminiResponse response) {
        // A null response is rejected before any coroutine starts.
        Intrinsics.checkNotNullParameter(response, "response");

        AssistantViewModel viewModel = (AssistantViewModel) this.value;
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new CoroutineTask2(viewModel, response, null, 0));
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.value).countDown();
    }

    // parseAnimation (Lottie NetworkFetcher) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Lottie internals nothing live uses

    @Override
    public void onBannerFailed() {
        // Kind 18 serves the media library screen; every other kind serves the music cast screen.
        switch (this.kind) {
            case 18:
                LibraryMediaActivity libraryMediaActivity = (LibraryMediaActivity) this.value;
                int defaultPosition = LibraryMediaActivity.DEFAULT_POSITION;
                libraryMediaActivity.createBannerAd(false);
                return;
            default:
                MusicCastActivity musicCastActivity = (MusicCastActivity) this.value;
                int defaultState = MusicCastActivity.DEFAULT_PLAYBACK_STATE;
                musicCastActivity.createBannerAd(false);
                return;
        }
    }

    // onTypefaceChanged (Material CollapsingTextHelper) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Material internals nothing live uses

    @Override
    public void onBannerLoaded(AdView adView) {
        switch (this.kind) {
            case 18:
                LibraryMediaActivity libraryMediaActivity = (LibraryMediaActivity) this.value;
                View emptyView = ((LibraryMediaBinding) libraryMediaActivity.getBinding()).emptyView;
                Intrinsics.checkNotNullExpressionValue(emptyView, "viewAds");
                emptyView.setVisibility(View.VISIBLE);
                View crossBanner = ((LibraryMediaBinding) libraryMediaActivity.getBinding()).crossBanner;
                Intrinsics.checkNotNullExpressionValue(crossBanner, "viewCross");
                crossBanner.setVisibility(View.GONE);
                libraryMediaActivity.isStopping = false;
                // An Android view that already has a parent cannot be added elsewhere, so the ad
                // is detached first. Clearing the container keeps a single ad in it.
                ViewGroup viewGroup = (ViewGroup) (adView != null ? adView.getParent() : null);
                if (viewGroup != null) {
                    viewGroup.removeView(adView);
                }
                ((LibraryMediaBinding) libraryMediaActivity.getBinding()).emptyView.removeAllViews();
                ((LibraryMediaBinding) libraryMediaActivity.getBinding()).emptyView.addView(adView);
                return;
            default:
                MusicCastActivity musicCastActivity = (MusicCastActivity) this.value;
                View viewAds = ((MusicCastLayoutBinding) musicCastActivity.getBinding()).viewAds;
                Intrinsics.checkNotNullExpressionValue(viewAds, "viewAds");
                viewAds.setVisibility(View.VISIBLE);
                View viewCross = ((MusicCastLayoutBinding) musicCastActivity.getBinding()).viewCross;
                Intrinsics.checkNotNullExpressionValue(viewCross, "viewCross");
                viewCross.setVisibility(View.GONE);
                musicCastActivity.isStopping = false;
                ViewGroup viewGroup2 = (ViewGroup) (adView != null ? adView.getParent() : null);
                if (viewGroup2 != null) {
                    viewGroup2.removeView(adView);
                }
                ((MusicCastLayoutBinding) musicCastActivity.getBinding()).viewAds.removeAllViews();
                ((MusicCastLayoutBinding) musicCastActivity.getBinding()).viewAds.addView(adView);
                return;
        }
    }

    // Returns -1 when fewer than two bytes remain past the offset
    public short readShort(int offset) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        if (byteBuffer.remaining() - offset >= 2) {
            return byteBuffer.getShort(offset);
        }
        return (short) -1;
    }

    // getButtonEndPadding (Material), handleTokenFailure (Fire TV token callback) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of Material internals nothing live uses; handleTokenFailure: nothing constructs it (its classes exist nowhere)

    // Returns -1 when fewer than four bytes remain past the offset
    public int readInt(int offset) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        if (byteBuffer.remaining() - offset >= 4) {
            return byteBuffer.getInt(offset);
        }
        return -1;
    }

    // onMenuItemSelected/onMenuModeChange/onMenuOpened (AppCompat menu callbacks) moved to held/copies/app/core/DispatchWrapper.roles.java: copies of AppCompat internals nothing live uses

}
