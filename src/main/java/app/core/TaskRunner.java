/*
 * Runs one of several unrelated small jobs, picked by the kind number given at construction, with
 * the three Object slots holding that job's inputs. run() casts first, second and third to the
 * types the chosen case expects, so each caller must pass a kind and arguments that match. The
 * jobs are: gating a cast launch on the cast session's state, and delivering a Retrofit response
 * or failure. They also include rebuilding the mirroring video encoder, switching the Roku channel
 * dialog to its finished look, and saving an image name for a path. The last ones react to device
 * changes during onboarding and fit video to a player view.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.CastService;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class TaskRunner implements Runnable {
    /**
     * Selects the case in run(); a value with no case makes run() return without doing anything,
     * since the switch has no default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // notifyCompletion() (kind 17) moved to held/copies/app/core/TaskRunner.roles.java: copies of library internals nothing live uses.

    @Override
    public final void run() {
        // Counter reused by kind 13 as the index of the matching router; that search depends on it
        // starting at 0.
        int i = 0;
        switch (this.kind) {
            // Kind 0 moved to held/copies/app/core/TaskRunner.roles.java: copies of library internals nothing live uses.
            case 1:
                // Kind 1: first is the cast service (may be null), second the fallback action and
                // third the media; with no service, the fallback runs at once.
                CastService castService = (CastService) this.first;
                CastAction castAction = (CastAction) this.second;
                MediaInfo mediaInfo = (MediaInfo) this.third;
                if (castService == null) {
                    castAction.invoke();
                    return;
                }
                // The shared TabManager decides between castTask, built from the service, media
                // and action, and taskDispatcher, which wraps the fallback action.
                TabManager tabManager = SessionHolder.manager;
                CastTask2 castTask = new CastTask2(castService, mediaInfo, castAction, 2);
                TaskDispatcher taskDispatcher = new TaskDispatcher(12, castAction);
                tabManager.getClass();
                // When the manager tracks a different service, a pending holder for another
                // service is cleared and its stored function invoked before the fallback runs. A
                // holder for this same service is left in place.
                if (tabManager.extra != castService) {
                    TaggedHolder2 currentHolder = (TaggedHolder2) tabManager.tertiary;
                    if (currentHolder != null && currentHolder.first != castService) {
                        tabManager.tertiary = null;
                        ((Function0) currentHolder.fourth).invoke();
                    }
                    taskDispatcher.invoke();
                    return;
                }
                // LaunchState ordinal: 0 and 3 run the fallback, 1 queues this request, 2 casts at
                // once, and any other value throws.
                int ordinal = ((LaunchState) tabManager.secondary).ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // Only one request is pending at a time, so the previous holder's stored
                        // function is invoked before that holder is replaced.
                        TaggedHolder2 previousHolder = (TaggedHolder2) tabManager.tertiary;
                        if (previousHolder != null) {
                            ((Function0) previousHolder.fourth).invoke();
                        }
                        int requestIndex = tabManager.number;
                        TaggedHolder2 pendingHolder = new TaggedHolder2(castService, castTask, taskDispatcher);
                        // The delayed factory gets 10000L and a ShowItemsTask carrying the
                        // manager's current number. The function it returns is kept in the
                        // holder's fourth slot, which a later replacement or service mismatch
                        // invokes.
                        pendingHolder.fourth = (Function0) ((DelayedFactory) tabManager.primary).invoke(10000L, new ShowItemsTask(requestIndex, 2, tabManager, pendingHolder));
                        tabManager.tertiary = pendingHolder;
                        return;
                    }
                    if (ordinal == 2) {
                        castTask.invoke();
                        return;
                    }
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                taskDispatcher.invoke();
                return;
            // Kind 2 moved to held/copies/app/core/TaskRunner.roles.java: copies of library internals nothing live uses.
            case 3:
                // Kind 3: first holds the Retrofit call in its second slot, second is the callback
                // and third the response.
                TaggedHolder callHolder = (TaggedHolder) this.first;
                retrofit2.Callback responseCallback = (retrofit2.Callback) this.second;
                retrofit2.Response response = (retrofit2.Response) this.third;
                retrofit2.Call pendingCall = (retrofit2.Call) callHolder.second;
                // A call cancelled before this runs gets onFailure with IOException("Canceled")
                // instead of the response, so the callback sees exactly one of the two.
                if (pendingCall.isCanceled()) {
                    responseCallback.onFailure(pendingCall, new IOException("Canceled"));
                    return;
                } else {
                    responseCallback.onResponse(pendingCall, response);
                    return;
                }
            case 4:
                // Kind 4 forwards the throwable to the callback's onFailure, together with the
                // call kept in the holder's second slot.
                TaggedHolder failedHolder = (TaggedHolder) this.first;
                retrofit2.Callback failureCallback = (retrofit2.Callback) this.second;
                Throwable cause = (Throwable) this.third;
                failureCallback.onFailure((retrofit2.Call) failedHolder.second, cause);
                return;
            // Kind 5 (fragment special-effects transition end) moved to held/copies/app/core/TaskRunner.roles.java: copies of androidx fragment internals nothing live uses.
            case 6:
                // Kind 6 rebuilds the mirroring video encoder and writes whether it succeeded into
                // resultFlag; cancelled is the caller's give-up flag, checked between stages.
                AtomicBoolean resultFlag = (AtomicBoolean) this.first;
                DirectBaseMirroring mirroring = (DirectBaseMirroring) this.second;
                AtomicBoolean cancelled = (AtomicBoolean) this.third;
                boolean restarted;
                // The whole rebuild runs under the mirroring lock, so it cannot overlap other code
                // that takes the same lock.
                synchronized (mirroring.lock) {
                    // Nothing is rebuilt, and false is reported, unless mirroring is streaming and
                    // running and the start guard is clear.
                    if (!mirroring.streaming || ((AtomicBoolean) mirroring.startGuard.getValue()).get() || !mirroring.running) {
                        restarted = false;
                    } else {
                        Object outcome;
                        try {
                            // The mode before the rebuild is kept to compare against the mode the
                            // new configuration selects.
                            int previousMode = mirroring.getVideoEncoder().activeMode;
                            // The encoder is disabled and the GL task queued on the GL thread
                            // before reconfiguring; a later failure re-enables it.
                            mirroring.getVideoEncoder().setEnabled(false);
                            PreviewRenderer core = mirroring.getCore();
                            core.getClass();
                            core.runOnGlThread(new GlTask(core, 3));
                            // Each cancellation check throws, so giving up before prepare, before
                            // start or before the surface is attached takes the same failure path
                            // and reports false.
                            if (cancelled.get()) {
                                throw new IllegalStateException("nơi gọi đã bỏ cuộc trước prepare");
                            }
                            VideoEncoder encoder = mirroring.getVideoEncoder();
                            // Reconfigures with the encoder's own current width, height, frame
                            // rate, bitrate, rotation, I-frame interval, colour format, profile
                            // and level; a false return counts as failure.
                            if (!encoder.configure(encoder.width, encoder.height, encoder.frameRate, encoder.bitrate, encoder.rotation, encoder.iFrameInterval, encoder.colorFormat, encoder.profile, encoder.level)) {
                                throw new IllegalStateException("prepare encoder hỏng");
                            }
                            int newMode = mirroring.getVideoEncoder().activeMode;
                            // With both modes nonzero, a new mode whose ArgCode index is higher
                            // than the previous mode's index fails the rebuild. For example,
                            // previous index 1 and new index 2 fails, while an equal or lower
                            // index passes; a zero mode on either side skips the check.
                            if (previousMode != 0 && newMode != 0 && ArgCode.indexOf(newMode) > ArgCode.indexOf(previousMode)) {
                                throw new IllegalStateException("dựng lại encoder lùi bậc ".concat(EnumNameUtils.toLatencyModeName(previousMode) + " → " + EnumNameUtils.toLatencyModeName(newMode)).toString());
                            }
                            if (cancelled.get()) {
                                throw new IllegalStateException("nơi gọi đã bỏ cuộc trước start");
                            }
                            VideoEncoder startedEncoder = mirroring.getVideoEncoder();
                            // Buffers are allocated before start is called.
                            startedEncoder.allocateBuffers();
                            startedEncoder.start();
                            if (cancelled.get()) {
                                throw new IllegalStateException("nơi gọi đã bỏ cuộc trước khi gắn surface");
                            }
                            // The new encoder's input surface must exist; it is passed to the
                            // preview renderer through a task run on the GL thread.
                            Surface surface = mirroring.getVideoEncoder().inputSurface;
                            if (surface == null) {
                                throw new IllegalStateException("encoder mới không có input surface");
                            }
                            PreviewRenderer surfaceCore = mirroring.getCore();
                            surfaceCore.getClass();
                            surfaceCore.runOnGlThread(new UiTask(17, surfaceCore, surface));
                            outcome = Boolean.TRUE;
                        } catch (Throwable failure) {
                            // Any throwable, including the cancellation ones, becomes a failure
                            // result instead of escaping run().
                            outcome = ResultKt.createFailure(failure);
                        }
                        Throwable error = KResult.getFailure(outcome);
                        // On failure the error is logged, running is set to false, and the encoder
                        // is re-enabled with any error from that ignored. The result then becomes
                        // false.
                        if (error != null) {
                            Log.e("DirectBaseMirroring", "dựng lại encoder hình hỏng — encoder đã nhả", error);
                            mirroring.running = false;
                            try {
                                mirroring.getVideoEncoder().setEnabled(true);
                            } catch (Throwable cleanupError) {
                                ResultKt.createFailure(cleanupError);
                            }
                            outcome = Boolean.FALSE;
                        }
                        restarted = ((Boolean) outcome).booleanValue();
                    }
                }
                // Set after the lock is released; it is true only when every stage completed.
                resultFlag.set(restarted);
                return;
            // Kind 7 (PendingResult applied to an attached BaseCastActivity) moved to held/copies/app/core/TaskRunner.roles.java: nothing constructs them (their classes exist nowhere)
            // Kind 8 moved to held/copies/app/core/TaskRunner.roles.java: copies of library internals nothing live uses.
            case 9:
                // Kind 9 switches the Roku channel dialog to its finished state: first is a flag
                // set to true and third a counter set to 80.
                MutableFlag mirrorOptions = (MutableFlag) this.first;
                RokuChannelDialog rokuChannelDialog = (RokuChannelDialog) this.second;
                Counter2 counter = (Counter2) this.third;
                AtomicHelper3.logEvent("RokuDlg_AddSuccess_Show");
                mirrorOptions.value = true;
                // The close button and progress view are hidden and the status layout shown; the
                // action button is enabled, made clickable, untinted and relabelled to start
                // casting.
                View close = rokuChannelDialog.getBinding().closeButton;
                Intrinsics.checkNotNullExpressionValue(close, "close");
                close.setVisibility(View.GONE);
                rokuChannelDialog.getBinding().actionButton.setEnabled(true);
                rokuChannelDialog.getBinding().actionButton.setClickable(true);
                rokuChannelDialog.getBinding().actionButton.setBackgroundTintList(null);
                TextView textView = rokuChannelDialog.getBinding().actionButton;
                Context dialogContext = rokuChannelDialog.context;
                textView.setText(dialogContext.getString(R.string.start_casting));
                rokuChannelDialog.getBinding().actionButton.setTextColor(dialogContext.getColor(R.color.white));
                rokuChannelDialog.getBinding().titleText.setText(dialogContext.getString(R.string.you_re_all_set_to_cast));
                rokuChannelDialog.getBinding().contentText.setText(dialogContext.getString(R.string.content_installed_));
                rokuChannelDialog.getBinding().iconImage.setImageResource(R.drawable.img_add_channel_done);
                View animLoading = rokuChannelDialog.getBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(animLoading, "animLoading");
                animLoading.setVisibility(View.GONE);
                View animDone = rokuChannelDialog.getBinding().statusLayout;
                Intrinsics.checkNotNullExpressionValue(animDone, "animDone");
                animDone.setVisibility(View.VISIBLE);
                counter.value = 80;
                return;
            case 10:
                // Kind 10: first is the saved name (may be null), second the activity and third
                // the media path.
                String savedName = (String) this.first;
                MediaCastActivity mediaCastActivity = (MediaCastActivity) this.second;
                String path = (String) this.third;
                // With no saved name, the media at path is launched directly and nothing is
                // stored.
                if (savedName == null) {
                    MediaCastUtils.launchMedia(mediaCastActivity, path, true);
                    return;
                }
                // Under the store lock, any existing entry for the same path is removed before the
                // new pair is added, so each path keeps one name; the list is then persisted.
                synchronized (ImageSaveStore.LOCK) {
                    Intrinsics.checkNotNullParameter(path, "path");
                    ImageSaveStore.getItems().removeIf(item -> item.first.equals(path));
                    ImageSaveStore.getItems().add(new ImageSavePair(path, savedName));
                    SharedPreferences sharedPreferences = PrefsStore.sharedPreferences;
                    PrefsStore.save(ImageSaveStore.getItems());
                }
                // The UI follow-up runs on the activity 100 ms later with the saved name.
                mediaCastActivity.runDelayed(100L, new UiTask(20, mediaCastActivity, savedName));
                return;
            // Kinds 11-12 moved to held/copies/app/core/TaskRunner.roles.java: copies of library internals nothing live uses.
            case 13:
                // Kind 13 reacts to a device change during onboarding; nothing happens until the
                // connect fragment's view is ready.
                OnboardActivity onboardActivity = (OnboardActivity) this.first;
                ChangeType changeType = (ChangeType) this.second;
                ConnectableDevice connectableDevice = (ConnectableDevice) this.third;
                int startIndex = OnboardActivity.START_INDEX;
                if (onboardActivity.getConnectFragment().isViewReady()) {
                    // ChangeType ordinal: 0 handles a device, 1 rescans with flag 2, 2 removes the
                    // device's router, 3 does nothing, and other values throw.
                    switch (changeType.ordinal()) {
                        case 0:
                            if (connectableDevice != null) {
                                DeviceScanFragment connectFragment = onboardActivity.getConnectFragment();
                                connectFragment.getClass();
                                // Device events are ignored until getFirstScan is true. After
                                // that, a CoroutineTask for the device runs on the default
                                // dispatcher in the fragment's lifecycle scope.
                                if (!connectFragment.getFirstScan()) {
                                    return;
                                }
                                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(connectFragment);
                                CoroutineDispatcher ioDispatcher = Dispatchers.getDefault();
                                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineTask(connectFragment, connectableDevice, null, 16));
                                return;
                            }
                            return;
                        case 1:
                            DeviceScanFragment.scanWithFlags(onboardActivity.getConnectFragment(), 2);
                            return;
                        case 2:
                            if (connectableDevice != null) {
                                DeviceScanFragment scanFragment = onboardActivity.getConnectFragment();
                                ArrayList routers = scanFragment.getRouters();
                                if (!scanFragment.getFirstScan()) {
                                    return;
                                }
                                // While the list is animating, the refresh is deferred instead of
                                // removing the router now.
                                if (scanFragment.getAnimating()) {
                                    scanFragment.deferRefresh(false, true);
                                    return;
                                }
                                // Find the index of the router that belongs to the changed device
                                Iterator routerIterator = routers.iterator();
                                while (true) {
                                    if (!routerIterator.hasNext()) {
                                        // With no router matching the device's id, i ends at -1
                                        // and nothing changes. Otherwise i is the first match; for
                                        // example, ids a, b, c with device b give 1.
                                        i = -1;
                                        break;
                                    }
                                    ItemRouter router = (ItemRouter) routerIterator.next();
                                    if (Intrinsics.areEqual(connectableDevice.getId(), router.getId())) {
                                        break;
                                    }
                                    i++;
                                }
                                if (i < 0) {
                                    return;
                                }
                                OnboardRouterAdapter flowController = scanFragment.getRouterAdapter();
                                // The list changes only once the router adapter and its items
                                // exist, and the removal works on a copy of routers.
                                if (flowController != null && flowController.items != null) {
                                    ArrayList remaining = new ArrayList(routers);
                                    remaining.remove(i);
                                    // A non-empty remainder goes through mergeRouters before the
                                    // update, while an empty one is passed as is; checkScanDone
                                    // follows either way.
                                    scanFragment.updateRouters(!remaining.isEmpty() ? scanFragment.mergeRouters(remaining) : remaining);
                                    scanFragment.checkScanDone();
                                }
                                return;
                            }
                            return;
                        case 3:
                            return;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return;
            // Kind 14 (SurfaceController.bindSurface) moved to held/copies/app/core/TaskRunner.roles.java: nothing constructs them (their classes exist nowhere)
            case 15:
                // Kinds 15 and 16 pass the player view and the new video size to the static helper
                // of PreviewActivity or PreviewActivityLandscape respectively.
                PreviewActivity.fitVideoToView((PlayerView) this.first, (androidx.media3.common.VideoSize) this.second, (PreviewActivity) this.third);
                return;
            case 16:
                PreviewActivityLandscape.applyAspectRatio((PlayerView) this.first, (androidx.media3.common.VideoSize) this.second, (PreviewActivityLandscape) this.third);
                return;
            // Kind 17 moved to held/copies/app/core/TaskRunner.roles.java: copies of library internals nothing live uses.
            // default branch (BridgeWebView JavaScript call; kinds 18+) moved to held/copies/app/core/TaskRunner.roles.java: nothing constructs them (their classes exist nowhere)
        }
    }
}
