/*
 * Wraps another serializer so it also handles null: serialize writes an explicit null or delegates
 * the value, deserialize asks the decoder whether a value is present before delegating, and the
 * descriptor wraps the inner one in a NullableTypeWrapper.
 */
package app.core;

import app.core.m46;
import kotlin.jvm.internal.Intrinsics;

public final class NullableSerializer implements ObjectSerializer {
    public final NullableTypeWrapper descriptor;
    public final ObjectSerializer serializer;

    public NullableSerializer(ObjectSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
        this.descriptor = new NullableTypeWrapper(serializer.getDescriptor());
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        if (obj != null) {
            encoder.encodeValue(this.serializer, obj);
        } else {
            encoder.encodeNull();
        }
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // When the decoder reports null, nothing is read through the inner serializer and null is
        // returned.
        if (decoder.isNotNull()) {
            return decoder.decodeValue(this.serializer);
        }
        return null;
    }

    @Override
    public final m46 getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match plus an equal inner serializer decide equality; hashCode uses only
        // that serializer, so the two stay consistent.
        if (obj == null || NullableSerializer.class != obj.getClass()) {
            return false;
        }
        NullableSerializer nullableSerializer = (NullableSerializer) obj;
        if (Intrinsics.areEqual(this.serializer, nullableSerializer.serializer)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
