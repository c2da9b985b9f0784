package app.core;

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

import app.core.aq0;
import kotlinx.coroutines.Dispatchers;
import app.core.qe3;
import kotlin.jvm.internal.Intrinsics;
import app.core.y29;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import com.google.android.gms.cast.framework.media.MediaNotificationService;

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
    public final Object target;

     public AppBroadcastReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public AppBroadcastReceiver(IntegerSupplier intProxy, EventDispatcher dispatcher) {
        this(13, dispatcher);
    }

    public AppBroadcastReceiver(MeasurementService measurementService) {
        this(18, measurementService);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0: {
                ((RefreshTarget) this.target).refresh();
                return;
            }
            case 1: {
                ReceiverHolder receiver = (ReceiverHolder) this.target;
                if (!isInitialStickyBroadcast()) {
                    List list = receiver.getItems();
                    receiver.setResult(ResultFactory.create(context, intent, (SettingsConfig) receiver.config, receiver.settings, list));
                    return;
                }
                return;
            }
            case 2: {
                ConnectionTypeActivity activity = (ConnectionTypeActivity) this.target;
                activity.resetPending();
                if (activity.closeDialogOnStop) {
                    activity.stopCastingFlow();
                }
                ((ActivityConnectionTypeBinding) activity.getBinding()).loadingAdsLayout.setVisibility(8);
                if (activity.isFastMirrorActive()) {
                    Handler handler = activity.streamHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("handlerStream");
                        throw null;
                    }
                    handler.obtainMessage(1).sendToTarget();
                }
                if (activity.castApplication != null) {
                    activity.castApplication.stopRemoteService();
                }
                if (activity.castApplication != null && activity.castApplication.isCasting) {
                    activity.castApplication.isCasting = false;
                    if (activity.castApplication.mediaControl != null) {
                        activity.castApplication.mediaControl.stop(null);
                    }
                }
                activity.updateButtons();

                if ((activity.castApplication != null && activity.castApplication.isAdAllowed()) || (activity.castApplication != null && activity.castApplication.isCasting)) {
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

                    if (!mediaActivity.isCastOpened) {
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
                        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new CastSuspendTask(mediaActivity, null, 5));
                    }
                } else if (mediaActivity.isCastOpened) {
                    mediaActivity.finish();
                }
                return;
            }
            case 4: {
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenOffDialog) this.target).dismiss();
                }
                return;
            }
            case 5: {
                StatusCallback cb = (StatusCallback) this.target;
                ((Executor) cb.executor).execute(new TaskDispatcher4(22, this, context));
                return;
            }
            case 6: {
                PreviewActivity pa = (PreviewActivity) this.target;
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

                    if (!vc.isSeeking) {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        Analytics helper = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(helper);
                        helper.logEvent("Direct_Mirror_Audio_Video_Success");
                        vc.isSeeking = true;
                        vc.setScreenAwake(true);

                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(vc);
                        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                        CoroutineDispatcher dispatcher = Dispatchers.getMain();
                        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new CastSuspendTask(vc, null, 10));
                    }
                } else if (vc.isSeeking) {
                    vc.finish();
                }
                return;
            }
            case 10: {
                WebMirrorOnboardingActivity webActivity = (WebMirrorOnboardingActivity) this.target;
                webActivity.isStreaming = false;
                if (webActivity.streamHandler != null) {
                    webActivity.streamHandler.obtainMessage(1).sendToTarget();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("handlerStream");
                    throw null;
                }

                if (webActivity.castStreamer != null) {
                    webActivity.castStreamer.stop();
                }
                return;
            }
            case 11: {
                WebsiteActivity website = (WebsiteActivity) this.target;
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
            case 13: {
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((EventDispatcher) this.target).dispatch(new ActionEvent(4));
                }
                return;
            }
            case 14: {
                NetworkTask task = new NetworkTask(16, this, context);
                ((NetworkTypeMonitor) this.target).executor.execute(task);
                return;
            }
            case 15: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    registry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                    return;
                }
                registry.logger.log("List of extras in received intent:");
                for (String key : intent.getExtras().keySet()) {
                    registry.logger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
                }
                registry.logger.log("List of extras in received intent needed by fromUpdateIntent:");
                registry.logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                registry.logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                com.google.android.play.core.install.zza state = new com.google.android.play.core.install.zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0), intent.getLongExtra("total.bytes.to.download", 0), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
                registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", state);
                synchronized (registry) {
                    Iterator iterator = new HashSet(registry.listeners).iterator();
                    while (iterator.hasNext()) {
                        InstallListener listener = (InstallListener) iterator.next();
                        listener.onStateUpdate(state);
                    }
                    return;
                }
            }
            case 16: {
                ComponentName componentName = intent.getParcelableExtra("targetActivity");
                aq0.l(componentName);
                Intent componentIntent = new Intent();
                componentIntent.setComponent(componentName);
                MediaNotificationService service = (MediaNotificationService) this.target;
                RecentsChecker checker = service.l0;
                aq0.g("Must be called from the main thread.");
                PendingIntent pendingIntent;
                boolean hasActivity = false;
                try {
                    RecentsBinder binder = (RecentsBinder) checker.delegate;
                    Parcel data = binder.transact(binder.obtainData(), 12);
                    int readInt = y29.a;
                    hasActivity = data.readInt() != 0;
                    data.recycle();
                } catch (RemoteException e) {
                    RecentsChecker.logger.warn("Unable to call %s on %s.", "hasActivityInRecents", RecentsService.class.getSimpleName());
                }
                if (hasActivity) {
                    componentIntent.setFlags(603979776);
                    pendingIntent = PendingIntent.getActivity(context, 1, componentIntent, PendingFlags.BASE | 134217728);
                } else {
                    ArrayList<Intent> intents = new ArrayList<>();
                    int originalSize = intents.size();
                    try {
                        for (Intent parent = qe3.p(service, componentName); parent != null; parent = qe3.p(service, parent.getComponent())) {
                            intents.add(originalSize, parent);
                        }
                        intents.add(componentIntent);
                        int addIntentsFlags = PendingFlags.BASE | 134217728;
                        if (intents.isEmpty()) {
                            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                        }
                        Intent[] intentsArray = (Intent[]) intents.toArray(new Intent[0]);
                        intentsArray[0] = new Intent(intentsArray[0]).addFlags(268484608);
                        pendingIntent = PendingIntent.getActivities(service, 1, intentsArray, addIntentsFlags, null);
                    } catch (PackageManager.NameNotFoundException e2) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e2);
                    }
                }
                try {
                    aq0.l(pendingIntent);
                    pendingIntent.send(context, 1, new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                } catch (PendingIntent.CanceledException e4) {
                    MediaNotificationService.n0.warn("Sending PendingIntent failed");
                    return;
                }
            }
            case 17: {
                if (!isInitialStickyBroadcast()) {
                    ReceiverHolder holder = (ReceiverHolder) this.target;
                    holder.applyResult(InstallResultFactory.create(context, intent, (InstallConfigV2) holder.config, holder.settings, holder.getTimeout()));
                    return;
                }
                return;
            }
            default: {
                MeasurementService measurement = (MeasurementService) this.target;
                if (intent == null) {
                    MeasurementService.requireInitialized(measurement.logger);
                    measurement.logger.errorLogger.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementService.requireInitialized(measurement.logger);
                    measurement.logger.errorLogger.log("App receiver called with null action");
                    return;
                }
                int hash = action.hashCode();
                if (hash == -1928239649) {
                    if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        FlagInitializer.init();
                        Flags flags = Flags.TRIGGERS_ENABLED;
                        boolean enabled = measurement.config.isEnabled(null, flags);
                        if (!enabled) {
                            return;
                        }
                        MeasurementService.requireInitialized(measurement.logger);
                        measurement.logger.infoLogger.log("App receiver notified triggers are available");
                        TaskQueue taskQueue = measurement.taskQueue;
                        MeasurementService.requireInitialized(taskQueue);
                        taskQueue.post(new ListenerCallback(15, measurement));
                        return;
                    }
                } else if (hash == 1279883384) {
                    if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        MeasurementService.requireInitialized(measurement.logger);
                        measurement.logger.infoLogger.log("[sgtm] App Receiver notified batches are available");
                        TaskQueue taskQueue2 = measurement.taskQueue;
                        MeasurementService.requireInitialized(taskQueue2);
                        ListenerCallback cb = new ListenerCallback(13, this);
                        taskQueue2.post(cb);
                        return;
                    }
                }
                MeasurementService.requireInitialized(measurement.logger);
                measurement.logger.errorLogger.log("App receiver called with unknown action");
                return;
            }
        }
    }
}
