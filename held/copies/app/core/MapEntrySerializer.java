/*
 * Jackson serializer that writes a Map.Entry as a JSON object with at most one field: the entry's
 * key as the field name and its value. createContextual runs per property and returns a new
 * instance holding the resolved key and value serializers and the content-inclusion rule
 * (suppressableValue, suppressNulls). serialize and serializeWithType only open and close the
 * object and delegate to serializeFields. When no value serializer was resolved up front, each
 * value's serializer is looked up by its runtime class and cached in dynamicSerializers, which
 * serializeFields and isEmpty both read and replace. isEmpty applies the same suppression rules,
 * so an enclosing writer can skip entries that would be written empty.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.Map;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

public final class MapEntrySerializer extends TypeBindingBase implements ContextualSerializer {
    /**
     * Sentinel stored in suppressableValue to select the emptiness check. isEmpty and
     * serializeFields compare it by identity, and any other suppressable value is matched with
     * equals instead.
     */
    public static final JsonInclude.Include NON_EMPTY_INCLUSION = JsonInclude.Include.NON_EMPTY;

    public final JavaType keyType;
    public final JavaType valueType;

    /**
     * When true and createContextual finds no value serializer, one is resolved eagerly from
     * valueType, unless valueType.B0() returns true.
     */
    public final boolean valueTypeIsStatic;

    /**
     * When non-null, values are written with serializeWithType so type information is included.
     * withValueType makes a copy with a different one.
     */
    public final TypeSerializer valueTypeSerializer;

    /**
     * Null until createContextual fills it from an annotation, the existing value or a lookup on
     * keyType.
     */
    public JsonSerializer keySerializer;

    /**
     * May stay null after createContextual, in which case each value's serializer is found by its
     * runtime class.
     */
    public JsonSerializer valueSerializer;

    /**
     * Every constructor starts this at PropertySerializerMapHolder.EMPTY. The field is reassigned
     * only when a lookup returns a different map than the one it holds.
     */
    public PropertySerializerMap dynamicSerializers;

    public final BeanProperty property;

    /**
     * Null means no content suppression beyond nulls. NON_EMPTY_INCLUSION means values are
     * suppressed when their serializer reports them empty. Any other object suppresses values
     * equal to it.
     */
    public final Object suppressableValue;

    /**
     * When true, a null value is omitted together with its key. When false, the null is written
     * with the provider's null value serializer.
     */
    public final boolean suppressNulls;


    /**
     * Leaves both serializers null, so createContextual must run before serialize. Otherwise
     * serializeFields would call serialize on a null key serializer for any non-null key.
     */
    public MapEntrySerializer(JavaType javaType, JavaType javaType2, JavaType javaType3, boolean z, TypeSerializerBase typeSerializer, BeanProperty beanProperty) {
        super(javaType);
        this.keyType = javaType2;
        this.valueType = javaType3;
        this.valueTypeIsStatic = z;
        this.valueTypeSerializer = typeSerializer;
        this.property = beanProperty;
        this.dynamicSerializers = PropertySerializerMapHolder.EMPTY;
        this.suppressableValue = null;
        this.suppressNulls = false;
    }


    public MapEntrySerializer(MapEntrySerializer mapEntrySerializer, JsonSerializer jsonSerializer, JsonSerializer jsonSerializer2, Object obj, boolean z) {
        this(mapEntrySerializer, jsonSerializer, jsonSerializer2, obj, z, mapEntrySerializer.valueTypeSerializer);
    }

    /**
     * Copies types, staticness and property from the source, but resets dynamicSerializers to
     * EMPTY, so runtime-class lookups cached by the source are not carried over.
     */
    private MapEntrySerializer(MapEntrySerializer mapEntrySerializer, JsonSerializer jsonSerializer, JsonSerializer jsonSerializer2, Object obj, boolean z, TypeSerializer typeSerializer) {
        super(Map.class, 0);
        this.keyType = mapEntrySerializer.keyType;
        this.valueType = mapEntrySerializer.valueType;
        this.valueTypeIsStatic = mapEntrySerializer.valueTypeIsStatic;
        this.valueTypeSerializer = typeSerializer;
        this.keySerializer = jsonSerializer;
        this.valueSerializer = jsonSerializer2;
        this.dynamicSerializers = PropertySerializerMapHolder.EMPTY;
        this.property = mapEntrySerializer.property;
        this.suppressableValue = obj;
        this.suppressNulls = z;
    }


    @Override // app.core.ContextualSerializer
    public final JsonSerializer createContextual(SerializerProvider serializerProvider, BeanProperty beanProperty) {
        JsonInclude.Value propertyInclusion;
        JsonInclude.Include contentInclusion;
        SerializationConfig config = serializerProvider.config;
        AnnotationIntrospector introspector = config.getAnnotationIntrospector();
        Object content = null;
        AnnotatedMember member = beanProperty == null ? null : beanProperty.getMember();
        JsonSerializer annotatedKeySerializer;
        JsonSerializer annotatedContentSerializer;
        // Annotations on the property's member may name explicit key and content serializers.
        // These take precedence over the serializers this instance already holds.
        if (member != null) {
            Object keyDef = introspector.findKeySerializer(member);
            annotatedKeySerializer = keyDef != null ? serializerProvider.serializerInstance(member, keyDef) : null;
            Object contentDef = introspector.findContentSerializer(member);
            annotatedContentSerializer = contentDef != null ? serializerProvider.serializerInstance(member, contentDef) : null;
        } else {
            annotatedContentSerializer = null;
            annotatedKeySerializer = null;
        }
        // The chosen content serializer (the annotated one, otherwise the current valueSerializer)
        // is contextualized for this property.
        JsonSerializer jsonSerializerFindContextualSerializer = SerializerUtils.findContextualSerializer(serializerProvider, beanProperty, annotatedContentSerializer == null ? this.valueSerializer : annotatedContentSerializer);
        JavaType javaType = this.valueType;
        // If there is still none and the value type is static, resolve one now from valueType.
        // Otherwise it stays null and serializeFields resolves one per runtime class.
        if (jsonSerializerFindContextualSerializer == null && this.valueTypeIsStatic && !javaType.B0()) {
            jsonSerializerFindContextualSerializer = serializerProvider.findValueSerializer(javaType, beanProperty);
        }
        JsonSerializer jsonSerializerFindKeySerializer = annotatedKeySerializer == null ? this.keySerializer : annotatedKeySerializer;
        // A missing key serializer is looked up from keyType; an existing one is contextualized
        // for the property.
        JsonSerializer jsonSerializerFindKeySerializer2 = jsonSerializerFindKeySerializer == null ? serializerProvider.findKeySerializer(this.keyType, beanProperty) : serializerProvider.handlePrimaryContextualization(jsonSerializerFindKeySerializer, beanProperty);
        boolean z;
        // The property's content inclusion replaces the current suppression settings. When it is
        // absent or USE_DEFAULTS, the else branch carries the existing settings over unchanged.
        if (beanProperty != null && (propertyInclusion = beanProperty.findPropertyInclusion(config, null)) != null && (contentInclusion = propertyInclusion.getContentInclusion()) != JsonInclude.Include.USE_DEFAULTS) {
            int ordinal = contentInclusion.ordinal();
            // z becomes the new suppressNulls. Every listed case keeps it true, the default case
            // resets it to false, and case 5 takes the filter's own answer when a filter exists.
            z = true;
            switch (ordinal) {
                case 4:
                    // Values equal to the type's default are suppressed. For an array default,
                    // ArrayUtil.emptyValueFor supplies the value to compare against instead of the
                    // array itself.
                    content = ValueUtil.getDefaultValue(javaType);
                    if (content != null && content.getClass().isArray()) {
                        content = ArrayUtil.emptyValueFor(content);
                    }
                    break;
                case 2:
                    // The emptiness check is set here only when javaType.q() is true. Otherwise
                    // content stays null and only nulls are suppressed.
                    if (javaType.q()) {
                        content = NON_EMPTY_INCLUSION;
                    }
                    break;
                case 3:
                    content = NON_EMPTY_INCLUSION;
                    break;
                case 5:
                    // The custom filter object itself becomes the suppressable value and is later
                    // matched against each value with equals.
                    content = serializerProvider.includeFilterInstance(propertyInclusion.getContentFilter());
                    if (content != null) {
                        z = serializerProvider.includeFilterSuppressNulls(content);
                    }
                    break;
                // Only nulls are suppressed: content stays null and z stays true.
                case 1:
                    break;
                default:
                    z = false;
                    break;
            }
        } else {
            content = this.suppressableValue;
            z = this.suppressNulls;
        }

        // Returns a new instance; this one is left unchanged.
        return new MapEntrySerializer(this, jsonSerializerFindKeySerializer2, jsonSerializerFindContextualSerializer, content, z);
    }


    @Override // app.core.JsonSerializer
    public final boolean isEmpty(SerializerProvider serializerProvider, Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object value = entry.getValue();
        // A null value counts as empty only when nulls are suppressed.
        if (value == null) {
            return this.suppressNulls;
        }
        Object obj2 = this.suppressableValue;
        // Without a suppressable value, a non-null value is never empty.
        if (obj2 == null) {
            return false;
        }
        // Resolves the value serializer by runtime class and caches it, as serializeFields does
        // for a non-specialized type. A lookup failure reports not empty instead of throwing.
        JsonSerializer jsonSerializer = this.valueSerializer;
        if (jsonSerializer == null) {
            Class<?> cls = value.getClass();
            jsonSerializer = this.dynamicSerializers.serializerFor(cls);
            if (jsonSerializer == null) {
                try {
                    PropertySerializerMap propertySerializerMap = this.dynamicSerializers;
                    BeanProperty beanProperty = this.property;
                    propertySerializerMap.getClass();
                    JsonSerializer jsonSerializerFindValueSerializer = serializerProvider.findValueSerializer(cls, beanProperty);
                    PropertySerializerMap propertySerializerMapNewWith = propertySerializerMap.newWith(cls, jsonSerializerFindValueSerializer);
                    if (propertySerializerMap != propertySerializerMapNewWith) {
                        this.dynamicSerializers = propertySerializerMapNewWith;
                    }
                    jsonSerializer = jsonSerializerFindValueSerializer;
                } catch (JsonMappingException unused) {
                    return false;
                }
            }
        }
        // Example: with suppressableValue Integer 0 and value 0, equals returns true and the entry
        // is empty. With NON_EMPTY_INCLUSION, the value's serializer decides instead.
        if (obj2 != NON_EMPTY_INCLUSION) {
            return obj2.equals(value);
        }
        return jsonSerializer.isEmpty(serializerProvider, value);
    }

    @Override // app.core.JsonSerializer
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        Map.Entry entry = (Map.Entry) obj;
        jsonGenerator.writeStartObject(entry);
        serializeFields(entry, jsonGenerator, serializerProvider);
        jsonGenerator.writeEndObject();
    }

    @Override // app.core.JsonSerializer
    public final void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) {
        Map.Entry entry = (Map.Entry) obj;
        jsonGenerator.setCurrentValue(entry);
        WritableTypeId typeIdDef = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.typeId(JsonToken.START_OBJECT, entry));
        serializeFields(entry, jsonGenerator, serializerProvider);
        typeSerializer.writeTypeSuffix(jsonGenerator, typeIdDef);
    }

    /**
     * The copy shares this instance's resolved serializers and suppression settings and changes
     * only the value type serializer.
     */
    @Override // app.core.TypeBindingBase
    public final TypeBindingBase withValueType(TypeSerializer typeSerializer) {
        return new MapEntrySerializer(this, this.keySerializer, this.valueSerializer, this.suppressableValue, this.suppressNulls, typeSerializer);
    }

    public final void serializeFields(Map.Entry entry, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        JsonSerializer jsonSerializer = this.valueSerializer;
        TypeSerializer typeSerializer2 = this.valueTypeSerializer;
        Object key = entry.getKey();
        // A null key always goes through the provider's nullKeySerializer, whatever keySerializer
        // holds.
        JsonSerializer jsonSerializerFindKeySerializer = key == null ? serializerProvider.nullKeySerializer : this.keySerializer;
        Object value = entry.getValue();
        if (value == null) {
            // A suppressed null returns before the key is written, which leaves the enclosing
            // object empty.
            if (this.suppressNulls) {
                return;
            } else {
                jsonSerializer = serializerProvider.nullValueSerializer;
            }
        } else {
            // With no resolved serializer, the cache keyed by the value's runtime class is checked
            // first.
            if (jsonSerializer == null) {
                Class<?> cls = value.getClass();
                jsonSerializer = this.dynamicSerializers.serializerFor(cls);
                if (jsonSerializer == null) {
                    JavaType javaType = this.valueType;
                    // When javaType.s0() is true, valueType is specialized to the runtime class
                    // before the lookup. findAndAddSecondarySerializer returns both the serializer
                    // and a map that may be new.
                    if (javaType.s0()) {
                        PropertySerializerMap propertySerializerMap = this.dynamicSerializers;
                        JavaType javaTypeConstructSpecializedType = serializerProvider.constructSpecializedType(javaType, cls);
                        BeanProperty beanProperty = this.property;
                        SerializerAndMapResult serializerAndMapResult = propertySerializerMap.findAndAddSecondarySerializer(javaTypeConstructSpecializedType, serializerProvider, beanProperty);
                        PropertySerializerMap propertySerializerMap2 = (PropertySerializerMap) serializerAndMapResult.map;
                        // The lookup may return the same map. The field is reassigned only when a
                        // different one comes back.
                        if (propertySerializerMap != propertySerializerMap2) {
                            this.dynamicSerializers = propertySerializerMap2;
                        }
                        jsonSerializer = (JsonSerializer) serializerAndMapResult.serializer;
                    } else {
                        PropertySerializerMap propertySerializerMap3 = this.dynamicSerializers;
                        BeanProperty beanProperty2 = this.property;
                        propertySerializerMap3.getClass();
                        JsonSerializer jsonSerializerFindValueSerializer = serializerProvider.findValueSerializer(cls, beanProperty2);
                        PropertySerializerMap propertySerializerMapNewWith = propertySerializerMap3.newWith(cls, jsonSerializerFindValueSerializer);
                        if (propertySerializerMap3 != propertySerializerMapNewWith) {
                            this.dynamicSerializers = propertySerializerMapNewWith;
                        }
                        jsonSerializer = jsonSerializerFindValueSerializer;
                    }
                }
            }
            Object obj = this.suppressableValue;
            // Suppression is checked only after the serializer is resolved, because the NON_EMPTY
            // check asks that serializer whether the value is empty. A match returns before the
            // key is written, so no orphan field name is left.
            if (obj != null && (obj == NON_EMPTY_INCLUSION && jsonSerializer.isEmpty(serializerProvider, value) || obj.equals(value))) {
                return;
            }
        }
        // The key is written before the value, the order a field name and its value take in the
        // object.
        jsonSerializerFindKeySerializer.serialize(key, jsonGenerator, serializerProvider);
        try {
            if (typeSerializer2 == null) {
                jsonSerializer.serialize(value, jsonGenerator, serializerProvider);
            } else {
                jsonSerializer.serializeWithType(value, jsonGenerator, serializerProvider, typeSerializer2);
            }
        } catch (Exception e) {
            // wrapAndThrow rethrows with the entry and the key text as context ("" + key gives
            // "null" for a null key). The throw null after it runs only if that call returns.
            SerializerUtils.wrapAndThrow(serializerProvider, e, entry, "" + key);
            throw null;
        }
    }

}
