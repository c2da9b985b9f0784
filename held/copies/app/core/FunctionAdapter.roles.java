// Roles moved out of app/core/FunctionAdapter.java (out of every build): indices no `new FunctionAdapter(k)` builds —
// 8 and 14 (photo/video AirPlay stream stop by StopMode; StopMode, MirrorTarget, ImageStreamer, StreamReleaseTask,
// CoroutineLauncher exist nowhere), 10 (Connect SDK service-type name via ServiceTypes), 13 (EcoApV3 start-abort task via
// MuxerTasks), 27 (IptvChannelActivity.NO_VALUE read) and 28 (Room generated IPTV query over an androidx.sqlite
// connection: library internals).
package app.core;

final class FunctionAdapterRoles {
    private final int index;

    FunctionAdapterRoles(int index) {
        this.index = index;
    }

    public final Object apply(Object obj) {
        switch (this.index) {
            // ---- case 8 ----
            case 8:
                StopMode mode = (StopMode) obj;
                Intrinsics.checkNotNullParameter(mode, "mode");
                MirrorTarget res = ImageStreamer.currentSession;
                // The session is taken and cleared before the blocking call, so later lookups see
                // no session even if that call fails.
                ImageStreamer.currentSession = null;
                // Blocks the calling thread until the coroutine finishes. The getClass call below
                // throws if it returned null.
                Boolean status = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DualSuspendCoroutine(2, null, 0));
                status.getClass();
                // Only CLOSE_SESSION releases the stream and stops the device. A failure to stop
                // is recorded, not thrown.
                if (mode == StopMode.CLOSE_SESSION) {
                    MirrorStreamController controller = MirrorStreamController.INSTANCE;
                    CoroutineLauncher.launchTask(new StreamReleaseTask("ảnh nhả luồng", null, 2));
                    if (res != null) {
                        try {
                            res.stopMirror();
                        } catch (Throwable sysErr) {
                            ResultKt.createFailure(sysErr);
                        }
                    }
                }
                obj = status;
                break;
            // ---- case 10 ----
            case 10:
                ConnectableDevice device = (ConnectableDevice) obj;
                obj = ServiceTypes.forServiceId(device.getServiceId()).name();
                break;
            // ---- case 13 ----
            case 13:
                Function0 action = (Function0) obj;
                Intrinsics.checkNotNullParameter(action, "work");
                MuxerTasks.runNamed("EcoApV3StartAbort", new VoidTaskWrapper(5, action));
                obj = Unit.INSTANCE;
                break;
            // Case 14 moved to held/copies/app/core/FunctionAdapter.roles.java: nothing constructs them (live code builds FunctionAdapter indices 0-3, 7 and 21 only).
            // ---- case 14 ----
            case 14:
                StopMode stopMode = (StopMode) obj;
                Intrinsics.checkNotNullParameter(stopMode, "mode");
                AirPlayVideoStreamer streamer = AirPlayVideoStreamer.INSTANCE;
                MirrorTarget activeDevice = AirPlayVideoStreamer.connectedDevice;
                AirPlayVideoStreamer.connectedDevice = null;
                boolean wasActive = AirPlayVideoStreamer.streamActive || AirPlayVideoStreamer.streamJob != null || AirPlayVideoStreamer.activeSession != null;
                Boolean handled = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DualSuspendCoroutine(2, null, 1));
                handled.getClass();

                // The stream is released only if something was streaming and the mode closes the
                // session.
                if (wasActive && stopMode == StopMode.CLOSE_SESSION) {
                    MirrorStreamController controller = MirrorStreamController.INSTANCE;
                    CoroutineLauncher.launchTask(new StreamReleaseTask("video nhả luồng", null, 2));
                    if (activeDevice != null) {
                        try {
                            activeDevice.stopMirror();
                        } catch (Throwable sysErr) {
                            ResultKt.createFailure(sysErr);
                        }
                    }
                }

                // The active flag is cleared and listeners are notified for every mode.
                AirPlayVideoStreamer.streamActive = false;
                AirPlayVideoStreamer.notifyListeners(false, false);
                obj = handled;
                break;
            // ---- case 27 ----
            case 27:
                ((Boolean) obj).getClass();
                int val27 = IptvChannelActivity.NO_VALUE;
                obj = Unit.INSTANCE;
                break;
            // Case 28 moved to held/copies/app/core/FunctionAdapter.roles.java: nothing constructs them (live code builds FunctionAdapter indices 0-3, 7 and 21 only).
            // ---- case 28 ----
            case 28:
                DbConnection conn = (DbConnection) obj;
                Intrinsics.checkNotNullParameter(conn, "_connection");
                // Columns are looked up by name. id is read without a null check, while name and
                // url become null for NULL cells.
                SqlStatement stmt = conn.prepare("SELECT * FROM IPTV");
                try {
                    int cId = BaseAdListener.columnIndex(stmt, "id");
                    int cName = BaseAdListener.columnIndex(stmt, "name");
                    int cUrl = BaseAdListener.columnIndex(stmt, "url");
                    ArrayList channels = new ArrayList();
                    
                    while (stmt.step()) {
                        long eId = stmt.getLong(cId);
                        String eName = stmt.isNull(cName) ? null : stmt.getText(cName);
                        String eUrl = stmt.isNull(cUrl) ? null : stmt.getText(cUrl);
                        channels.add(new IptvChannel(eId, eName, eUrl));
                    }
                    obj = channels;
                } finally {
                    // The statement is closed even if reading a row fails.
                    stmt.close();
                }
                break;
        }
        return obj;
    }
}
