/*
 * Builds serializers for Java types by trying several sources in a fixed order. Two static tables,
 * filled once in the static block, map class names to ready serializer instances or to serializer
 * classes. createSerializer first asks the resolvers in serializerConfig, then a serializer named
 * by an annotation, then built-in choices by raw type, then a property of the bean, then enum or
 * generic fallbacks, and finally passes the result through the config's modifiers.
 * createPropertyWriter builds a writer for one property and calls buildBeanProperties when the
 * property type has no type handler.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.util.EnumValues;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.MapperFeature;

public abstract class BaseSerializerFactory extends SyncSearcher implements Serializable {
    /**
     * Maps Class.getName() strings to serializer classes rather than instances. It is filled from
     * the Class-valued entries of the temporary map, plus one direct entry for IterableSerializer.
     */
    public static final HashMap<String, Class> SERIALIZER_CLASSES;
    /**
     * Keyed by Class.getName(), so a primitive and its wrapper need separate entries: int.class
     * gives "int" and Integer.class gives "java.lang.Integer".
     */
    public static final HashMap<String, Serializer> SIMPLE_SERIALIZERS;
    /**
     * Never null once constructed, because the constructor substitutes a default config for null.
     */
    public final SerializerFactoryConfig serializerConfig;

    static {
        // Both maps are built in locals and stored in the final fields only at the end of the
        // block, so each field is assigned once, already filled.
        HashMap<String, Serializer> hashMap = new HashMap<>();
        HashMap<String, Class> hashMap2 = new HashMap<>();
        hashMap.put(String.class.getName(), new StringSerializer(6));
        // One shared ToStringSerializer instance serves StringBuffer, StringBuilder, Character and
        // char.
        ToStringSerializer toStringSerializer = ToStringSerializer.INSTANCE;
        hashMap.put(StringBuffer.class.getName(), toStringSerializer);
        hashMap.put(StringBuilder.class.getName(), toStringSerializer);
        hashMap.put(Character.class.getName(), toStringSerializer);
        hashMap.put((char.class).getName(), toStringSerializer);
        hashMap.put(Integer.class.getName(), new NumberSerializers(Integer.class, 4));
        hashMap.put((int.class).getName(), new NumberSerializers((int.class), 4));
        hashMap.put(Long.class.getName(), new NumberSerializers(Long.class, 5));
        hashMap.put((long.class).getName(), new NumberSerializers((long.class), 5));
        // Byte, Short and Float share one instance between the wrapper and the primitive, while
        // Integer, Long and Double get a separate new instance for each.
        hashMap.put(Byte.class.getName(), NumberSerializers.NUMBER_SERIALIZER);
        hashMap.put((byte.class).getName(), NumberSerializers.NUMBER_SERIALIZER);
        hashMap.put(Short.class.getName(), NumberSerializers.SHORT_SERIALIZER);
        hashMap.put((short.class).getName(), NumberSerializers.SHORT_SERIALIZER);
        hashMap.put(Double.class.getName(), new NumberSerializers(Double.class, 3));
        hashMap.put((double.class).getName(), new NumberSerializers((double.class), 3));
        hashMap.put(Float.class.getName(), NumberSerializers.FLOAT_SERIALIZER);
        hashMap.put((float.class).getName(), NumberSerializers.FLOAT_SERIALIZER);
        // boolean and Boolean get distinct instances built with different constructor flags.
        hashMap.put((boolean.class).getName(), new BooleanSerializer(true));
        hashMap.put(Boolean.class.getName(), new BooleanSerializer(false));
        hashMap.put(BigInteger.class.getName(), new BigNumberSerializer(BigInteger.class));
        hashMap.put(BigDecimal.class.getName(), new BigNumberSerializer(BigDecimal.class));
        hashMap.put(Calendar.class.getName(), CalendarSerializer.INSTANCE);
        hashMap.put(Date.class.getName(), DateSerializer.INSTANCE);
        // Raw-typed and keyed by Class objects. Its values mix serializer instances and serializer
        // classes, and the loop below sorts them into the two maps.
        HashMap hashMap3 = new HashMap();
        hashMap3.put(URL.class, new ToStringSerializer(URL.class, 0));
        hashMap3.put(URI.class, new ToStringSerializer(URI.class, 0));
        hashMap3.put(Currency.class, new ToStringSerializer(Currency.class, 0));
        hashMap3.put(UUID.class, new UUIDSerializer(null));
        hashMap3.put(Pattern.class, new ToStringSerializer(Pattern.class, 0));
        hashMap3.put(Locale.class, new ToStringSerializer(Locale.class, 0));
        // Values that are Class objects, as for these five types, end up in SERIALIZER_CLASSES
        // rather than SIMPLE_SERIALIZERS.
        hashMap3.put(AtomicBoolean.class, AbstractNullBase.class);
        hashMap3.put(AtomicInteger.class, AtomicIntegerSerializer.class);
        hashMap3.put(AtomicLong.class, AtomicLongSerializer.class);
        hashMap3.put(File.class, FileSerializer.class);
        hashMap3.put(Class.class, ClassSerializer.class);
        NullSerializer nullSerializer = NullSerializer.INSTANCE;
        hashMap3.put(Void.class, nullSerializer);
        // Void.TYPE is the void pseudo-class, whose name "void" differs from "java.lang.Void", so
        // both keys are stored with the shared NullSerializer.
        hashMap3.put(Void.TYPE, nullSerializer);
        // Serializer instances go to the instance map, serializer classes to the class map
        for (Map.Entry entry : (Set<Map.Entry>) hashMap3.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Serializer) {
                hashMap.put(((Class) entry.getKey()).getName(), (Serializer) value);
            } else {
                hashMap2.put(((Class) entry.getKey()).getName(), (Class) value);
            }
        }
        // Added after the split, so it goes straight into the class map.
        hashMap2.put(IterableSerializer.class.getName(), BaseAdapter.class);
        SIMPLE_SERIALIZERS = hashMap;
        SERIALIZER_CLASSES = hashMap2;
    }

    public BaseSerializerFactory(SerializerFactoryConfig config) {
        super(0);
        // A null config is replaced by one built from three nulls, so later code can read
        // serializerConfig.serializers without a null check.
        this.serializerConfig = config == null ? new SerializerFactoryConfig(null, null, null) : config;
    }

    /**
     * Starts from the config's default inclusion. When the writer has an introspector that finds a
     * property-level inclusion, it is laid over the default with withOverrides, so the
     * annotation's settings win where they are set; a null default means the annotation value is
     * used alone. For example, a default of NON_NULL with an annotation of NON_EMPTY yields
     * NON_EMPTY. Both the content class and the declared raw class are marked used on the config,
     * but the returned value does not depend on them.
     */
    public static JsonInclude.Value findInclusion(SerializerProvider provider, ValueSerializer writer, JavaType declClass, Class<?> contentClass) {
        SerializationConfig config = provider.config;
        JsonInclude.Value value = config.configOverrides.defaultInclusion;
        AnnotationIntrospector ai = writer.annotationIntrospector;
        if (ai != null) {
            JsonInclude.Value v2 = ai.findPropertyInclusion(writer.classKey);
            if (v2 != null) {
                value = value == null ? v2 : value.withOverrides(v2);
            }
        }
        config.markUsed(contentClass);
        config.markUsed(declClass.getRawClass());
        return value;
    }

    /**
     * Returns null when the member has no serialization converter annotation. Otherwise it returns
     * the serializer built from that annotation. When a serialization type also yields a
     * converter, that serializer is wrapped in a ConvertingSerializer whose delegate type is the
     * converter's output type.
     */
    public static Serializer findConvertingSerializer(SerializerProvider provider, AnnotatedParameterLike member) {
        MapperConfigBase config = provider.config;
        Object convDef = config.getAnnotationIntrospector().findSerializationConverter(member);
        Converter converter = null;
        if (convDef == null) {
            return null;
        }
        // The annotated serializer is created before the serialization type is checked, so it is
        // built even when no converter follows.
        Serializer conv = provider.serializerInstance(member, convDef);
        Object typeDef = config.getAnnotationIntrospector().findSerializationType(member);
        if (typeDef != null) {
            converter = provider.converterInstance(typeDef);
        }
        if (converter == null) {
            return conv;
        }
        provider.getTypeFactory();
        // The converter must be a BaseConverter; any other implementation fails this cast with
        // ClassCastException.
        JavaType delegateType = ((BaseConverter) converter).outputType;
        return new ConvertingSerializer(converter, delegateType, conv);
    }

    /**
     * An annotation on the member decides first: DYNAMIC gives false and STATIC gives true. Any
     * other typing value, or no annotation, falls back to the mapper-wide USE_STATIC_TYPING
     * feature.
     */
    public static boolean useStaticTyping(MapperConfig config, ValueSerializer member) {
        AnnotationIntrospector ai = config.getAnnotationIntrospector();
        JsonSerialize.Typing t2 = ai.findSerializationTyping(member.classKey);
        if (t2 != null) {
            switch (t2) {
                case DYNAMIC:
                    return false;
                case STATIC:
                    return true;
                default:
                    break;
            }
        }
        return config.isEnabled(MapperFeature.USE_STATIC_TYPING);
    }

    /**
     * Types implementing JsonSerializable return the shared NullSerializer before any accessor
     * lookup, and a bean without an accessor yields null. Otherwise the value serializer comes
     * from a converter annotation if there is one, else from the property type's value handler.
     * The type serializer comes from the type handler, else from buildBeanProperties, and either
     * of them may stay null.
     */
    public final BaseSerializer createPropertyWriter(SerializerProvider provider, JavaType astr, ValueSerializer beanDef) {
        Serializer ser;
        if (JsonSerializable.class.isAssignableFrom(astr.getRawClass())) {
            return NullSerializer.sharedInstance;
        }
        final AnnotatedMember mutator = beanDef.getAccessor();
        if (mutator == null) {
            return null;
        }
        MapperConfig config = provider.config;
        // Access fixing runs only when CAN_OVERRIDE_ACCESS_MODIFIERS is on; the second flag
        // decides whether public members are also forced accessible.
        if (config.isEnabled(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
            ClassUtil.checkAndFixAccess(mutator.getMember(), config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
        }
        JavaType propertyType = mutator.getType();
        Serializer annotatedWith = findConvertingSerializer(provider, mutator);
        if (annotatedWith == null) {
            ser = (Serializer) propertyType.getValueHandler();
        } else {
            ser = annotatedWith;
        }
        TypeSerializer typeSer = (TypeSerializer) propertyType.getTypeHandler();
        if (typeSer == null) {
            typeSer = buildBeanProperties(config, propertyType);
        }
        Set<String> ignored = config.getAnnotationIntrospector().findPropertyIgnorals(mutator).findIgnoredForSerialization();
        // Ignored names are applied to the serializer only when one exists, but the property
        // receives the ignored set either way.
        if (ser != null && !ignored.isEmpty()) {
            ser = ser.withIgnored(ignored);
        }
        return new AnnotatedSerializerProperty(mutator, typeSer, ser, ignored);
    }

    @Override // app.core.SyncSearcher
    public final Serializer createSerializer(SerializerProvider provider, JavaType type) {
        AnnotatedMember annotatedMember;
        MapperConfig config = provider.config;
        ValueSerializer beanDesc = config.describeBeanType(type);
        Serializer ser = null;
        Class<?> rawType = type.getRawClass();
        SerializerFactoryConfig factoryConfig = this.serializerConfig;
        TypeDeserializerResolver[] typeDeserializerResolverArr = factoryConfig.serializers;
        // Resolvers are tried in array order and the first non-null answer wins; later resolvers
        // are not called.
        if (typeDeserializerResolverArr.length > 0) {
            int min = typeDeserializerResolverArr.length;
            Serializer ser2 = null;
            int i2 = 0;
            while (true) {
                if (i2 >= min) {
                    break;
                }
                if (i2 < min) {
                    int i3 = i2 + 1;
                    ser2 = typeDeserializerResolverArr[i2].resolveType(config, type);
                    if (ser2 != null) {
                        break;
                    } else {
                        i2 = i3;
                    }
                } else {
                    throw new NoSuchElementException();
                }
            }
            ser = ser2;
        }
        // Next comes a serializer class named by an annotation on the bean type, instantiated
        // through the provider.
        if (ser == null) {
            ClassKey key = beanDesc.classKey;
            Object serDef = config.getAnnotationIntrospector().findSerializerClass(key);
            if (serDef != null) {
                ser = provider.serializerInstance(key, serDef);
            }
            if (ser == null) {
                BaseSerializer stdSer;
                // A null or Object raw type gets UnknownSerializer directly, and String gets the
                // shared StringKeySerializer.
                if (rawType != null && rawType != Object.class) {
                    if (rawType == String.class) {
                        stdSer = StringKeySerializer.INSTANCE;
                    } else {
                        Class wrapped;
                        // Primitives are mapped to their wrappers first, so int and Integer take
                        // the same branch.
                        if (rawType.isPrimitive()) {
                            wrapped = ClassUtil.wrapperType(rawType);
                        } else {
                            wrapped = rawType;
                        }
                        if (wrapped == Integer.class) {
                            stdSer = new TypedSerializer(wrapped, 5);
                        } else if (wrapped == Long.class) {
                            stdSer = new TypedSerializer(wrapped, 6);
                        } else if (!wrapped.isPrimitive() && !Number.class.isAssignableFrom(wrapped)) {
                            if (wrapped == Class.class) {
                                stdSer = new TypedSerializer(wrapped, 3);
                            } else if (Date.class.isAssignableFrom(wrapped)) {
                                stdSer = new TypedSerializer(wrapped, 1);
                            } else if (Calendar.class.isAssignableFrom(wrapped)) {
                                stdSer = new TypedSerializer(wrapped, 2);
                            } else if (wrapped == UUID.class) {
                                stdSer = new TypedSerializer(wrapped, 8);
                            } else if (wrapped == byte[].class) {
                                stdSer = new TypedSerializer(wrapped, 7);
                            } else {
                                // Only a type that matches none of these cases goes on to the
                                // property-based lookup below.
                                stdSer = null;
                            }
                        } else {
                            stdSer = new TypedSerializer(wrapped, 8);
                        }
                    }
                } else {
                    stdSer = new UnknownSerializer();
                }
                if (stdSer == null) {
                    BeanProperty property = beanDesc.propertyCollector;
                    if (property == null) {
                        annotatedMember = null;
                    } else {
                        // The property collector is resolved once, on demand, before its as-key
                        // list is read.
                        if (!property.resolved) {
                            property.resolve();
                        }
                        if (property.asKeys == null) {
                            annotatedMember = null;
                        } else {
                            // Several as-key entries are allowed only when they are all the same;
                            // otherwise the first two appear in the error message.
                            if (property.asKeys.size() > 1 && !BeanProperty.areAllSame(property.asKeys)) {
                                property.reportError("Multiple 'as-key' properties defined (%s vs %s)", property.asKeys.get(0), property.asKeys.get(1));
                                throw null;
                            }
                            annotatedMember = (AnnotatedMember) property.asKeys.get(0);
                        }
                    }
                    // Without an as-key property, the bean's accessor is used instead.
                    if (annotatedMember == null) {
                        annotatedMember = beanDesc.getAccessor();
                    }
                    if (annotatedMember != null) {
                        // The serializer for the accessor's value type is built by calling this
                        // method again, so nested wrappers resolve down to one of the standard
                        // cases.
                        Serializer propSer = createSerializer(provider, annotatedMember.getType());
                        if (config.isEnabled(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
                            ClassUtil.checkAndFixAccess(annotatedMember.getMember(), config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
                        }
                        Set<String> ignored = config.getAnnotationIntrospector().findPropertyIgnorals(annotatedMember).findIgnoredForSerialization();
                        // Ignored property names from the accessor's annotations narrow the nested
                        // serializer before it is wrapped.
                        if (!ignored.isEmpty()) {
                            propSer = propSer.withIgnored(ignored);
                        }
                        ser = new AnnotatedSerializerProperty(annotatedMember, null, propSer, ignored);
                    } else {
                        if (rawType == null) {
                            ser = new TypedSerializer(rawType, 8);
                        } else {
                            // Enum.class itself gets UnknownSerializer. Concrete enum types build
                            // their values from the class key, have their enum accessor's access
                            // adjusted, and use EnumSerializer.
                            if (rawType == Enum.class) {
                                ser = new UnknownSerializer();
                            } else {
                                Annotation[] noAnnotations = ClassUtil.NO_ANNOTATIONS;
                                if (Enum.class.isAssignableFrom(rawType)) {
                                    EnumValues v2 = EnumValues.construct(config, key);
                                    AccessHelper.fixAccess(config.getAnnotationIntrospector().findEnumAccessor(key), config.isEnabled(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS));
                                    ser = new EnumSerializer(rawType, v2);
                                } else {
                                    ser = new TypedSerializer(rawType, 8);
                                }
                            }
                        }
                    }
                } else {
                    ser = stdSer;
                }
            }
        }
        // Modifiers run in iterator order, each receiving the previous one's output, and they also
        // apply to serializers found by the resolvers.
        if (factoryConfig.hasSerializers()) {
            ModifierIterator modifierIterator = factoryConfig.iterator();
            while (modifierIterator.hasNext()) {
                ser = modifierIterator.next().modifyKeySerializer(config, type, beanDesc, ser);
            }
        }
        return ser;
    }

    @Override // app.core.SyncSearcher
    public final CompositeSerializer buildBeanProperties(MapperConfig config, JavaType type) {
        ClassKey key = config.introspectClassAnnotations(type.getRawClass()).classKey;
        TypeResolverFactory resolver = config.getAnnotationIntrospector().findTypeResolver(key, config, type);
        ArrayList props;
        if (resolver == null) {
            props = null;
            resolver = null;
        } else {
            AnnotationIntrospector ai = config.getAnnotationIntrospector();
            HashMap b2 = new HashMap<>();
            BeanCollector.collectProperties(key, new PropertyRef(null, key.rawClass), config, ai, b2);
            props = new ArrayList<>(b2.values());
        }
        if (resolver == null) {
            return null;
        }
        return ((DefaultTypeResolverFactory) resolver).buildTypeSerializer(config, type, props);
    }
}
