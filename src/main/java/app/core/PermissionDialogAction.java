/*
 * Applier whose behavior depends on kind. Kind 1 handles the answer to an audio-permission
 * request, where value is a Boolean and target is a DirectMirrorController. Any other kind treats
 * value as an Intent and target as a DeviceScanFragment, and adds web-mirror extras to that
 * Intent. In both branches apply returns Unit.
 */
package app.core;

import common.ActivityConnectionTypeBinding;
import android.app.Dialog;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import kotlin.Unit;

public final class PermissionDialogAction implements Applier {
    /**
     * Must match the type of target; a mismatch fails with ClassCastException when apply casts it.
     */
    public final int kind;
    public final boolean isTv;
    public final Object target;

    public PermissionDialogAction(Object target, boolean isTv, int kind) {
        this.kind = kind;
        this.target = target;
        this.isTv = isTv;
    }

    @Override
    public final Object apply(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 1:
                DirectMirrorController directMirrorController = (DirectMirrorController) this.target;
                if (((Boolean) value).booleanValue()) {
                    // The Analytics singleton is created lazily on first use; the same check is
                    // repeated before each logEvent call below.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    tracker.logEvent("Accept_Permission_Audio");
                    // Permission granted: mirroring starts in mode 3.
                    directMirrorController.mode = 3;
                    directMirrorController.beginDirectMirror();
                    break;
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker2 = Analytics.instance;
                    tracker2.logEvent("Deny_Permission_Audio");
                    // Denied on a TV: the mode falls back to the activity's device type, mirroring
                    // still starts, and the cast-without-sound message is passed to runPlayerTask.
                    if (this.isTv) {
                        directMirrorController.mode = directMirrorController.activity.getDeviceType();
                        directMirrorController.beginDirectMirror();
                        BaseCastActivity context = directMirrorController.activity;
                        context.runPlayerTask(context.getString(R.string.cast_duo_will_cast_without_sound));
                        break;
                    } else {
                        BaseCastActivity activity = directMirrorController.activity;
                        activity.getPermissionHelper().getClass();
                        // Denied elsewhere: when NetworkChecker.canRequest is true, the type-1
                        // guide dialog (retryTask) is shown. Otherwise loading is hidden and the
                        // type-2 guide dialog (reconnectTask) is shown.
                        if (NetworkChecker.canRequest(activity)) {
                            Dialog dialog = directMirrorController.retryTask;
                            // A dialog already on screen is left alone, so repeated denials do not
                            // stack copies.
                            if (dialog != null && dialog.isShowing()) {
                                break;
                            } else {
                                // Each dialog is built once and reused; its two MirrorTask actions
                                // (4/5 here, 6/7 below) are set only at creation.
                                if (directMirrorController.retryTask == null) {
                                    MirrorGuideDialog dialog2 = new MirrorGuideDialog(activity, 1);
                                    directMirrorController.retryTask = dialog2;
                                    dialog2.primaryAction = new MirrorTask(directMirrorController, 4);
                                    dialog2.secondaryAction = new MirrorTask(directMirrorController, 5);
                                }
                                // Nothing is shown while isActivityAlive reports false, but the
                                // dialog is kept for a later attempt.
                                if (activity.isActivityAlive()) {
                                    Dialog dialog3 = directMirrorController.retryTask;
                                    if (dialog3 != null) {
                                        dialog3.show();
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            // Loading is hidden even when the settings dialog is already showing.
                            directMirrorController.overlay.hideLoading();
                            Dialog dialog4 = directMirrorController.reconnectTask;
                            if (dialog4 != null && dialog4.isShowing()) {
                            } else {
                                if (directMirrorController.reconnectTask == null) {
                                    MirrorGuideDialog dialog5 = new MirrorGuideDialog(activity, 2);
                                    directMirrorController.reconnectTask = dialog5;
                                    dialog5.primaryAction = new MirrorTask(directMirrorController, 6);
                                    dialog5.secondaryAction = new MirrorTask(directMirrorController, 7);
                                }
                                if (activity.isActivityAlive()) {
                                    if (Analytics.instance == null) {
                                        Analytics.instance = new Analytics(2);
                                    }
                                    Analytics tracker3 = Analytics.instance;
                                    // The event is logged only when the dialog is actually about
                                    // to be shown.
                                    tracker3.logEvent("Show_Dlg_Setting_Permission_Audio");
                                    Dialog dialog6 = directMirrorController.reconnectTask;
                                    if (dialog6 != null) {
                                        dialog6.show();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // role(s) kind 0 (ConnectionTypeActivity audio-permission answer) moved to held/copies/app/core/PermissionDialogAction.roles.java: nothing constructs them (only kind 1 is built; the members they call, rationaleDialog/settingsDialog/awaitingPermissionResult/cancelLoading/getFallbackMode, exist nowhere)
            default:
                // The Intent is changed in place; the caller gets Unit back, not the Intent.
                Intent intent = (Intent) value;
                intent.putExtra("OPEN_WEB_MIRROR", true);
                OnboardActivity onboardActivity = ((DeviceScanFragment) this.target).getOnboardActivity();
                // FIST_OPEN comes from the onboarding activity's isFirstOpen, and is false when
                // the fragment has no OnboardActivity.
                intent.putExtra("FIST_OPEN", onboardActivity != null ? onboardActivity.isFirstOpen : false);
                intent.putExtra("ANDROID_TV", this.isTv);
                break;
        }
        return unit;
    }
}
