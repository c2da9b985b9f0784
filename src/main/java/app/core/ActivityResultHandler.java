package app.core;

import android.view.View;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Results the media-cast screen waits for when it mirrors a file with sound (the twin of
 * VideoCastCallbacks kinds 7 and 9 on the video-cast screen). Kind 6: the answer to the
 * RECORD_AUDIO request (CastUtilsKt.requestRecordAudioPermission); granted goes on to the screen
 * capture request, refused shows a guide dialog. Kind 9: the screen-capture consent
 * (CastUtilsKt.startDirectMirror); it is kept in eventLogger, and on RESULT_OK the cast service
 * is started and the direct audio mirror follows 680 ms later (MediaCastActionHandler 25).
 */
public final class ActivityResultHandler implements Function1<Object, Unit> {
    public final MediaCastActivity activity;
    public final int kind;

    public ActivityResultHandler(MediaCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object p) {
        MediaCastActivity activity = this.activity;
        switch (this.kind) {
            case 6:
                if ((Boolean) p) {
                    CastUtilsKt.startDirectMirror(activity);
                } else if (NetworkChecker.isAvailable(activity)) {
                    // Each guide dialog is built once and reused; it is not shown again while
                    // visible.
                    Dialog dialog = activity.mirrorLauncher;
                    if (dialog == null || !dialog.isShowing()) {
                        if (activity.mirrorLauncher == null) {
                            MirrorGuideDialog guide = new MirrorGuideDialog(activity, 1);
                            activity.mirrorLauncher = guide;
                            guide.primaryAction = new MediaCastActionHandler(activity, 27);
                            guide.secondaryAction = new MediaCastActionHandler(activity, 29);
                        }
                        if (activity.isActivityAlive()) {
                            activity.mirrorLauncher.show();
                        }
                    }
                } else {
                    Dialog dialog2 = activity.connectLauncher;
                    if (dialog2 == null || !dialog2.isShowing()) {
                        if (activity.connectLauncher == null) {
                            MirrorGuideDialog guide2 = new MirrorGuideDialog(activity, 2);
                            activity.connectLauncher = guide2;
                            guide2.primaryAction = new MediaCastActionHandler(activity, 27);
                            guide2.secondaryAction = () -> {
                                NetworkChecker.openSettings(activity);
                                return Unit.INSTANCE;
                            };
                        }
                        if (activity.isActivityAlive()) {
                            activity.connectLauncher.show();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ActivityResultInfo result = (ActivityResultInfo) p;
                Intrinsics.checkNotNullParameter(result, "activityResult");
                // Kept before branching, so it is stored even when the user declines.
                activity.eventLogger = result;
                if (result.resultCode == Activity.RESULT_OK) {
                    if (!CastUtils.isCastServiceRunning(activity)) {
                        Intent intent = new Intent(activity, CastWebService.class);
                        intent.putExtra("NOTIFICATION_TITLE", activity.getString(R.string.app_name));
                        intent.putExtra("NOTIFICATION_CONTENT", activity.getString(R.string.ready_to_stream));
                        intent.putExtra("IS_STREAMING", false);
                        activity.startForegroundService(intent);
                    }
                    activity.setLoading(true);
                    ((MediaCastBinding) activity.getBinding()).txtActionAds.setVisibility(View.GONE);
                    if (activity.isActivityAlive()) {
                        ((MediaCastBinding) activity.getBinding()).txtActionAds.setVisibility(View.VISIBLE);
                        activity.runDelayed(680L, new MediaCastActionHandler(activity, 25));
                    }
                } else {
                    Dialog dialog3 = activity.castLauncher;
                    if (dialog3 == null || !dialog3.isShowing()) {
                        if (activity.castLauncher == null) {
                            MirrorGuideDialog guide3 = new MirrorGuideDialog(activity, 0);
                            activity.castLauncher = guide3;
                            guide3.primaryAction = new MediaCastActionHandler(activity, 26);
                            guide3.secondaryAction = new MediaCastActionHandler(activity, 27);
                        }
                        if (activity.isActivityAlive()) {
                            activity.castLauncher.show();
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
