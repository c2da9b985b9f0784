/*
 * Routes asynchronous results from the mirroring flow back into a shared DirectMirrorController,
 * choosing the branch by the case index fixed at construction. Several branches chain further work
 * onto the same controller: case 4 and the default start a mirror coroutine whose result comes
 * back through a new handler of case 0 or 2, and case 5 connects to a device with a case 1 handler
 * for the outcome. Case 3 takes the screen-capture permission result; a grant starts the cast
 * service and then, by mode, hands the grant to MediaProjectionUtils or stops projection and
 * schedules a follow-up, while a denial shows a guide dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Single Applier that dispatches on caseIndex to one of the controller's callbacks. Cases 0 to 2, 4
 * and 6 and above cast the argument to Boolean, case 3 expects an ActivityResultInfo and case 5
 * a DeviceHandle (the AirPlay route check's error entry) or null. Any other argument type throws ClassCastException. Every case returns
 * Unit.INSTANCE.
 */
public final  class MirrorActionHandler implements Applier {
    /**
     * Chosen by the creator; 0 to 5 have their own branches and every other value, negative
     * included, runs the default branch.
     */
    public final int caseIndex;
  public final DirectMirrorController state;

    public MirrorActionHandler(DirectMirrorController controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = controller;
    }

    @Override
    public final Object apply(Object object) {
        int i = this.caseIndex;
        Unit unit =  Unit.INSTANCE;
        DirectMirrorController controller = state;
        switch (i) {
            case 0:
            {
                boolean channelOpen = ((Boolean) object).booleanValue();
                // runOnUiThread lets the runnable touch views whatever thread delivered the
                // result. The trailing 0 separates this result from case 2's, which passes 1.
                controller.activity.runOnUiThread(new MirrorResultRunnable(channelOpen, controller, 0));
                return unit;
            }
            case 1:
            {
                boolean failed = ((Boolean) object).booleanValue();
                // Loading is hidden whatever the outcome; only a true result also shows the
                // connection_error message.
                controller.overlay.hideLoading();
                if (failed) {
                    controller.activity.runPlayerTask(controller.activity.getString(R.string.connection_error));
                }
                return unit;
            }
            case 2:
            {
                boolean channelOpen = ((Boolean) object).booleanValue();
                controller.activity.runOnUiThread(new MirrorResultRunnable(channelOpen, controller, 1));
                return unit;
            }
            case 3:
            {
                ActivityResultInfo resultInfo = (ActivityResultInfo) object;
                // Stored before branching because the mode 3 path reads data and resultCode back
                // out of controller.sessionState.
                controller.sessionState = resultInfo;
                StreamController streamController = controller.overlay;
                BaseCastActivity castActivity = controller.activity;
                // -1 is Android's RESULT_OK, meaning the user granted the capture.
                if (resultInfo.resultCode == -1) {
                     // Analytics.secondaryInstance is created with argument 2 on first use; the
                     // deny branch does the same, so whichever runs first creates it.
                     if (Analytics.secondaryInstance == null) {
                         Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.secondaryInstance;
                     Intrinsics.checkNotNull(analytics);
                      analytics.logEvent("Accept_Permission_Record_Screen");
                    // From API 34 the service is started every time; below that it is started only
                    // when CastUtils reports it is not already running.
                    if (Build.VERSION.SDK_INT >= 34) {
                        controller.startCastService();
                    } else if (!CastUtils.isCastServiceRunning(castActivity) && Build.VERSION.SDK_INT < 34) {
                        controller.startCastService();
                    }
                    int mode = controller.mode;
                    // Mode 2 stops projection and schedules task 8, mode 3 hands the grant over;
                    // any other mode does nothing beyond starting the service.
                    if (mode != 2) {
                        if (mode == 3) {
                             // The grant goes where the service's START_DIRECT_AUDIO receiver takes it from.
                             MediaProjectionUtils manager = MediaProjectionUtils.Companion.getInstance();
                            Intent data = null;
                            ActivityResultInfo sessionState = controller.sessionState;
                            if (sessionState != null) {
                                data = sessionState.data;
                            }
                             Intrinsics.checkNotNull(data);
                            ActivityResultInfo sessionState2 = controller.sessionState;
                            Integer resultCode = sessionState2 != null ? Integer.valueOf(sessionState2.resultCode) : null;
                             Intrinsics.checkNotNull(resultCode);
                            manager.setData(data, resultCode.intValue());
                             long currentTime = System.currentTimeMillis();
                            long timeStart = PrefsStore.getLong("TIME_START_DIRECT_MIRROR");
                             // Within 1500 ms of TIME_START_DIRECT_MIRROR the delay tops up to
                             // 1500 ms plus delayMs, e.g. 600 ms elapsed and delayMs 100 gives
                             // 1500 - 600 + 100 = 1000; past 1500 ms, or with AirPlayCheck
                             // enabled, it is 100.
                             int maxDelay = (AirPlayCheck.isEnabled() || currentTime - timeStart > 1500) ? 100 : 1500 - ((int) (currentTime - timeStart)) + controller.delayMs;
                             // Reset so any extra delay set on the controller applies to one grant
                             // only.
                             controller.delayMs = 100;
                            streamController.showLoading();
                             // Task 9 fires after a fixed 10 s, while task 10 runs after the
                             // computed delay.
                             castActivity.runDelayed(10000, new MirrorTask(controller, 9));
                             castActivity.runDelayed(maxDelay, new MirrorTask(controller, 10));
                        }
                    } else {
                         Message message = null;
                        // A what=1 message goes out only when the controller has a mirror handler;
                        // projection is stopped either way.
                        if (controller.mirrorHandler != null) {
                             Handler handler = controller.mirrorHandler;
                            if (handler != null) {
                                message = handler.obtainMessage(1);
                            }
                             if (message != null) {
                                message.sendToTarget();
                            }
                        }
                         controller.application.stopProjection();
                         // Task 8 runs 500 ms after projection is stopped.
                         castActivity.runDelayed(500, new MirrorTask(controller, 8));
                    }
                } else {
                     if (Analytics.secondaryInstance == null) {
                         Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics2 = Analytics.secondaryInstance;
                     Intrinsics.checkNotNull(analytics2);
                      analytics2.logEvent("Deny_Permission_Record_Screen");
                    // The guide dialog is built once, kept in connectTimeoutTask and reused, and
                    // shown only when not already on screen and the activity is alive, so repeated
                    // denials don't stack dialogs.
                    Dialog dialog = controller.connectTimeoutTask;
                    if (dialog == null || !dialog.isShowing()) {
                        if (controller.connectTimeoutTask == null) {
                             MirrorGuideDialog mirrorGuideDialog = new MirrorGuideDialog(castActivity, 0);
                            // Both dialog buttons act back on this controller, through tasks 12
                            // and 13.
                            mirrorGuideDialog.primaryAction = new MirrorTask(controller, 12);
                            mirrorGuideDialog.secondaryAction = new MirrorTask(controller, 13);
                            controller.connectTimeoutTask = mirrorGuideDialog;
                        }
                         if (castActivity.isActivityAlive()) {
                             Dialog dialog2 = controller.connectTimeoutTask;
                             if (dialog2 != null) {
                                dialog2.show();
                            }
                        }
                    }
                    // Loading is hidden on denial whether or not the dialog was shown.
                    streamController.hideLoading();
                }
                return unit;
            }
            case 4:
            {
                boolean isMirror = ((Boolean) object).booleanValue();
                 BaseCastActivity castActivity2 = controller.activity;
                // True sends the Roku video directly; false starts a mirror coroutine whose
                // Boolean result comes back through a case 0 handler and on to the UI thread.
                if (isMirror) {
                    controller.sendRokuVideo();
                } else {
                     ActivityHelper playbackHelper = castActivity2.getPlaybackHelper();
                     MirrorActionHandler handler2 = new MirrorActionHandler(controller, 0);
                     ActivityHelper.startMirrorCoroutine(castActivity2, handler2);
                }
                return unit;
            }
            case 5:
            {
                // A null value starts casting at once; otherwise the old connector is released
                // before a new one connects to the handle's device, with task 0 and a case 1
                // handler for the result.
                DeviceHandle error = (DeviceHandle) object;
                 BaseCastActivity castActivity3 = controller.activity;
                // If the activity is gone the result is dropped and the controller is left
                // unchanged.
                if (castActivity3.isActivityAlive()) {
                    if (error == null) {
                        controller.overlay.hideLoading();
                        controller.startCasting();
                    } else {
                         DeviceConnector2 connector = controller.launcher;
                        if (connector != null) {
                            connector.release();
                        }
                        DeviceConnector2 connector2 = new DeviceConnector2(castActivity3);
                        AdLoader2.connect(castActivity3, error, connector2, new MirrorTask(controller, 0), new MirrorActionHandler(controller, 1));
                        // Kept on the controller so the next case 5 result releases it before
                        // connecting again.
                        controller.launcher = connector2;
                    }
                }
                return unit;
            }
            default:
            {
                 BaseCastActivity castActivity4 = controller.activity;
                // True starts direct audio with false; false runs the mirror coroutine whose
                // result returns through a case 2 handler, which posts runnable kind 1.
                if (((Boolean) object).booleanValue()) {
                    controller.startDirectAudio(false);
                } else {
                     ActivityHelper playbackHelper2 = castActivity4.getPlaybackHelper();
                     MirrorActionHandler handler3 = new MirrorActionHandler(controller, 2);
                     ActivityHelper.startMirrorCoroutine(castActivity4, handler3);
                }
                return unit;
            }
        }
    }
}
