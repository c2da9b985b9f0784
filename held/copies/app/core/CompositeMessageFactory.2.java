/*
 * Chooses a message factory by asking each delegate in array order whether it supports a type; the
 * first one that does is used.
 */
package app.core;

public final class CompositeMessageFactory implements MessageFactory {
    public MessageFactory[] factories;

    @Override // app.core.MessageFactory
    public final MessageInfo findFactory(Class<?> messageType) {
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return factory.findFactory(messageType);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageType.getName()));
    }

    @Override // app.core.MessageFactory
    public final boolean isSupported(Class<?> messageType) {
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
