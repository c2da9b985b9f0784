package app.core;

import common.ActivityConnectionTypeBinding;
import android.app.Dialog;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import kotlin.Unit;

/**
 * The kind selects both the handler and the runtime types. For 0 and 1, the target is the screen
 * and the argument is the audio-permission Boolean. For any other kind, the target is a
 * DeviceScanFragment and the argument is an Intent.
 */
public final class PermissionDialogAction implements Applier {
    public final int kind;
    public final boolean isTv;
    public final Object target;

    public PermissionDialogAction(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.isTv = z;
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch returns the same unit value; the work happens through side effects.
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj2 = this.target;
        boolean z = this.isTv;
        switch (i) {
            case 1:
                DirectMirrorController directMirrorController = (DirectMirrorController) obj2;
                if (((Boolean) obj).booleanValue()) {
                    // The shared tracker is created lazily the first time any branch logs.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    tracker.logEvent("Accept_Permission_Audio");
                    // Granted: mode 3 is set before mirroring starts, so the start uses it.
                    directMirrorController.mode = 3;
                    directMirrorController.beginDirectMirror();
                    break;
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker2 = Analytics.instance;
                    tracker2.logEvent("Deny_Permission_Audio");
                    // Denied on a TV: mirroring still starts in the fallback mode, and the user is
                    // told it runs without sound.
                    if (z) {
                        directMirrorController.mode = directMirrorController.activity.getFallbackMode();
                        directMirrorController.beginDirectMirror();
                        BaseCastActivity context = directMirrorController.activity;
                        context.runPlayerTask(context.getString(R.string.cast_duo_will_cast_without_sound));
                        break;
                    } else {
                        BaseCastActivity activity = directMirrorController.activity;
                        // getClass() throws if the permission helper is null.
                        activity.getPermissionHelper().getClass();
                        // When canRequest is true, the retry dialog is shown. Otherwise the
                        // settings dialog is shown.
                        if (NetworkChecker.canRequest(activity)) {
                            Dialog dialog = directMirrorController.retryTask;
                            // A dialog that is already showing is left alone, so it never opens
                            // twice.
                            if (dialog != null && dialog.isShowing()) {
                                break;
                            } else {
                                // The dialog and its two handlers are created once and then
                                // reused.
                                if (directMirrorController.retryTask == null) {
                                    MirrorGuideDialog dialog2 = new MirrorGuideDialog(activity, 1);
                                    directMirrorController.retryTask = dialog2;
                                    dialog2.primaryAction = new MirrorTask(directMirrorController, 4);
                                    dialog2.secondaryAction = new MirrorTask(directMirrorController, 5);
                                }
                                // The dialog is shown only when the activity allows it; otherwise
                                // nothing happens.
                                if (activity.canShowDialog()) {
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
                            // The overlay is hidden before the settings dialog is offered.
                            directMirrorController.overlay.hide();
                            Dialog dialog4 = directMirrorController.reconnectTask;
                            if (dialog4 != null && dialog4.isShowing()) {
                            } else {
                                if (directMirrorController.reconnectTask == null) {
                                    MirrorGuideDialog dialog5 = new MirrorGuideDialog(activity, 2);
                                    directMirrorController.reconnectTask = dialog5;
                                    dialog5.primaryAction = new MirrorTask(directMirrorController, 6);
                                    dialog5.secondaryAction = new MirrorTask(directMirrorController, 7);
                                }
                                if (activity.canShowDialog()) {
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
            case 0:
                ConnectionTypeActivity connectionTypeActivity = (ConnectionTypeActivity) obj2;
                Boolean isGranted = (Boolean) obj;
                int i2 = ConnectionTypeActivity.DEFAULT_MODE;
                if (isGranted.booleanValue()) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker4 = Analytics.instance;
                    tracker4.logEvent("Accept_Permission_Audio");
                    connectionTypeActivity.connectionMode = 3;
                    connectionTypeActivity.startDirectMirror();
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker5 = Analytics.instance;
                    tracker5.logEvent("Deny_Permission_Audio");
                    if (z) {
                        // Denied on a TV: the fallback mode is used and mirroring starts without a
                        // dialog.
                        connectionTypeActivity.connectionMode = connectionTypeActivity.getFallbackMode();
                        connectionTypeActivity.startDirectMirror();
                    } else {
                        final ConnectionTypeActivity context2 = connectionTypeActivity;
                        context2.getPermissionHelper().getClass();
                        if (NetworkChecker.canRequest(context2)) {
                            Dialog dialog7 = connectionTypeActivity.rationaleDialog;
                            if (dialog7 != null && dialog7.isShowing()) {
                                break;
                            } else {
                                if (connectionTypeActivity.rationaleDialog == null) {
                                    connectionTypeActivity.rationaleDialog = new MirrorGuideDialog(connectionTypeActivity, 1);
                                }
                                // Unlike the other dialogs, the handlers and dismiss listener are
                                // reattached on every show.
                                MirrorGuideDialog dialog8 = connectionTypeActivity.rationaleDialog;
                                if (dialog8 != null) {
                                    dialog8.primaryAction = new ClickAction(connectionTypeActivity, 2);
                                }
                                if (dialog8 != null) {
                                    dialog8.secondaryAction = new ClickAction(context2, 3);
                                }
                                if (dialog8 != null) {
                                    dialog8.setOnDismissListener(new DismissListener(context2, 0));
                                }
                                // The flag is cleared before the rationale dialog appears.
                                context2.awaitingPermissionResult = false;
                                if (context2.canShowDialog()) {
                                    Dialog dialog9 = connectionTypeActivity.rationaleDialog;
                                    if (dialog9 != null) {
                                        dialog9.show();
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            ((ActivityConnectionTypeBinding) connectionTypeActivity.getBinding()).loadingAdsLayout.setVisibility(8);
                            // Loading is hidden (8 is View.GONE) and cancelled, and the buttons
                            // are refreshed before the settings dialog appears.
                            connectionTypeActivity.cancelLoading();
                            connectionTypeActivity.updateButtons();
                            Dialog dialog10 = connectionTypeActivity.settingsDialog;
                            if (dialog10 != null && dialog10.isShowing()) {
                                break;
                            } else {
                                if (connectionTypeActivity.settingsDialog == null) {
                                    MirrorGuideDialog dialog11 = new MirrorGuideDialog(connectionTypeActivity, 2);
                                    connectionTypeActivity.settingsDialog = dialog11;
                                    dialog11.primaryAction = new ClickAction(connectionTypeActivity, 4);
                                    dialog11.secondaryAction = new ClickAction(context2, 5);
                                }
                                if (connectionTypeActivity.canShowDialog()) {
                                    if (Analytics.instance == null) {
                                        Analytics.instance = new Analytics(2);
                                    }
                                    Analytics tracker6 = Analytics.instance;
                                    tracker6.logEvent("Show_Dlg_Setting_Permission_Audio");
                                    Dialog dialog12 = connectionTypeActivity.settingsDialog;
                                    if (dialog12 != null) {
                                        dialog12.show();
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                Intent intent = (Intent) obj;
                // Extra keys are matched by exact string, so they keep their spelling as written.
                intent.putExtra("OPEN_WEB_MIRROR", true);
                OnboardActivity onboardActivity = ((DeviceScanFragment) obj2).activity;
                // Without an onboarding activity, the first-open flag defaults to false.
                intent.putExtra("FIST_OPEN", onboardActivity != null ? onboardActivity.isFirstOpen : false);
                intent.putExtra("ANDROID_TV", z);
                break;
        }
        return unit;
    }
}
