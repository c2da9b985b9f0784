/*
 * Three mutable flags; isActive needs enabled plus either open or closing.
 */
package app.core;

public final class ConnectionFlags {
    public boolean enabled;
    public boolean open;
    public boolean closing;

    public ConnectionFlags(boolean enabled, boolean open, boolean closing) {
        this.enabled = enabled;
        this.open = open;
        this.closing = closing;
    }

    /**
     * For example, enabled and closing with open false still counts as active.
     */
    public boolean isActive() {
        return (this.closing || this.open) && this.enabled;
    }

    public ConnectionFlags() {
    }
}
