/*
 * Lists per-message operations on protobuf objects: copying, equality, initialization checks,
 * making immutable, merging from a reader with an extension registry provider, creating instances,
 * size computation and writing. Merging and writing may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface ProtoSchema {
    void copy(Object obj, Object obj2);

    boolean isEqual(androidx.datastore.preferences.protobuf.f obj, androidx.datastore.preferences.protobuf.f obj2);

    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    void mergeFrom(Object obj, androidx.datastore.preferences.protobuf.d reader, ExtensionRegistryProvider extensionRegistryProvider) throws IOException;

    androidx.datastore.preferences.protobuf.f newInstance();

    int sizeOf(androidx.datastore.preferences.protobuf.f obj);

    int sizeOfCached(androidx.datastore.preferences.protobuf.f obj);

    void writeTo(Object obj, ProtoWriter protoWriter) throws IOException;
}
