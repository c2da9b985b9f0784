// Moved from held/src/main/java/app/core/CastConnectionController.java (out of every build). Nothing calls
// reconnect (its only caller would be the remote screen RealRemoteFragment, which exists nowhere), and nothing
// reads or writes mediaSession, whose class MediaSession exists nowhere. reconnect's Analytics.isLocal/portFor
// are RemoteAddress.isLocal/portFor in the live file.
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

*/
