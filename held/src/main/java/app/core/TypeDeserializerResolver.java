/*
 * Abstract resolver that maps a Jackson JavaType to a ValueHandler, and subclasses must implement
 * resolveType. The array, collection, collection-like, map and map-like hooks return null by
 * default. The reference-type hook ignores its descriptor, type handler and content handler and
 * passes the reference type itself to resolveType.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.ArrayType;
import com.fasterxml.jackson.databind.type.CollectionLikeType;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapLikeType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.ReferenceType;

public abstract class TypeDeserializerResolver {
    public TypeDeserializerResolver() {}

    public abstract ValueHandler resolveType(HandlerConfig config, JavaType t);

    public ValueHandler resolveArrayType(HandlerConfig config, ArrayType t, TypeDetails beanDesc) {
        // Each of these container hooks returns null unless a subclass overrides it.
        return null;
    }

    public ValueHandler resolveCollectionType(HandlerConfig config, CollectionType t, TypeDetails beanDesc) {
        return null;
    }

    public ValueHandler resolveCollectionLikeType(HandlerConfig config, CollectionLikeType t, TypeDetails beanDesc) {
        return null;
    }

    public ValueHandler resolveMapType(HandlerConfig config, MapType t, TypeDetails beanDesc) {
        return null;
    }

    public ValueHandler resolveMapLikeType(HandlerConfig config, MapLikeType t, TypeDetails beanDesc) {
        return null;
    }

    public ValueHandler resolveReferenceType(HandlerConfig config, ReferenceType t, TypeDetails beanDesc, TypeHandler typeSer, ValueHandler contentSerializer) {
        return resolveType(config, t);
    }

    /**
     * The int argument is ignored, so this builds the same empty resolver as the no-argument
     * constructor.
     */
    public TypeDeserializerResolver(int i) {}
}
