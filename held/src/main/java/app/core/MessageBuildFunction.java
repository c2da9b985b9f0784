/*
 * Function that converts a message to its builder and returns the result of buildPartial.
 */
package app.core;

final class MessageBuildFunction implements MessageFunction {
    public MessageBuildFunction() {
    }

    @Override
    public final Object build(Object builder) {
        return ((ProtoMessage) builder).toBuilder().buildPartial();
    }

}
