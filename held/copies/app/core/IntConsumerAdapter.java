/*
 * Adapts an int callback to one of two targets chosen by kind: kind 0 forwards the value as a
 * message to the listener's player, any other kind writes it as a JSON number.
 */
package app.core;

import com.fasterxml.jackson.datatype.jdk8.WrappedIOException;

import java.io.IOException;
import java.util.function.IntConsumer;

public final class IntConsumerAdapter implements IntConsumer {
    public final int kind;
    public final Object target;

    public IntConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final int value) {
        switch (this.kind) {
            case 0:
                PlayerCore player = (PlayerCore) ((DeviceIdListener) this.target).player;
                // Nothing is sent once the player is released.
                if (!player.released) {
                    player.sendMessage(1, 19, value);
                }
                return;
            default:
                try {
                    ((JsonGenerator) this.target).writeNumber(value);
                    return;
                } catch (IOException e) {
                    // IntConsumer.accept cannot throw checked exceptions, so the IOException is
                    // rethrown wrapped.
                    throw new WrappedIOException(e);
                }
        }
    }
}
