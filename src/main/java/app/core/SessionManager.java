package app.core;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the current casting session and its activation and teardown.
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    // Coroutine scope for session operations
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getDefault()));

    // Current active casting session
    public static volatile MirrorSession2 currentSession = null;

    /**
     * Set the current casting session and activate it.
     *
     * @param sessionParam The session to activate
     */
    public static void setSession(MirrorSession2 sessionParam, String deviceName, int initInt) {
        boolean param =(initInt & 4) == 0;
        String qualifierParam = (initInt & 8) != 0  ? null : deviceName;
        INSTANCE.activateSession(sessionParam, true, param , qualifierParam);
    }

    // trackSession() moved to held/copies/app/core/SessionManager.roles.java: nothing calls it (it launched CastSuspendTask branch 1, moved as well)

    /**
     * Get the id of the current session's device.
     *
     * @return Device id or null if no active session
     */
    public static String getSessionId() {
        MirrorSession2 session = currentSession;
        if (session != null) {
            DeviceHandle device = session.device;
            return device != null ? device.id : null;
        }
        return null;
    }

    /**
     * Check if there is an active casting session.
     *
     * @return true if an active session exists
     */
    public static boolean hasSession() {
        return currentSession != null;
    }

    /**
     * Check if a given session ID matches the current session.
     *
     * @param id Session ID to validate
     * @return true if the id matches the current session's ID
     */
    public static boolean isSessionId(String id) {
        return id != null && id.equals(getSessionId());
    }

    /**
     * Get the current active casting session.
     *
     * @return current session or null if none active
     */
    public static MirrorSession2 getSession() {
        return currentSession;
    }

    /**
     * Activate a new session: update the device registry and state, then log the connection.
     */
    public final synchronized void activateSession(MirrorSession2 newSession, boolean showNotification, boolean autoSync, String sessionId) {
        MirrorSession2 oldSession = currentSession;
        currentSession = newSession;

        // Mark old device online if replacing
        if (oldSession != null && oldSession != newSession) {
            MirrorSession2 finalOldSession = oldSession;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionCleanupTask(finalOldSession, null, 0));
            DeviceRegistry4.markOnline(finalOldSession.device);
        }

        // Register the new device
        DeviceRegistry4.putDevice(newSession.device);

        ConnectionType kind = ConnectionType.AIRPLAY;
        DeviceHandle device = newSession.device;
        String name = device.name;
        String id = device.id;
        AirPlayCheck.updateState(kind, name, id);
        logSessionStart(sessionId, showNotification, autoSync);
    }

    public static void logSessionStart(String value, boolean inApp, boolean enabled) {
        if (enabled) {
            if (value != null) {
                String source = inApp ? "inapp" : "";
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics helper = Analytics.secondaryInstance;
                Analytics.logQualitySignal(helper, value, source, null, null, null, null, null, null, null, null, null, null, 4092);
            }
        }
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics helper = Analytics.secondaryInstance;
        helper.logEventWithParam("Device_Connected_Param", "Device_Connected", "Airplay");
    }

    /**
     * End a session. If session is passed and no longer current, the teardown is ignored.
     */
    public final void endSession(MirrorSession2 session) {
        MirrorSession2 oldSession = null;

        synchronized (this) {
            if (session != null && currentSession != session) return;

            AirPlayCheck.setActive(false);

            oldSession = currentSession;
            currentSession = null;
        }

        // Release session resources outside of the synchronized block
        if (oldSession != null) {
            try {
                oldSession.close();
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }

        synchronized (this) {
            MirrorSession2 currentSession = SessionManager.currentSession;
            // Mark the old device online unless the new session uses the same device
            if (oldSession != null) {
                if (currentSession != null) {
                    if (!Intrinsics.areEqual(DeviceRegistry4.getKey(currentSession.device), DeviceRegistry4.getKey(oldSession.device))) {
                        DeviceRegistry4.markOnline(oldSession.device);
                    }
                } else {
                    DeviceRegistry4.markOnline(oldSession.device);
                }
            }

            // Reset session kind to NONE when no session remains
            if (currentSession == null && AirPlayCheck.connectionType == ConnectionType.AIRPLAY) {
                AirPlayCheck.updateState(ConnectionType.NONE, null, null);
            }
        }
    }
}
