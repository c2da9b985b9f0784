/*
 * Holds static state shared across the process: a config holder, a lock object, and a lazily set
 * cached instance.
 */
package app.core;

public abstract class SharedSettings {
    public static final ConfigHolder sharedConfig = new ConfigHolder(ConfigFactory.create());
    public static final Object lock = new Object();
    public static volatile BroadcastHelper cachedInstance = null;
}
