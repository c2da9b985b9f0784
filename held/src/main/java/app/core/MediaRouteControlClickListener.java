/*
 * Click handler whose behaviour is chosen by buttonIndex and acts on the dialog it was built with.
 * Index 0 handles the two standard dialog buttons, the playback control and the close control.
 * Index 1 only dismisses, and index 2 launches the media session's activity and then dismisses.
 * Any other index flips the dialog's d1 flag and refreshes it. A playback click picks pause, stop
 * or play from the current playback state and announces the chosen action to accessibility
 * services.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class MediaRouteControlClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final androidx.mediarouter.app.d dialog;

    public MediaRouteControlClickListener(androidx.mediarouter.app.d dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.buttonIndex;
        if (i == 0) {
            androidx.mediarouter.app.d dialog = this.dialog;
            Context context = dialog.h0;
            AccessibilityManager accessibilityManager = dialog.m1;
            int id = view.getId();
            // button1 and button2 are the standard positive and negative dialog button ids, and
            // both take the unselect-and-dismiss branch below.
            if (id != android.R.id.button1 && id != android.R.id.button2) {
                if (id == R.id.mr_control_playback_ctrl) {
                    MediaRouteSession mediaRouteSession = dialog.R0;
                    if (mediaRouteSession != null) {
                        PlaybackStateCompat playbackStateCompat = dialog.T0;
                        if (playbackStateCompat != null) {
                            // 3 is the playing state; the masks are the allowed pause/stop/play actions
                            boolean playing = playbackStateCompat.X == 3;
                            int messageId = 0;
                            // The checks run in order, so a playing session that allows pausing is
                            // paused rather than stopped; if no allowed action matches, messageId
                            // stays 0 and nothing is announced.
                            if (playing && (playbackStateCompat.b0 & 0x202L) != 0L) {
                                mediaRouteSession.getTransportControls().a.pause();
                                messageId = R.string.mr_controller_pause;
                            } else if (playing && (playbackStateCompat.b0 & 1L) != 0L) {
                                mediaRouteSession.getTransportControls().a.stop();
                                messageId = R.string.mr_controller_stop;
                            } else if (!playing && (playbackStateCompat.b0 & 0x204L) != 0L) {
                                mediaRouteSession.getTransportControls().a.play();
                                messageId = R.string.mr_controller_play;
                            }
                            if (accessibilityManager != null && accessibilityManager.isEnabled() && messageId != 0) {
                                // 16384 is AccessibilityEvent.TYPE_ANNOUNCEMENT, so the chosen
                                // action's string is spoken as an announcement.
                                AccessibilityEvent event = AccessibilityEvent.obtain(16384);
                                event.setPackageName(context.getPackageName());
                                event.setClassName(MediaRouteControlClickListener.class.getName());
                                event.getText().add(context.getString(messageId));
                                accessibilityManager.sendAccessibilityEvent(event);
                            }
                        }
                    }
                } else if (id == R.id.mr_close) {
                    dialog.dismiss();
                }
            } else {
                // When dialog.g0.g() returns true, the route is unselected with reason 2 for
                // button1 and 1 for button2; the dialog is dismissed either way.
                if (dialog.g0.g()) {
                    int reason = id == android.R.id.button1 ? 2 : 1;
                    RouteController.unselect(reason);
                }
                dialog.dismiss();
            }
        } else if (i != 1) {
            if (i != 2) {
                // Flips d1; D0 is made visible (0 is View.VISIBLE) only when the new value is
                // true, then j1 takes k1 or l1 to match before u(true) runs.
                boolean expanded = !this.dialog.d1;
                androidx.mediarouter.app.d dialog = this.dialog;
                dialog.d1 = expanded;
                if (expanded) {
                    dialog.D0.setVisibility(0);
                }
                androidx.mediarouter.app.d currentDialog = this.dialog;
                currentDialog.j1 = currentDialog.d1 ? currentDialog.k1 : currentDialog.l1;
                this.dialog.u(true);
                return;
            }
            MediaRouteSession mediaRouteSession = this.dialog.R0;
            if (mediaRouteSession != null) {
                // If the session has no activity intent, nothing happens and the dialog stays
                // open.
                PendingIntent sessionActivity = ((android.support.v4.media.session.b) mediaRouteSession.impl).a
                        .getSessionActivity();
                if (sessionActivity != null) {
                    try {
                        sessionActivity.send();
                        this.dialog.dismiss();
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("MediaRouteCtrlDialog", sessionActivity + " was not sent, it had been canceled.");
                    }
                }
            }
        } else {
            this.dialog.dismiss();
        }
    }
}
