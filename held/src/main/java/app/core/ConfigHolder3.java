/*
 * BaseIterator subclass that only passes its ConfigSource to the superclass.
 */
package app.core;

public final class ConfigHolder3 extends BaseIterator {
    public ConfigHolder3(ConfigSource configSource) {
        super(configSource);
    }
}
