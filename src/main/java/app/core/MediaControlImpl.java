/*
 * Singleton connect-sdk MediaControl that drives the stream state held statically in
 * AirPlayVideoStreamer and CameraSessionController. Every listener is answered by posting to a
 * main-looper Handler, so callbacks run on the UI thread whatever thread issued the command. Play,
 * pause, seek and stop change stream state first, while fast-forward, next, previous and rewind
 * only acknowledge.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MediaControlImpl implements MediaControl {
    public static final MediaControlImpl INSTANCE = new MediaControlImpl();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postOnMainThread(ResponseListener responseListener) {
        // Wraps the listener in a LayoutPostAction of kind 28 run on the main thread. No media
        // state is touched, so commands calling only this just report back.
        mainHandler.post(new LayoutPostAction(28, responseListener));
    }

    @Override
    public final void fastForward(ResponseListener responseListener) {
        postOnMainThread(responseListener);
    }

    @Override
    public final void getDuration(DurationListener durationListener) {
        // Divides durationUs by 1000, so 90,000,000 is reported as 90,000. The trailing 0 marks
        // this dispatch apart from getPosition's, which passes 1.
        long duration = AirPlayVideoStreamer.durationUs.get() / 1000;
        mainHandler.post(new DispatchRunnable3(durationListener, duration, 0));
    }

    @Override
    public final MediaControl getMediaControl() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void getPlayState(PlayStateListener playStateListener) {
        MediaControl.PlayStateStatus status;
        // A stream that is not running reports Finished; a running one reports Playing or Paused
        // according to isPlaying.
        if (!AirPlayVideoStreamer.isRunning()) {
            status = MediaControl.PlayStateStatus.Finished;
        } else {
            status = AirPlayVideoStreamer.isPlaying() ? MediaControl.PlayStateStatus.Playing : MediaControl.PlayStateStatus.Paused;
        }
        mainHandler.post(new ListenerDispatch(23, playStateListener, status));
    }

    @Override
    public final void getPosition(PositionListener positionListener) {
        long position = AirPlayVideoStreamer.getElapsedSeconds();
        mainHandler.post(new DispatchRunnable3(positionListener, position, 1));
    }

    @Override
    public final void next(ResponseListener responseListener) {
        postOnMainThread(responseListener);
    }

    @Override
    public final void pause(ResponseListener responseListener) {
        if (AirPlayVideoStreamer.isRunning()) {
            // Only a running stream is changed: streamBusy is set and listeners are notified with
            // false, false. Otherwise only the response is sent.
            AirPlayVideoStreamer.streamBusy.set(true);
            AirPlayVideoStreamer.getElapsedSeconds();
            AirPlayVideoStreamer.notifyListeners(false, false);
        }
        postOnMainThread(responseListener);
    }

    @Override
    public final void play(ResponseListener responseListener) {
        if (AirPlayVideoStreamer.isRunning()) {
            // Mirror of pause: streamBusy is cleared and listeners get true, false.
            AirPlayVideoStreamer.streamBusy.set(false);
            AirPlayVideoStreamer.getElapsedSeconds();
            AirPlayVideoStreamer.notifyListeners(true, false);
        }
        postOnMainThread(responseListener);
    }

    @Override
    public final void previous(ResponseListener responseListener) {
        postOnMainThread(responseListener);
    }

    @Override
    public final void rewind(ResponseListener responseListener) {
        postOnMainThread(responseListener);
    }

    @Override
    public final void seek(long seconds, boolean relative, ResponseListener responseListener) {
        // A relative seek adds the elapsed time, so seek(10, true) at 30 elapsed targets 40, while
        // seek(40, false) targets 40 directly.
        long totalSeconds = relative ? seconds + AirPlayVideoStreamer.getElapsedSeconds() : seconds;
        VideoPlaybackState session = AirPlayVideoStreamer.activeSession;
        if (session != null) {
            AirPlayVideoStreamer.updatePosition(totalSeconds);
            // A zero timestampMs also launches a StreamStartCoroutine with the current session
            // counter value, read rather than incremented, but only if a device is connected.
            if (AirPlayVideoStreamer.timestampMs == 0) {
                long sessionId = CameraSessionController.sessionCounter.get();
                MirrorSession2 device = AirPlayVideoStreamer.connectedDevice;
                if (device != null) {
                    StreamStartCoroutine coroutine = new StreamStartCoroutine(sessionId, null, session, device, false);
                    BuildersKt.launch(AirPlayVideoStreamer.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
            }
        }
        postOnMainThread(responseListener);
    }

    @Override
    public final void stop(ResponseListener responseListener) {
        AirPlayVideoStreamer.notifyListeners(false, false);
        Object obj = CameraSessionController.lock;
        // The counter is incremented before launching, so the MediaScanJob gets a new session id,
        // unlike seek, which reuses the current one.
        long sessionId = CameraSessionController.sessionCounter.incrementAndGet();
        MediaScanJob job = new MediaScanJob(sessionId, CaptureSource.VIDEO, null);
        BuildersKt.launch(CameraSessionController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
        postOnMainThread(responseListener);
    }

    @Override
    public final ServiceSubscription subscribePlayState(PlayStateListener playStateListener) {
        // Each call returns a new subscription, and a null listener yields one with no listeners.
        // An addition holds the list's monitor.
        PlayStateSubscription subscription = new PlayStateSubscription();
        if (playStateListener != null) {
            synchronized (subscription.listeners) {
                subscription.listeners.add(playStateListener);
            }
        }
        return subscription;
    }
}
