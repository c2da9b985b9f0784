/*
 * Wraps a Node2 box and reports a fixed integer type for it.
 */
package app.core;

public final class BoxTypeSource implements TypeProvider {
    public final Node2 box;

    public BoxTypeSource(Node2 box) {
        this.box = box;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
