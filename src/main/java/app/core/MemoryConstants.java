package app.core;

import libcore.io.Memory;

public abstract class MemoryConstants {
    /**
     * Always 0. The static block assigns no other value.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Resolves libcore.io.Memory when this class is initialized
        Class<Memory> memoryClass = Memory.class;
    }
}
