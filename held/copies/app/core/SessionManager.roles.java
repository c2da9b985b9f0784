// Roles moved out of app/core/SessionManager.java (out of every build): trackSession(), which nothing calls; it launched
// CastSuspendTask branch 1 (moved to CastSuspendTask.roles.kt) and counted on CameraSessionController.sessionCount, which exists nowhere.
// ---- trackSession() ----
    /**
     * Track the current session in the background (fire-and-forget).
     */
    public static void trackSession() {
        MirrorSession2 session = currentSession;
        if (session == null) {
            return;
        }
        // Fire-and-forget device tracking
        CameraSessionController.sessionCount.incrementAndGet();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CastSuspendTask(session, null, 1));
    }

