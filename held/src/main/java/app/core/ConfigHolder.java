/*
 * Keeps a Settings2 reference; the context argument is accepted but not stored.
 */
package app.core;

import android.content.Context;

public class ConfigHolder {
    public final Settings2 settings;

    public ConfigHolder(Context ctx, Settings2 settings) {
        this.settings = settings;
    }
}
