package app.core;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import kotlin.Unit;

/**
 * Receives a Boolean cast result and posts a VideoCastTask to the activity's UI thread. The task
 * is built from the stored fields.
 */
public final class CastUiAction implements Applier {
    // Selects which constructor of the UI task is used.
    public final int mode;
    public final VideoCastActivity activity;
    public final MediaInfo mediaInfo;
    public final String title;
    public final String message;
    public final String url;

    /**
     * Mode 1 passes MediaInfo to VideoCastTask before the three strings.
     */
    public CastUiAction(VideoCastActivity activity, MediaInfo mediaInfo, String title, String message, String url) {
        mode = 1;
        this.activity = activity;
        this.mediaInfo = mediaInfo;
        this.title = title;
        this.message = message;
        this.url = url;
    }

    /**
     * Mode 0 passes MediaInfo to VideoCastTask after the three strings. The two orders select
     * different task constructors.
     */
    public CastUiAction(VideoCastActivity activity, String title, String message, String url, MediaInfo mediaInfo) {
        mode = 0;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.url = url;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public final Object apply(Object obj) {
        int currentMode = mode;
        // Unboxing throws if the result is null or not a Boolean.
        boolean booleanValue = (Boolean) obj;
        switch (currentMode) {
            case 0:
                {
                    VideoCastActivity castActivity = activity;
                    String castTitle = title;
                    String castMessage = message;
                    String castUrl = url;
                    MediaInfo info = mediaInfo;
                    castActivity.runOnUiThread(new VideoCastTask(booleanValue, castActivity, castTitle, castMessage, castUrl, info));
                    break;
                }
            // Every mode other than 0 lands here.
            default:
                {
                    VideoCastActivity castActivity = activity;
                    MediaInfo info = mediaInfo;
                    String castTitle = title;
                    String castMessage = message;
                    String castUrl = url;
                    castActivity.runOnUiThread(new VideoCastTask(booleanValue, castActivity, info, castTitle, castMessage, castUrl));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
