/*
 * Holds a stored-data configuration as a value object: a Uri, a schema, a handler and a migration
 * list, all final. equals and hashCode use exactly these four, plus Registry.DEFAULT and two fixed
 * flags, which toString prints as useGeneratedExtensionRegistry=true and enableTracing=false.
 */
package app.core;

import android.net.Uri;

public final class ProtoStoreConfig {
    public final Uri uri;
    public final StoreSchema schema;
    public final StoreHandler handler;
    public final MigrationList migrations;

    public ProtoStoreConfig(Uri uri, StoreSchema schema, StoreHandler handler, MigrationList migrations) {
        this.uri = uri;
        this.schema = schema;
        this.handler = handler;
        this.migrations = migrations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoStoreConfig)) {
            return false;
        }
        ProtoStoreConfig protoDataStoreConfig = (ProtoStoreConfig) obj;
        // All four fields must be non-null, since equals is called on each; the Registry term
        // compares the constant with itself and is always true.
        return this.uri.equals(protoDataStoreConfig.uri) && this.schema.equals(protoDataStoreConfig.schema) && this.handler.equals(protoDataStoreConfig.handler) && this.migrations.equals(protoDataStoreConfig.migrations) && Registry.DEFAULT.equals(Registry.DEFAULT);
    }

    @Override
    public final int hashCode() {
        // Each step xors one part into the running value and multiplies by 1000003; the closing
        // 1231 and 1237 are the Boolean hash codes of true and false.
        return ((((((((((((this.uri.hashCode() ^ 1000003) * 1000003) ^ this.schema.hashCode()) * 1000003) ^ this.handler.hashCode()) * 1000003) ^ this.migrations.hashCode()) * 1000003) ^ Registry.DEFAULT.hashCode()) * 1000003) ^ 1231) * 1000003) ^ 1237;
    }

    @Override
    public final String toString() {
        Registry registry = Registry.DEFAULT;
        return "ProtoDataStoreConfig{uri=" + this.uri.toString() + ", schema=" + this.schema.toString() + ", handler=" + String.valueOf(this.handler) + ", migrations=" + String.valueOf(this.migrations) + ", variantConfig=" + registry.toString() + ", useGeneratedExtensionRegistry=true, enableTracing=false}";
    }
}
