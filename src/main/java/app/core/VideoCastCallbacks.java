/*
 * Routes events from VideoCastActivity through one apply method. The classId fixed at construction
 * picks the branch and what the argument must be: a clicked View, a Boolean flag or an
 * ActivityResultInfo. Branches act only through the activity's fields and helpers: they toggle the
 * player and bottom sheet, start activities or the cast web service, and build MirrorGuideDialog
 * instances once, store them on the activity and reuse them. Analytics.secondaryInstance is
 * created by whichever logging branch runs first, so later events go to that same instance.
 * Whenever apply returns normally it returns Unit.INSTANCE.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

// Callbacks of VideoCastActivity, selected by classId.
public final class VideoCastCallbacks implements Applier {
    /**
     * Fixed per instance. One activity can hold several callbacks with different ids, as case 6
     * does when it builds one with id 4.
     */
    public final int classId;
    public final VideoCastActivity activity;

    public VideoCastCallbacks(VideoCastActivity videoCastActivity, int classId) {
        this.classId = classId;
        this.activity = videoCastActivity;
    }

    /**
     * The argument must match the type the branch casts to. A wrong type throws
     * ClassCastException, and a null Boolean throws NullPointerException when unboxed.
     */
    @Override
    public final Object apply(Object p) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // checkNotNullParameter throws if the clicked view is null, so the branch never
                // runs with a null view.
                Intrinsics.checkNotNullParameter((View) p, "it");

                // Nothing is checked first, so any click reports the device as unsupported through
                // runPlayerTask.
                this.activity.runPlayerTask(this.activity.getString(R.string.device_not_supported));

                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((View) p, "it");

                // The shared analytics instance is created only when still null. Every logging
                // branch below repeats this check-and-create step.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("VideoCastScr_CloseVideoList_Clicked");
                
                // The player is shown before the sheet collapses, so it is already visible while
                // the backdrop fades.
                this.activity.setPlayerVisible(true);
                
                BottomSheetBehavior bottomSheetBehavior = this.activity.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    
                    // The backdrop fades to fully transparent, and FadeEndAction runs once the
                    // animation ends.
                    View view = ((VideoCastBinding) this.activity.getBinding()).bgBtnSheet;
                    view.animate().alpha(0.0f).withEndAction(new FadeEndAction(view, 6));
                    
                    return unit;
                }
                // Reached only when bottomSheetBehavior was never set. The intrinsic throws, so
                // this branch never returns normally.
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter((View) p, "it");

                VideoCastBinding videoCastBinding2 = (VideoCastBinding) this.activity.getBinding();
                // This is an exact comparison with 1.0, so taps on the backdrop while it is fading
                // (alpha between 0 and 1) or hidden do nothing and only return unit.
                if (videoCastBinding2.bgBtnSheet.getAlpha() == 1.0f) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics2 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics2);
                    analytics2.logEvent("VideoCastScr_Space_Clicked");
                    
                    this.activity.setPlayerVisible(true);
                    
                    BottomSheetBehavior bottomSheetBehavior2 = this.activity.bottomSheetBehavior;
                    if (bottomSheetBehavior2 != null) {
                        bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        
                        View view2 = ((VideoCastBinding) this.activity.getBinding()).bgBtnSheet;
                        view2.animate().alpha(0.0f).withEndAction(new FadeEndAction(view2, 5));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                }
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((View) p, "it");

                // Pending work is cleared before leaving for the chat screen, which receives
                // cast_video_fail under EXTRA_ACTIVE_SCREEN.
                this.activity.resetPendingJob();
                
                Intent intent = new Intent(this.activity, AiChatActivity.class);
                intent.putExtra("EXTRA_ACTIVE_SCREEN", "cast_video_fail");
                this.activity.startActivity(intent, null);
                
                return unit;
            case 4:
                boolean bool = (Boolean) p;
                // The flag goes to the UI thread unchanged, and VideoCastUiAction variant 0 acts
                // on it. Case 8 follows the same pattern with variant 1.
                this.activity.runOnUiThread(new VideoCastUiAction(bool, this.activity, 0));
                return unit;
            case 5:
                boolean bool2 = (Boolean) p;
                // Only a false flag disconnects the media; true is ignored.
                if (!bool2) {
                    this.activity.disconnectMedia();
                }
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((View) p, "it");

                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics3 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics3);
                analytics3.logEvent("Video_Cast_Add_Channel_Now_Click");
                
                // The stored flag, which defaults to false, chooses between an in-place dialog and
                // the separate AddChannelRokuActivity screen started for result.
                if (PrefsStore.getBoolean("COUNTRY_OPEN_STORE_CHANNEL", false)) {
                    ActivityHelper playbackHelper = this.activity.getPlaybackHelper();
                    // The nested callback with id 4 receives the channel-store result and posts it
                    // to the UI thread: the Roku channel dialog answers true once the channel is
                    // installed ("Start casting") and false when it is closed.
                    VideoCastCallbacks videoCastCallbacks = new VideoCastCallbacks(this.activity, 4);
                    // getClass() is called only for its side effect: it throws
                    // NullPointerException if the helper is null, before any dialog is shown.
                    playbackHelper.getClass();
                    CastUiHelper.showCastDialog(this.activity, () -> videoCastCallbacks.apply(true), () -> videoCastCallbacks.apply(false));
                } else {
                    Intent intent2 = new Intent(this.activity, AddChannelRokuActivity.class);
                    // The result comes back to the activity under this request code.
                    this.activity.startActivityForResult(intent2, 1143342234, null);
                }
                return unit;
            case 7:
                boolean lifecycle = (Boolean) p;
                // True starts screen mirroring directly. False shows one of two guide dialogs,
                // chosen by network availability.
                if (lifecycle) {
                    CastHelper.startScreenMirror(this.activity);
                } else {
                    this.activity.getPermissionHelper().getClass();
                    if (NetworkChecker.isAvailable(this.activity)) {
                        Dialog dialog = this.activity.deviceLauncher;
                        // A dialog that is already showing is left alone, so repeated false flags
                        // never stack dialogs. The dialog is built once, its two actions are wired
                        // to VideoCastDialogAction ids 5 and 6, and it is reused afterwards.
                        if (dialog == null || !dialog.isShowing()) {
                            if (this.activity.deviceLauncher == null) {
                                MirrorGuideDialog mirrorGuideDialog = new MirrorGuideDialog(this.activity, 1);
                                this.activity.deviceLauncher = mirrorGuideDialog;
                                mirrorGuideDialog.primaryAction = new VideoCastDialogAction(this.activity, 5);
                                mirrorGuideDialog.secondaryAction = new VideoCastDialogAction(this.activity, 6);
                            }
                            // Showing is skipped when the activity is no longer alive, but the
                            // dialog stays stored for a later call.
                            if (this.activity.isActivityAlive()) {
                                Dialog dialog2 = this.activity.deviceLauncher;
                                if (dialog2 != null) {
                                    dialog2.show();
                                }
                            }
                        }
                    } else {
                        // Same pattern as the connected branch, with the dialog kept in
                        // settingsLauncher and action ids 3 and 4.
                        Dialog dialog3 = this.activity.settingsLauncher;
                        if (dialog3 == null || !dialog3.isShowing()) {
                            if (this.activity.settingsLauncher == null) {
                                MirrorGuideDialog mirrorGuideDialog2 = new MirrorGuideDialog(this.activity, 2);
                                this.activity.settingsLauncher = mirrorGuideDialog2;
                                mirrorGuideDialog2.primaryAction = new VideoCastDialogAction(this.activity, 3);
                                mirrorGuideDialog2.secondaryAction = new VideoCastDialogAction(this.activity, 4);
                            }
                            if (this.activity.isActivityAlive()) {
                                Dialog dialog4 = this.activity.settingsLauncher;
                                if (dialog4 != null) {
                                    dialog4.show();
                                }
                            }
                        }
                    }
                }
                return unit;
            case 8:
                boolean bool3 = (Boolean) p;
                this.activity.runOnUiThread(new VideoCastUiAction(bool3, this.activity, 1));
                return unit;
            case 9:
                ActivityResultInfo result = (ActivityResultInfo) p;
                Intrinsics.checkNotNullParameter(result, "activityResult");

                // The result is stored before its code is checked, so the activity keeps it
                // whether or not the request was approved.
                this.activity.playbackHolder = result;
                
                if (result.resultCode == Activity.RESULT_OK) {
                    // The foreground service starts only if it is not already running, with
                    // IS_STREAMING set to false. The screen lock update follows in both cases.
                    if (!CastUtils.isCastServiceRunning(this.activity)) {
                        Intent intent3 = new Intent(this.activity, CastWebService.class);
                        intent3.putExtra("NOTIFICATION_TITLE", this.activity.getString(R.string.app_name));
                        intent3.putExtra("NOTIFICATION_CONTENT", this.activity.getString(R.string.ready_to_stream));
                        intent3.putExtra("IS_STREAMING", false);
                        this.activity.startForegroundService(intent3);
                    }
                    
                    this.activity.updateScreenLock(true);
                    
                    // The text is hidden first and then shown again only if the activity is still
                    // alive, followed by a follow-up action after 680 ms.
                    ((VideoCastBinding) this.activity.getBinding()).txtActionAds.setVisibility(View.GONE);
                    
                    if (this.activity.isActivityAlive()) {
                        ((VideoCastBinding) this.activity.getBinding()).txtActionAds.setVisibility(View.VISIBLE);
                        this.activity.runDelayed(680L, new VideoCastAction(this.activity, 26));
                    }
                } else {
                    // Any code other than RESULT_OK, such as a cancel, shows the pickFileLauncher
                    // guide dialog. It is built once, with VideoCastAction 29 as its primary
                    // action and VideoCastDialogAction 0 as its secondary one.
                    Dialog dialog5 = this.activity.pickFileLauncher;
                    if (dialog5 == null || !dialog5.isShowing()) {
                        if (this.activity.pickFileLauncher == null) {
                            MirrorGuideDialog mirrorGuideDialog3 = new MirrorGuideDialog(this.activity, 0);
                            this.activity.pickFileLauncher = mirrorGuideDialog3;
                            mirrorGuideDialog3.primaryAction = new VideoCastAction(this.activity, 29);
                            mirrorGuideDialog3.secondaryAction = new VideoCastDialogAction(this.activity, 0);
                        }
                        if (this.activity.isActivityAlive()) {
                            Dialog dialog6 = this.activity.pickFileLauncher;
                            if (dialog6 != null) {
                                dialog6.show();
                            }
                        }
                    }
                }
                return unit;
            default:
                // Reached for any classId outside 0 to 9. True reports the failure through
                // CastHelper; false records a success.
                boolean castFailure = (Boolean) p;
                if (castFailure) {
                    CastHelper.onCastFailed(this.activity);
                } else {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics4 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics4);
                    analytics4.logEvent("VideoCast_Success");

                    // Counts successful casts: a stored 3 becomes 4, which is saved and then
                    // logged as the string "4".
                    int value = PrefsStore.getInt("COUNT_CAST_SC");
                    int castCount = value + 1;
                    PrefsStore.putInt(castCount, "COUNT_CAST_SC");
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics secondaryInstance = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(secondaryInstance);

                    // Only the cast count is passed to the quality signal; every other field is
                    // null.
                    Analytics.logQualitySignal(secondaryInstance, null, null, null, String.valueOf(castCount), null, null, null, null, null, null, null, null, 4087);
                    // Written only while it is still zero, so later successes leave the earlier
                    // timestamp in place.
                    if (AdManager.firstCastTime == 0L) {
                        AdManager.firstCastTime = System.currentTimeMillis();
                    }
                    // The activity's resultCode is assigned before resetPlaybackState runs.
                    this.activity.resultCode = -1211;
                    
                    CastHelper.resetPlaybackState(this.activity);
                }
                return unit;
        }
    }
}
