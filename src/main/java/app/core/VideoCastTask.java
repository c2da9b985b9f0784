/*
 * Defers one casting step for VideoCastActivity until it is run. The constructor chosen sets mode
 * 0 or 1, and run() branches on that mode and on the local flag. Mode 1 either schedules a
 * CastAction after 3.5 seconds or shows the Roku channel warning and casts the MediaInfo directly.
 * Mode 0 either plays on Roku through CastHelper with a RokuCastFallback or starts a mirror
 * coroutine with a CastUiAction.
 */
package app.core;

import android.view.View;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import java.util.Objects;

public final class VideoCastTask implements Runnable {
    public final boolean local;
    public final VideoCastActivity activity;
    public final String title;
    public final String url;
    public final String mimeType;
    public final MediaInfo mediaInfo;
    public final int mode;

    /**
     * The two constructors take the same values in different orders; this one, with MediaInfo
     * last, selects mode 0.
     */
    public VideoCastTask(boolean local, VideoCastActivity activity, String title, String url, String mimeType, MediaInfo mediaInfo) {

        this.mode = 0;
        this.local = local;
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.mimeType = mimeType;
        this.mediaInfo = mediaInfo;

    }

    /**
     * Putting MediaInfo before the strings selects mode 1.
     */
    public VideoCastTask(boolean local, VideoCastActivity activity, MediaInfo mediaInfo, String title, String url, String mimeType) {

        this.mode = 1;
        this.local = local;
        this.activity = activity;
        this.mediaInfo = mediaInfo;
        this.title = title;
        this.url = url;
        this.mimeType = mimeType;

    }

    @Override
    public final void run() {

        if (this.mode != 0) {
            boolean isLocal = this.local;
            VideoCastActivity castActivity = this.activity;
            MediaInfo info = this.mediaInfo;
            if (isLocal) {
                // Waits 3500 ms through the activity's runDelayed before the CastAction runs.
                castActivity.runDelayed(3500L, new CastAction(castActivity, this.title, this.url, this.mimeType, info, 2));
            } else {
                ((VideoCastBinding) castActivity.getBinding()).layoutWarningRokuChannel.setVisibility(View.VISIBLE);
                // Objects.equals returns false for a null repeatMode, so only an exact
                // "REPEAT_ONE" passes true.
                CastHelper.castMediaInfo(castActivity, Objects.equals(castActivity.repeatMode, "REPEAT_ONE"), info);
            }

        } else {
            boolean isLocal = local;
            VideoCastActivity castActivity = activity;
            String castTitle = title;
            String castUrl = url;
            String castMimeType = mimeType;
            MediaInfo info = mediaInfo;
            if (isLocal) {
                // The RokuCastFallback carries the MediaInfo so that the Roku call has a second
                // path to use.
                CastHelper.playOnRoku(castActivity, castTitle, castUrl, castMimeType, new RokuCastFallback(castActivity, info, 2));
            } else {
                CastUiAction castAction = new CastUiAction(castActivity, info, castTitle, castUrl, castMimeType);
                CastUiHelper.startMirrorCoroutine(castActivity, castAction);
            }
        }

    }
}
