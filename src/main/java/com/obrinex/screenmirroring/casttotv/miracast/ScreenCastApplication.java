package com.obrinex.screenmirroring.casttotv.miracast;

import app.ActivityListener;
import app.core.AirPlayCheck;
import app.core.AppOpenAdManager;
import app.core.ApplicationComponentFactory;
import app.core.BackgroundTask;
import app.core.PurchaseManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import app.core.AppModule;
import org.koin.core.context.DefaultContextExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.core.LazyValue2;
import app.core.NetworkAddressHelper;
import app.core.MjpegStreamer;
import app.core.RokuDiscovery;
import app.core.ScreenCaptureManager;
import app.core.StartupTask;
import app.core.TagMarker;

import android.app.Activity;
import android.app.Application;
import android.media.projection.MediaProjection;
import android.os.Bundle;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.sessions.LaunchSession;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Application-wide state holder. onCreate registers it for activity lifecycle callbacks, so it
 * tracks the current activity and the background flag of the connected device.
 */
public class ScreenCastApplication extends Application implements Application.ActivityLifecycleCallbacks, TagMarker {
    public final ActivityListener activityCallbacks;

    public final LazyValue2 rokuDiscovery;

    public final LazyValue2 billing;

    public final void stopRemoteService() {
        ((MjpegStreamer) this.remoteService.getValue()).stop();
    }

    /**
     * The browser-mirror server (http://phone:8086) is the rokuDiscovery component.
     */
    public final RokuDiscovery streamServer() {
        return (RokuDiscovery) this.rokuDiscovery.getValue();
    }

    public final void startServer() {
        streamServer().start();
    }

    public final boolean isServerRunning() {
        return streamServer().isRunning();
    }

    /**
     * Direct audio runs exactly when isAdAllowed() holds: the callers that stop it (the
     * STOP_DIRECT_AUDIO broadcast) take that branch on isAdAllowed().
     */
    public final boolean isDirectAudioRunning() {
        return isAdAllowed();
    }

    public boolean appInForeground;
    public ConnectableDevice connectedDevice;
    public final LazyValue2 appConfig;
    public final LazyValue2 sessionTracker;
    public final LazyValue2 remoteService;
    public boolean appInitialized;

    public boolean isCasting;
    public boolean isDirectMirroring;
    public boolean mirrorActive;
    public LaunchSession launchSession;
    public MediaControl mediaControl;
    public boolean screenMirroring;
    public MediaProjection mediaProjection;
    /** Set while the mirror-type screen is open. */
    public boolean isMirrorScreenOpen;
    /** The cast browser screen is open. */
    public boolean websiteScreenOpen;
    public String lastDeviceId;
    public long lastActionTime;
    public boolean adsEnabled;
    public boolean adsLoaded;
    public static final int DEFAULT_FLAG = 0;
    public boolean consentGiven;
    public AppOpenAdManager appOpenAd;
    public long sessionStartTime;
    /** Set once the connected state has been shown for the current connection. */
    public boolean isConnectedShown;
    /** Set while a mirroring session runs; connection toasts are held back meanwhile. */
    public boolean isMirroringFlag;
    /** Set while a photo, video or music cast plays on the TV. */
    public boolean isMediaPlaying;
    /** Until this SystemClock.elapsedRealtime(), a cast that just started is not disconnected. */
    public long castGraceUntil;

    public final PurchaseManager getBilling() {
        return (PurchaseManager) billing.getValue();
    }

    /** The screen capture behind the MJPEG mirror stream (sessionTracker). */
    public final ScreenCaptureManager getMirrorSession() {
        return (ScreenCaptureManager) this.sessionTracker.getValue();
    }

    public Activity currentActivity;

    /**
     * Each index given to ApplicationComponentFactory picks that field's component. The getters
     * cast the values to RokuDiscovery, NetworkAddressHelper, ScreenCaptureManager, RemoteService
     * and Billing, so swapping indices fails those casts at first use.
     */
    public ScreenCastApplication() {
        this.rokuDiscovery = new LazyValue2(new ApplicationComponentFactory(this, 0));
        this.appConfig = new LazyValue2(new ApplicationComponentFactory(this, 1));
        this.sessionTracker = new LazyValue2(new ApplicationComponentFactory(this, 2));
        this.remoteService = new LazyValue2(new ApplicationComponentFactory(this, 3));
        this.billing = new LazyValue2(new ApplicationComponentFactory(this, 4));
        this.activityCallbacks = new ActivityListener(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (Intrinsics.areEqual(this.currentActivity, activity)) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        ConnectableDevice device = this.connectedDevice;
        // The background flag only changes while a device is connected. With no connection it
        // keeps its last value.
        if (device != null && device.isConnected()) {
            DeviceServiceReachability.isBackGround = false;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ConnectableDevice device = this.connectedDevice;
        // An activity stop sets the flag only when no other activity has resumed, and the next
        // resume of a connected session clears it again.
        if (device != null && device.isConnected() && this.currentActivity == null) {
            DeviceServiceReachability.isBackGround = true;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Switch the default night mode to MODE_NIGHT_NO (1); live delegates are refreshed by AppCompat.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null, 4));
        // Analytics and crash reporting with the consent they were given (StartupTask kind 0).
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null, 0));

        registerActivityLifecycleCallbacks(this);

        // Koin starts here (AppModule kind 1: androidContext + the app modules), before any screen opens.
        DefaultContextExtKt.startKoin(new AppModule(this, 1));
        // Native init runs on a daemon thread so it does not block onCreate and does not keep the
        // process alive on its own.
        Thread t = new Thread(new BackgroundTask(14, this), "AcmeApV3NativeInit");
        t.setDaemon(true);
        t.start();
    }

    public final NetworkAddressHelper getAppConfig() {
        return (NetworkAddressHelper) this.appConfig.getValue();
    }

    /** Stops the screen capture grant and forgets it. */
    public final void stopProjection() {
        MediaProjection projection = this.mediaProjection;
        if (projection != null) {
            projection.stop();
        }
        this.mediaProjection = null;
    }

    public final boolean isAdAllowed() {
        // Either consent or AirPlayCheck.available is enough on its own.
        return this.consentGiven || AirPlayCheck.available;
    }

    public final void pauseAds() {
        ((RokuDiscovery) this.rokuDiscovery.getValue()).pause();
    }

    /**
     * Discovery, capture and the ready flag are always reset. After that, only one branch runs: an
     * active cast is stopped on the device, or else the remote service is stopped.
     */
    public final void stopCasting() {
        RokuDiscovery discovery = (RokuDiscovery) this.rokuDiscovery.getValue();
        discovery.stop();

        ((ScreenCaptureManager) this.sessionTracker.getValue()).stopCapture();
        getAppConfig().ready = false;
        if (this.isCasting) {
            // isCasting is cleared before the device calls, so a second stopCasting takes the
            // remote-service branch.
            this.isCasting = false;
            MediaControl control = this.mediaControl;
            if (control != null) {
                control.stop(null);
            }
            ConnectableDevice device = this.connectedDevice;
            if (device != null) {
                KeyControl kv = device.getCapability(KeyControl.class);
                if (kv != null) {
                    kv.home(null);
                }
            }
            return;
        }
        stopRemoteService();
    }
}
