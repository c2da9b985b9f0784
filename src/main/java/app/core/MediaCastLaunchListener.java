package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import kotlin.jvm.functions.Function0;

/**
 * Outcome of a file the media-cast screen sent to the TV's MediaPlayer (CastUtilsKt.castWithDelay,
 * and CastUtilsKt.displayOnRoku through the app's Roku channel): success goes to
 * CastUtilsKt.onCastLaunched with the launch object (the twin of CastResultListener /
 * RokuLaunchListener on the video-cast screen). On failure the caller's fallback runs when one was
 * given; otherwise the failure is counted, the play icon and seek bar are reset and the "having
 * trouble casting?" dialog is offered, as CastHelper.onCastFailed does.
 */
public final class MediaCastLaunchListener implements MediaPlayer.LaunchListener {
    public final MediaCastActivity activity;
    public final Function0 onFailure;

    public MediaCastLaunchListener(MediaCastActivity activity, Function0 onFailure) {
        this.activity = activity;
        this.onFailure = onFailure;
    }

    @Override
    public final void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        CastUtilsKt.onCastLaunched(this.activity, mediaLaunchObject);
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        if (this.onFailure != null) {
            this.onFailure.invoke();
            return;
        }
        MediaCastActivity activity = this.activity;
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics.instance.logEvent("VideoCast_Fail");
        activity.isCasting = false;
        activity.playbackEnded = false;
        activity.setLoading(false);
        if (activity.isActivityAlive()) {
            ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play_media);
            ((MediaCastBinding) activity.getBinding()).seekbarController.setProgress(0);
            new CastIssuesDialog(activity).show();
        }
        // -1211112 marks failure; onCastLaunched sets -1211.
        activity.activityResult = -1211112;
    }
}
