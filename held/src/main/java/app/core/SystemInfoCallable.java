/*
 * Computes one piece of environment information on each call, chosen by kind. Kind 0 reports
 * whether external storage is mounted. Kind 1 builds a platform script object exposing getVersion.
 * Any other kind measures the milliseconds since the stored config's last update.
 */
package app.core;

import android.os.Environment;

import java.util.concurrent.Callable;

public final class SystemInfoCallable implements Callable {
	public final int kind;

	public SystemInfoCallable(int kind) {
		this.kind = kind;
	}

	/**
	 * Shared instances for the storage check and platform info.
	 */
	public static final SystemInfoCallable STORAGE_CHECK = new SystemInfoCallable(0);
	public static final SystemInfoCallable PLATFORM_INFO = new SystemInfoCallable(1);

	@Override
	public final Object call() {
		switch (kind) {
			case 0:
				return Boolean.valueOf("mounted".equals(Environment.getExternalStorageState()));
			case 1:
				ScriptObject platform = new NativeFunction("internal.platform", 4);

				NativeFunction getVersion = new NativeFunction("getVersion", 3);
				platform.properties.put("getVersion", getVersion);
				return platform;
			default:
				AppComponents2 components = AppComponents2.instance;
				// fails fast when no clock is set
				components.clock.getClass();

				// Elapsed time is wall-clock now minus the stored lastUpdateMillis.
				long elapsed = System.currentTimeMillis() - components.storage.getSettings().getConfig().lastUpdateMillis;

				return new ElapsedTime(elapsed);

		}
	}
}
