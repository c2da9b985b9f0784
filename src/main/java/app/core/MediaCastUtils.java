/*
 * Helpers behind the media-cast screen, each acting on the MediaCastActivity passed in.
 * handleMediaData is the entry for a chosen item: it stores it, shows its thumbnail and restarts
 * the activity's auto-stop job. It then launches the path, builds a Roku preview, or, on Netcast,
 * may close the current launch session and reload through scheduleLoad. scheduleLoad and
 * resetState share the loading flag and delayed task. castMedia sends media to the connected
 * device, while isJpeg and loadBitmap inspect or decode local images.
 */
package app.core;

import android.graphics.Bitmap;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutionException;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

public abstract class MediaCastUtils {
    /**
     * Blocks the calling thread until Glide has loaded the image, requested at a target size of
     * 3840 by 3840. Load failures surface as ExecutionException.
     */
    public static final Bitmap loadBitmap(MediaCastActivity mediaCastActivity, String path) throws InterruptedException, ExecutionException {
        FutureTarget<Bitmap> target = Glide.with(mediaCastActivity.getApplicationContext()).asBitmap().load(path).submit(3840, 3840);
        return target.get();
    }

    // Returns true only when the first frame marker found is SOF2 (progressive JPEG).
    public static final boolean isJpeg(MediaCastActivity mediaCastActivity, String path) {
        try {
            // If getNetworkTool returns null this throws, and the outer catch turns that into
            // false before any file is opened.
            mediaCastActivity.getNetworkTool().getClass();
            String fileExtension = FileUtils.INSTANCE.getFileExtension(path);
            // Only a jpg or jpeg extension, in any letter case, is examined; anything else is
            // false without reading.
            if (StringsKt.equals(fileExtension, "jpg", true) || StringsKt.equals(fileExtension, "jpeg", true)) {
                FileInputStream fileInputStream = new FileInputStream(new File(path));
                try {
                    // One read of at most 64 KiB is scanned. A frame marker past the bytes
                    // returned by this single call is never seen, so the result is false.
                    byte[] buffer = new byte[65536];
                    int read = fileInputStream.read(buffer);
                    // Under 4 bytes there is no room for the start bytes and a following marker.
                    if (read < 4) {
                        fileInputStream.close();
                        return false;
                    }
                    // The data must open with 0xFF 0xD8, the JPEG start-of-image marker; any other
                    // start gives false.
                    if ((buffer[0] & 255) == 255 && (buffer[1] & 255) == 216) {
                        for (int i = 2; i < read - 1; i++) {
                            // A marker is 0xFF followed by a non-0xFF byte, so runs of 0xFF are
                            // passed over one byte at a time.
                            if ((buffer[i] & 255) == 255 && (buffer[i + 1] & 255) != 255) {
                                int marker = buffer[i + 1] & 255;
                                if (marker == 194) {
                                    fileInputStream.close();
                                    return true;
                                }
                                // A baseline frame (SOF0) settles the answer as false.
                                if (marker == 192) {
                                    fileInputStream.close();
                                    return false;
                                }
                                // Start and end markers carry no length field, so only the marker
                                // byte is skipped.
                                if (marker == 216 || marker == 217) {
                                    i++;
                                } else {
                                    int lengthIndex = i + 3;
                                    // Scanning stops when the second length byte is outside the
                                    // bytes read.
                                    if (lengthIndex >= read) {
                                        break;
                                    }
                                    // The big-endian length counts its own two bytes but not the
                                    // marker. Adding length+1 here, plus the loop's i++, moves i
                                    // by length+2 to the next marker. Example: FF E0 00 10 at i=2
                                    // gives length 16, so i becomes 19, then 20.
                                    i += ((buffer[lengthIndex] & 255) | ((buffer[i + 2] & 255) << 8)) + 1;
                                }
                            }
                        }
                        fileInputStream.close();
                        return false;
                    }
                    fileInputStream.close();
                    return false;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileInputStream, th);
                    throw th;
                }
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * isCasting is set and playbackEnded cleared before anything is sent. With no connected device
     * or no MediaPlayer capability, nothing is sent and the listener is never called, so isCasting
     * stays true.
     */
    public static final void castMedia(MediaCastActivity mediaCastActivity, MediaInfo mediaInfo, boolean z) {
        mediaCastActivity.isCasting = true;
        mediaCastActivity.playbackEnded = false;
        MediaCastLaunchListener listener = new MediaCastLaunchListener(mediaCastActivity, null);
        // With an active session, only the listener's error path runs and the device gets no
        // request.
        if (SessionManager.hasSession()) {
            listener.onError(new ServiceCommandError("AirPlay: ngu\u1ed3n \u1ea3nh n\u00e0y ch\u01b0a h\u1ed7 tr\u1ee3"));
        } else if (mediaCastActivity.isRokuDevice()) {
            ConnectableDevice connectedDevice = mediaCastActivity.getConnectedDevice();
            MediaPlayer mediaPlayer = connectedDevice != null ? connectedDevice.getCapability(MediaPlayer.class) : null;
            if (mediaPlayer != null) {
                mediaPlayer.displayVideoAudioChannelRoku(mediaInfo.getUrl(), mediaInfo.getTitle(), mediaInfo.getMimeType(), listener);
            }
        } else {
            ConnectableDevice connectedDevice2 = mediaCastActivity.getConnectedDevice();
            MediaPlayer mediaPlayer2 = connectedDevice2 != null ? connectedDevice2.getCapability(MediaPlayer.class) : null;
            if (mediaPlayer2 != null) {
                mediaPlayer2.displayImage(mediaInfo, listener);
            }
        }
    }

    /**
     * Undoes scheduleLoad by hiding the loading state and cancelling the pending delayed task.
     */
    public static final void resetState(MediaCastActivity mediaCastActivity) {
        mediaCastActivity.setLoading(false);
        mediaCastActivity.cancelDelayedTask();
    }

    public static final void scheduleLoad(MediaCastActivity mediaCastActivity, MediaItem2 item, int delayMillis) {
        // Loading is shown during the wait; the delay goes unchanged to runDelayed.
        mediaCastActivity.setLoading(true);
        mediaCastActivity.runDelayed(delayMillis, new LoadMediaTask(item, mediaCastActivity));
    }

    public static final void handleMediaData(MediaItem2 mediaItem2, MediaCastActivity mediaCastActivity) {
        String path = mediaItem2.path;
        // A dead activity is left untouched and nothing is cast.
        if (mediaCastActivity.isActivityAlive()) {
            mediaCastActivity.currentItem = mediaItem2;
            ViewUtils.loadImage(((MediaCastBinding) mediaCastActivity.getBinding()).thumbnail, path);
            // When canShowAds is false the item is not cast. The disconnected text goes to
            // runPlayerTask, result -132 is stored and the activity finishes.
            if (!mediaCastActivity.canShowAds()) {
                mediaCastActivity.runPlayerTask(mediaCastActivity.getString(R.string.disconnected));
                mediaCastActivity.activityResult = -132;
                mediaCastActivity.finish();
                return;
            }
            ViewUtils.show(((MediaCastBinding) mediaCastActivity.getBinding()).pbPhotoProcessing);
            // The previous auto-stop job is cancelled before the new one is stored, so repeated
            // items never leave an older job running.
            Job coroutineJob = mediaCastActivity.autoStopJob;
            if (coroutineJob != null) {
                coroutineJob.cancel((java.util.concurrent.CancellationException) null);
            }
            mediaCastActivity.autoStopJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaCastActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CastActivityDelayJob(mediaCastActivity, null, 1));
            mediaCastActivity.castTitle = path;
            // This loader runs on the IO dispatcher and is not stored, so a later item does not
            // cancel it.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaCastActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MediaDetailLoader(path, null, 1));
            // Without Netcast, a Roku device builds a preview in the background with loading
            // shown. Any other device has the path resolved and launched with force false.
            if (!mediaCastActivity.isNetcastConnected()) {
                if (mediaCastActivity.isRokuDevice()) {
                    mediaCastActivity.setLoading(true);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaCastActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CastPreviewTask(mediaCastActivity, mediaItem2, null, 1));
                    return;
                }
                launchMedia(mediaCastActivity, path, false);
                return;
            }
            ScreenCastApplication screenCastApplication = mediaCastActivity.castApplication;
            // adsEnabled is cleared at once, so this close-and-reload branch runs only once until
            // something sets the flag again.
            if (screenCastApplication != null && screenCastApplication.adsEnabled) {
                screenCastApplication.adsEnabled = false;
                LaunchSession launchSession = screenCastApplication.launchSession;
                Unit unit = null;
                if (launchSession != null) {
                    ConnectableDevice connectedDevice = mediaCastActivity.getConnectedDevice();
                    MediaPlayer mediaPlayer = connectedDevice != null ? connectedDevice.getCapability(MediaPlayer.class) : null;
                    if (mediaPlayer != null) {
                        mediaPlayer.closeMedia(launchSession, new MediaCloseListener(mediaCastActivity, mediaItem2, 1));
                        unit = Unit.INSTANCE;
                    }
                    // The 5000 ms reload is the fallback when there is no launch session or no
                    // MediaPlayer to close it. After closeMedia is sent, nothing is scheduled
                    // here.
                    if (unit == null) {
                        scheduleLoad(mediaCastActivity, mediaItem2, 5000);
                    }
                } else {
                    scheduleLoad(mediaCastActivity, mediaItem2, 5000);
                }
                // Playback control is stopped in both cases, without a listener.
                MediaControl mediaControl = mediaCastActivity.mediaControl;
                if (mediaControl != null) {
                    mediaControl.stop(null);
                    return;
                }
                return;
            }
            // On Netcast with adsEnabled off or no application object, the item loads after a zero
            // delay.
            scheduleLoad(mediaCastActivity, mediaItem2, 0);
        }
    }

    /**
     * The resolver runs on the IO dispatcher inside the activity's lifecycle scope, which cancels
     * it when that lifecycle is destroyed.
     */
    public static final void launchMedia(MediaCastActivity mediaCastActivity, String path, boolean force) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaCastActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MediaPathResolver(mediaCastActivity, path, force, null));
    }
}
