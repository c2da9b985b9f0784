/*
 * Returns the input cast to Format unchanged; handler.getClass() throws when handler is null.
 */
package app.core;

public final class IdentityTransform implements Transform {
    public final Handler2 handler;

    public IdentityTransform(Handler2 handler2) {
        this.handler = handler2;
    }

    @Override
    public final Object apply(Object obj) {
        Format format = (Format) obj;
        this.handler.getClass();
        return format;
    }
}
