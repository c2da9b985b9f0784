// Moved from held/src/main/java/app/core/CastConnectionController.java (out of every build). Nothing calls
// reconnect, runWhenReady or executeAction (their only caller would be the remote screen RealRemoteFragment,
// which exists nowhere), and nothing reads or writes mediaSession, whose class MediaSession exists nowhere.
// reconnect's Analytics.isLocal/portFor are RemoteAddress.isLocal/portFor in the live file; runWhenReady's
// TimeoutTask and StateTask mode 2 exist nowhere.
/*
    public MediaSession mediaSession;

    /**
     * Connects again, taking a fresh IP address from the connected device when it has one.
     */
    public final void reconnect() {
        state = ConnectionState.CONNECTING;
        ConnectableDevice device = host.getConnectedDevice();
        if (device != null) {
            String deviceAddr = device.getIpAddress();
            if (deviceAddr != null) {
                // A blank device address keeps the previous ipAddress.
                String candidate = StringsKt.isBlank(deviceAddr) ? null : deviceAddr;
                if (candidate != null) {
                    ipAddress = candidate;
                }
            }
        }
        // Locality and port are recomputed only for a non-blank address.
        if (!StringsKt.isBlank(ipAddress)) {
            isLocalAddress = Analytics.isLocal(ipAddress);
            port = Analytics.portFor(ipAddress, isLocalAddress);
        }

        String addr = ipAddress;
        if (StringsKt.isBlank(addr)) {
            state = ConnectionState.FAILED;
            pendingCallback = null;
            postStateUpdate();
            host.runPlayerTask(host.getString(R.string.connect_to_tv_failed));
        } else {
            RemoteSession c;
            if (connector != null) {
                c = connector;
                c.connect(port, ipAddress, isLocalAddress);
            }
        }
    }

    /**
     * Ordinal 0 queues the action behind one 8000 ms timeout. Ordinal 1 launches StateTask mode 2
     * without running g. Ordinal 2 runs g now, and ordinal 3 launches the state task. Any other
     * ordinal throws, so a new ConnectionState constant needs a branch here.
     */
    public final void runWhenReady(Function0 g) {
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(host);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new StateTask(this, null, 2));
                return;
            }
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw new NoWhenBranchMatchedException();
                }
                launchStateTask();
                return;
            } else {
                g.invoke();
                return;
            }
        }
        // Only the latest action is kept. timeoutScheduled stops repeated calls from stacking
        // timers.
        this.pendingCallback = g;
        if (timeoutScheduled) {
            return;
        }
        timeoutScheduled = true;
        BaseCastActivity view = host;
        TimeoutTask timeoutTask = new TimeoutTask(this, 0);
        view.runDelayed(8000L, timeoutTask);
    }

    public final void executeAction(int i) {
        runWhenReady(new UiActionTask(i, 0, this));
    }

*/
