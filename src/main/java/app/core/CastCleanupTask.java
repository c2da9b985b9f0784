/*
 * Cleanup step for CastWebService, run as a Kotlin function, that does nothing unless a stop was
 * requested. On a stop it either ends the session outright or, when the service has no active
 * mirror session, stops any mirroring in progress and disables AirPlayCheck. After either path it
 * sends a local broadcast and updates the foreground notification.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import kotlin.ResultKt;

public final class CastCleanupTask implements Function0 {
    public final boolean stopRequested;
    public final boolean forceClose;
    public final CastWebService service;

    public CastCleanupTask(boolean stopRequested, boolean forceClose, CastWebService castWebService) {
        this.stopRequested = stopRequested;
        this.forceClose = forceClose;
        this.service = castWebService;
    }

    @Override
    public final Object invoke() {
        boolean stopRequested = this.stopRequested;
        boolean forceClose = this.forceClose;
        CastWebService castWebService = this.service;
        CastWebService.Companion companion = CastWebService.Companion;
        if (stopRequested) {
            if (forceClose) {
                // A forced close ends the session without checking for an active mirror session.
                SessionManager.INSTANCE.endSession(null);
            } else if (castWebService.getActiveMirrorSession() == null) {
                SessionManager sessionManager = SessionManager.INSTANCE;
                MirrorSession2 currentSession = SessionManager.currentSession;
                if (currentSession != null && currentSession.getState() == CastState.MIRRORING) {
                    // A failure while stopping is caught, so the broadcast and the notification
                    // update below still run.
                    try {
                        currentSession.stopMirror();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                AirPlayCheck.setEnabled(false);
            }
            // Sent on both stop paths, after the session work above.
            LocalBroadcastManager.getInstance(castWebService).sendBroadcast(new Intent("BROADCAST_ACTION"));
            castWebService.showForegroundNotification(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
