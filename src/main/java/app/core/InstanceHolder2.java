/*
 * Provides a shared, fieldless instance through the static INSTANCE constant.
 */
package app.core;

public final class InstanceHolder2 {
	public static final InstanceHolder2 INSTANCE = new InstanceHolder2();
}
