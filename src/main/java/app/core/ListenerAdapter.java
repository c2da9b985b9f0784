/*
 * Handles player events for one of two preview screens, chosen by mode: 0 casts the host to
 * PreviewActivity, and any other value casts it to PreviewActivityLandscape. The first playback
 * state change schedules a delayed action. A player error shows a message and closes the screen. A
 * valid video size fits the player view, posting the work until the view has a size. The run-once
 * flags live on the activities.
 */
package app.core;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.ui.PlayerView;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerAdapter implements Player.Listener {
    /**
     * If the mode does not match the host's real class, a callback throws ClassCastException when
     * it casts the host.
     */
    public final int mode;
    public final BaseCastActivity host;
    /**
     * This listener is used only in mode 0 and stays null until the first size event with a
     * positive width and height.
     */
    private View.OnLayoutChangeListener layoutListener;

    public ListenerAdapter(BaseCastActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override 
    public final void onPlaybackStateChanged(int playbackState) {
        BaseCastActivity host = this.host;
        switch (this.mode) {
            case 0:
                PreviewActivity previewActivity = (PreviewActivity) host;
                // playbackState is ignored: whichever state arrives first triggers the 250 ms
                // delayed action, and the flag stops it from being scheduled again.
                if (!previewActivity.isReady) {
                    previewActivity.runDelayed(250L, new DelayedAction(previewActivity, 2));
                    previewActivity.isReady = true;
                    return;
                }
                return;
            default:
                PreviewActivityLandscape previewActivityLandscape = (PreviewActivityLandscape) host;
                if (!previewActivityLandscape.isLayoutReady) {
                    // This is the same one-time 250 ms delay, using the landscape flag
                    // isLayoutReady.
                    previewActivityLandscape.runDelayed(250L, new PreviewLandscapeProvider(previewActivityLandscape, 2));
                    previewActivityLandscape.isLayoutReady = true;
                    return;
                }
                return;
        }
    }

    @Override 
    public final void onPlayerError(PlaybackException error) {
        int mode = this.mode;
        BaseCastActivity host = this.host;
        // A null error throws here, before any cast or message.
        Intrinsics.checkNotNull(error, "error");
        switch (mode) {
            case 0:
                PreviewActivity activity = (PreviewActivity) host;
                activity.getClass();
                // Three error codes get fixed messages, and every other code shows the load_failed
                // string resource.
                int errorCode = error.errorCode;
                if (errorCode != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
                    if (errorCode != PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                        if (errorCode != PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
                            activity.showToast(activity.getString(R.string.load_failed));
                        } else {
                            activity.showToast("Decoder initialization error");
                        }
                    } else {
                        activity.showToast("File not found");
                    }
                } else {
                    activity.showToast("Network connection error");
                }
                // The activity closes after any player error, whatever message was shown.
                activity.finish();
                return;
            default:
                PreviewActivityLandscape activity2 = (PreviewActivityLandscape) host;
                activity2.getClass();
                int errorCode2 = error.errorCode;
                if (errorCode2 != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
                    if (errorCode2 != PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                        if (errorCode2 != PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
                            activity2.showToast(activity2.getString(R.string.load_failed));
                        } else {
                            activity2.showToast("Decoder initialization error");
                        }
                    } else {
                        activity2.showToast("File not found");
                    }
                } else {
                    activity2.showToast("Network connection error");
                }
                activity2.finish();
                return;
        }
    }

    @Override 
    public final void onVideoSizeChanged(VideoSize videoSize) {
        BaseCastActivity host = this.host;
        Intrinsics.checkNotNull(videoSize, "videoSize");
        switch (this.mode) {
            case 0:
                // A zero or negative dimension is ignored, so size reports without a real frame
                // size change nothing.
                if (videoSize.width > 0 && videoSize.height > 0) {
                    PreviewActivity previewActivity = (PreviewActivity) host;
                    PlayerView playerView = ((ActivityBinding2) previewActivity.getBinding()).playerView;
                    // Before layout the view reports zero size, so the fitting is posted to run
                    // later; once the view is laid out, it fits at once. For example, a 1920x1080
                    // video arriving while the view is 0x0 is posted.
                    if (playerView.getWidth() == 0 || playerView.getHeight() == 0) {
                        playerView.post(new TaskRunner(playerView, videoSize, previewActivity, 15));
                    } else {
                        PreviewActivity.fitVideoToView(playerView, videoSize, previewActivity);
                    }
                    // The previous layout listener is replaced on every valid size event, so fitting
                    // is redone after later layout changes.
                    playerView.removeOnLayoutChangeListener(this.layoutListener);
                    this.layoutListener = new ActivityLayoutListener(previewActivity, 1);
                    playerView.addOnLayoutChangeListener(this.layoutListener);
                    return;
                }
                return;
            default:
                PreviewActivityLandscape previewActivityLandscape = (PreviewActivityLandscape) host;
                // The flag is set after the size check, so only the first size event with a real
                // size is handled.
                if (!previewActivityLandscape.isSurfaceReady) {
                    if (videoSize.width > 0 && videoSize.height > 0) {
                        previewActivityLandscape.isSurfaceReady = true;
                        PlayerView playerView2 = ((ActivityBinding2) previewActivityLandscape.getBinding()).playerView;
                        if (playerView2.getWidth() == 0 || playerView2.getHeight() == 0) {
                            // This is the same deferral as mode 0, with applyAspectRatio called
                            // directly when the view already has a size.
                            playerView2.post(new TaskRunner(playerView2, videoSize, previewActivityLandscape, 16));
                        } else {
                            PreviewActivityLandscape.applyAspectRatio(playerView2, videoSize, previewActivityLandscape);
                        }
                        // The listener is added only once because the flag stays set, and unlike
                        // mode 0, no earlier listener is removed.
                        playerView2.addOnLayoutChangeListener(new LandscapeLayoutListener(previewActivityLandscape, 1));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
