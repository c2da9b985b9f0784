/*
 * Holds one SimplePlayerException, set by the one-argument constructor or assigned later; loading
 * the class builds a FieldDescriptor and discards it.
 */
package app.core;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import java.io.Serializable;

public final class PlayerErrorHolder implements Serializable {
    public SimplePlayerException error;

    static {
        // descriptor of field "ue": struct type (12), id 1
        new FieldDescriptor("ue", (byte) 12, (short) 1);
    }

    public PlayerErrorHolder() {
    }

    public PlayerErrorHolder(SimplePlayerException error) {
        this.error = error;
    }
}
