/*
 * Carries a JSON object together with its ResponseMetadata as one immutable pair of references.
 */
package app.core;

import org.json.JSONObject;

public final class TaggedJson {
    public final JSONObject json;
    public final ResponseMetadata metadata;

    public TaggedJson(JSONObject json, ResponseMetadata metadata) {
        this.json = json;
        this.metadata = metadata;
    }
}
