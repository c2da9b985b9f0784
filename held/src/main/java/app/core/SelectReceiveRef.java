/*
 * Singleton function reference to SelectBuilder's processResultSelectReceive. invoke returns its
 * third argument as the received value unless that value is the CLOSED sentinel, in which case it
 * throws the builder's own exception.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectReceiveRef extends FunctionReference implements CoroutineCallback {
    public static final SelectReceiveRef INSTANCE = new SelectReceiveRef(3, SelectBuilder.class, "processResultSelectReceive", "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The second argument is ignored. Any throwable, including a ClassCastException from a
        // first argument that is not a SelectBuilder, leaves unchanged through sneakyRethrow.
        try {
            SelectBuilder selectBuilder = (SelectBuilder) obj;
            AtomicLongFieldUpdater atomicLongFieldUpdater = SelectBuilder.updater;
            selectBuilder.getClass();
            if (obj3 != SelectSentinels.CLOSED) {
                return obj3;
            }
            throw selectBuilder.buildException();
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    public SelectReceiveRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, and the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
