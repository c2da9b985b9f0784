/*
 * Plain holder of transfer bookkeeping: pending ids, callback, handle, connection and an active
 * count starting at zero.
 */
package app.core;

import java.util.HashSet;

public final class TransferState {
    public static final Logger5 LOG = new Logger5("TransferController");
    public final HashSet pendingIds = new HashSet();
    public TransferCallback callback;
    public TransferHandle transferHandle;
    public TransferConnection connection;
    public int activeCount = 0;
}
