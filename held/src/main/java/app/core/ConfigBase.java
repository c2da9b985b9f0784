/*
 * Abstract config handler: subclasses implement handle, and applySettings does nothing unless
 * overridden.
 */
package app.core;

public abstract class ConfigBase {

    public abstract void handle(ConfigEvent e);

    public static final DefaultConfig DEFAULT = new DefaultConfig();

    public void applySettings(ConfigContext ctx, Settings settings) {}
}
