/*
 * Function reference bound to ChannelBuffer.processResultSelectSend that maps a select-send
 * result. If the third argument is the SelectSentinels.CLOSED sentinel it throws the channel's
 * close exception; any other value returns the channel itself.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectSendProcessor extends FunctionReference implements CoroutineCallback {
    /**
     * One shared instance with arity 3, naming ChannelBuffer and the method signature it stands
     * for.
     */
    public static final SelectSendProcessor instance = new SelectSendProcessor(3, ChannelBuffer.class, "processResultSelectSend", "processResultSelectSend(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        try {
            ChannelBuffer channel = (ChannelBuffer) obj;
            AtomicLongFieldUpdater atomicLongFieldUpdater = ChannelBuffer.stateUpdater;
            // getClass acts as a null check, throwing NullPointerException if the channel is null.
            channel.getClass();
            // Only the CLOSED sentinel fails; the second argument is never read.
            if (obj3 == SelectSentinels.CLOSED) {
                throw channel.closeException();
            }
            return channel;
        } catch (Throwable th) {
            // Passes the throwable on unchanged, checked or not, through the generic rethrow
            // helper.
            throw rethrow(th);
        }
    }

    public SelectSendProcessor(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
