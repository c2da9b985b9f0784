/*
 * Exposes a default of 0; loading the class also registers IntegerSupplier.DEFAULT with
 * MuxerTasks.
 */
package app.core;

public final class SettingsHolder2 implements ValueSource {
	public static final int DEFAULT_VALUE;
	static {
		DEFAULT_VALUE = 0;
		MuxerTasks.register(IntegerSupplier.DEFAULT);
	}
}
