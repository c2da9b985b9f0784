/*
 * Wraps a MessageSource and forwards both collect and the dispatcher lookup to it unchanged, so it
 * can act as a MessageListener and a DispatcherProvider.
 */
package app.core;

public final class DelegatingSource implements MessageListener, DispatcherProvider {
    public final MessageSource delegate;

    public DelegatingSource(MessageSource messageSource) {
        this.delegate = messageSource;
    }

    @Override
    public final Object collect(String str, Applier mutex, Continuation2 continuation) {
        return this.delegate.collect(str, mutex, continuation);
    }

    @Override
    public final DispatcherHandle getDispatcher() {
        return this.delegate.dispatcher;
    }
}
