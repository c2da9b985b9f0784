/*
 * A stateless ServiceMarker with one shared INSTANCE and no members of its own.
 */
package app.core;

public final class DefaultServiceMarker implements ServiceMarker {
    public static final DefaultServiceMarker INSTANCE = new DefaultServiceMarker();
}
