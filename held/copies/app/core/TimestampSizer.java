/*
 * Size policy for a size-bounded store, built with a maximum size and a count. It measures entries
 * by the size of their DecodeResult, and assign hands a value to the tracker's pool when SizerBase
 * calls it.
 */
package app.core;

public final class TimestampSizer extends SizerBase {
    public ConnectionConfig tracker;

    @Override // app.core.SizerBase
    public final int sizeOf(Object obj) {
        DecodeResult decodeResult = (DecodeResult) obj;
        // A null value still counts as size 1.
        if (decodeResult == null) {
            return 1;
        }
        return decodeResult.getSize();
    }

    @Override // app.core.SizerBase
    public final void assign(Object obj, Object obj2) {
        Key key = (Key) obj;
        DecodeResult decodeResult = (DecodeResult) obj2;
        ConnectionConfig connectionConfig = this.tracker;
        // Without a tracker, or for a null value, nothing is released.
        if (connectionConfig == null || decodeResult == null) {
            return;
        }
        connectionConfig.pool.release(decodeResult, true);
    }

    public TimestampSizer(long maxSize, int count) {
        super(maxSize, count);
    }
}
