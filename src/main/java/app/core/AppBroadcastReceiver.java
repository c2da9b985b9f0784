/*
 * Runs one broadcast receiver class for several screens, choosing its behaviour from the type it
 * was built with and casting target to the class that type expects, so a mismatched target fails
 * with ClassCastException. Types 2 and 10 tear down casting or streaming state. Types 3 and 9
 * launch a CastSuspendTask once while castApplication.isAdAllowed() is true, and finish the screen
 * if it turns false afterwards. Types 6 to 8 close preview screens whose cast state no longer
 * holds, 11 cancels a website cast job, and 12 forwards a timer tick. Any other type returns
 * without action.
 */
package app.core;

import android.view.View;
import common.ActivityConnectionTypeBinding;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class AppBroadcastReceiver extends BroadcastReceiver {

    public final int type;
    /**
     * Its runtime class must match what the chosen case casts it to.
     */
    public final Object target;

     public AppBroadcastReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.type) {
            // Cases 0, 1, 4, 5, 13-17 and the default (measurement) case, with the IntegerSupplier/MeasurementService constructors, moved to held/copies/app/core/AppBroadcastReceiver.roles.java: copies of library internals (Play install/instant-app receivers, media3 noisy-audio and network-type receivers, cast notification, gms measurement) and dead app roles nothing constructs
            case 2: {
                ConnectionTypeActivity activity = (ConnectionTypeActivity) this.target;
                // The pending stop job is cancelled first; casting is then stopped only if the
                // activity asks to close its dialog on stop.
                activity.cancelStopJob();
                if (activity.getCloseDialogOnStop()) {
                    activity.stopCasting();
                }
                ((ActivityConnectionTypeBinding) activity.getBinding()).loadingAdsLayout.setVisibility(View.GONE);
                if (activity.isFastMirrorActive()) {
                    Handler handler = activity.getHandlerStream();
                    // A null handlerStream throws before the remote service and media control are
                    // stopped, so those later steps are skipped in that case.
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("handlerStream");
                        throw null;
                    }
                    handler.obtainMessage(1).sendToTarget();
                }
                if (activity.castApplication != null) {
                    activity.castApplication.stopRemoteService();
                }
                // Only an active cast with a media control gets stop(null); the flag is still
                // cleared when mediaControl is null.
                if (activity.castApplication != null && activity.castApplication.isCasting) {
                    activity.castApplication.isCasting = false;
                    if (activity.castApplication.mediaControl != null) {
                        activity.castApplication.mediaControl.stop(null);
                    }
                }
                activity.updateButtons();

                if ((activity.castApplication != null && activity.castApplication.isAdAllowed()) || (activity.castApplication != null && activity.castApplication.isCasting)) {
                    // With the IAP plan enabled, the interstitial shows unconditionally. Otherwise
                    // it shows only while the stored PREFS_TIME_COUNT_ADS_INTER count is 2 or
                    // less, so a count of 3 shows nothing.
                    if (activity.isIapPlanEnabled()) {
                        activity.getInterstitialAd().show();
                    } else if (PrefsStore.getInt("PREFS_TIME_COUNT_ADS_INTER") <= 2) {
                        activity.getInterstitialAd().show();
                    }
                }
                return;
            }
            case 3: {
                MediaCastActivity mediaActivity = (MediaCastActivity) this.target;
                boolean allowed = mediaActivity.castApplication != null && mediaActivity.castApplication.isAdAllowed();
                if (allowed) {

                    // isCastOpened guards against repeat broadcasts. The first allowed one logs
                    // the success event, marks playback ended, shows loading and launches
                    // CastSuspendTask with argument 5. That task runs on the main dispatcher in
                    // the activity's lifecycle scope, which cancels it when the activity is
                    // destroyed.
                    if (!mediaActivity.isCastOpened) {
                        // The shared Analytics instance is created with argument 2 on first use
                        // and reused after that.
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        Analytics helper = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(helper);
                        helper.logEvent("Direct_Mirror_Audio_Video_Success");
                        mediaActivity.isCastOpened = true;
                        mediaActivity.playbackEnded = true;
                        mediaActivity.setLoading(true);
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mediaActivity);
                        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                        CoroutineDispatcher dispatcher = Dispatchers.getMain();
                        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CastSuspendTask(mediaActivity, null, 5));
                    }
                } else if (mediaActivity.isCastOpened) {
                    // Finishes only when the cast was opened earlier and isAdAllowed() is now
                    // false or castApplication is null.
                    mediaActivity.finish();
                }
                return;
            }
            case 6: {
                PreviewActivity pa = (PreviewActivity) this.target;
                // Screens opened from direct sound mirror or with a live connection close when
                // isAdAllowed() turns false; others close when isCasting is false. A null
                // castApplication leaves the screen open in both branches.
                boolean allowed = pa.fromDirectSoundMirror || pa.isCastConnected;
                if (allowed) {
                    if (pa.castApplication != null && !pa.castApplication.isAdAllowed()) {
                        pa.finish();
                    }
                } else {
                    if (pa.castApplication != null && !pa.castApplication.isCasting) {
                        pa.finish();
                    }
                }
                return;
            }
            case 7: {
                PreviewActivityLandscape p = (PreviewActivityLandscape) this.target;
                // Same rule as type 6, with isAppFlagSet in place of the connection flag.
                if (p.fromDirectSoundMirror || p.isAppFlagSet) {
                    if (p.castApplication != null && !p.castApplication.isAdAllowed()) {
                        p.finish();
                    }
                } else {
                    if (p.castApplication != null && !p.castApplication.isCasting) {
                        p.finish();
                    }
                }
                return;
            }
            case 8: {
                PreviewMusicActivity pm = (PreviewMusicActivity) this.target;
                // Only isAppFlagSet selects the isAdAllowed() check here; without it, the screen
                // closes once isCasting is false.
                if (pm.isAppFlagSet) {
                    if (pm.castApplication != null && !pm.castApplication.isAdAllowed()) {
                        pm.finish();
                    }
                } else {
                    if (pm.castApplication != null && !pm.castApplication.isCasting) {
                        pm.finish();
                    }
                }
                return;
            }
            case 9: {
                VideoCastActivity vc = (VideoCastActivity) this.target;
                boolean isAdAllowed = vc.castApplication != null && vc.castApplication.isAdAllowed();
                if (isAdAllowed) {

                    // isSeeking works as the once-only guard here, as isCastOpened does for type
                    // 3. The first allowed broadcast locks the screen through
                    // updateScreenLock(true) and launches CastSuspendTask with argument 10.
                    if (!vc.isSeeking) {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        Analytics helper = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(helper);
                        helper.logEvent("Direct_Mirror_Audio_Video_Success");
                        vc.isSeeking = true;
                        vc.updateScreenLock(true);

                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(vc);
                        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                        CoroutineDispatcher dispatcher = Dispatchers.getMain();
                        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CastSuspendTask(vc, null, 10));
                    }
                } else if (vc.isSeeking) {
                    // Finishes only if the cast task was started earlier and casting is no longer
                    // allowed.
                    vc.finish();
                }
                return;
            }
            case 10: {
                WebMirrorOnboardingActivity webActivity = (WebMirrorOnboardingActivity) this.target;
                // Streaming is marked off before the handler check, so it stays off even when a
                // null streamHandler throws and getCastStreamer().stop() is skipped.
                webActivity.setStreaming(false);
                if (webActivity.streamHandler != null) {
                    webActivity.streamHandler.obtainMessage(1).sendToTarget();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("handlerStream");
                    throw null;
                }

                if (webActivity.getCastStreamer() != null) {
                    webActivity.getCastStreamer().stop();
                }
                return;
            }
            case 11: {
                WebsiteActivity website = (WebsiteActivity) this.target;
                // The cast job is cancelled only when castCancelable is set; the keyboard is
                // hidden either way.
                if (website.castCancelable) {
                    website.cancelCastJob();
                }
                AppUiHelper.hideKeyboard(website);
                return;
            }
            case 12: {
                TimerListener timer = (TimerListener) this.target;
                timer.onTimerTick();
                return;
            }
        }
    }
}
