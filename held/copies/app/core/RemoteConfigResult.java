/*
 * Immutable holder for one config result: its source, JSON payload, name and metadata, all set
 * once in the constructor.
 */
package app.core;

import org.json.JSONObject;

public final class RemoteConfigResult {
    public final ConfigMeta meta;
    public final String name;
    public final JSONObject payload;
    public final ConfigSource source;

    public RemoteConfigResult(ConfigSource source, JSONObject payload, String name, ConfigMeta meta) {
        this.source = source;
        this.payload = payload;
        this.name = name;
        this.meta = meta;
    }
}
