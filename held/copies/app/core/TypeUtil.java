/*
 * Builds RecordType descriptions of a class for a Jackson-based mapper. The static factories
 * create a TypeUtil to resolve the annotation inspector, mix-in class and bindings, collect the
 * type's supertypes into a list, and merge class annotations from the type, its supertypes and
 * their mix-ins into one ResolvedAnnotations. Arrays without a mix-in skip this and get a bare
 * RecordType. Merging is first-wins: an annotation the gatherer already holds is skipped, so the
 * order of the add calls sets precedence.
 */
package app.core;

import android.content.Context;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.ArrayType;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TypeUtil {
    public Object serializer;
    public Object rawType;
    public final Object annotationIntrospector;
    public Object typeContext;
    public boolean hasAnnotations;
    public final Object bindings;

    public TypeUtil(Context context) {
        this.annotationIntrospector = context;
        this.typeContext = TypeContexts.DEFAULT;
        this.bindings = new ContextBindings(context);
    }

    public TypeUtil(MapperSettings config, Class cls, MapperSettings serializerProvider) {
        this.rawType = cls;
        this.typeContext = serializerProvider;
        this.bindings = TypeBindingSet.EMPTY;
        if (config == null) {
            this.annotationIntrospector = null;
            this.serializer = null;
        } else {
            // Annotations are read only with USE_ANNOTATIONS enabled; a null inspector turns off
            // all annotation gathering in buildAnnotationMap.
            this.annotationIntrospector = config.isEnabled(MapperOption.USE_ANNOTATIONS) ? config.getInspector() : null;
            Object typeResolverBuilderOF;
            if (serializerProvider != null) {
				MixInSettings config1 = (MixInSettings) serializerProvider;
				// The mix-in for cls comes from serializerProvider cast to MixInSettings; without
				// a provider there is none.
				typeResolverBuilderOF = config1.mixIns.findMixIn(cls);
			} else {
				typeResolverBuilderOF = null;
			}
            this.serializer = typeResolverBuilderOF;
        }
        this.hasAnnotations = (AnnotationInspector) this.annotationIntrospector != null;
    }

    public TypeUtil(MapperSettings config, JavaType javaType, MixInLookup typeResolverBuilder) {
        Class cls = javaType.m0;
        this.rawType = cls;
        this.typeContext = typeResolverBuilder;
        this.bindings = javaType.j0();
        boolean z = false;
        // Fails fast on a missing config
        config.getClass();
        this.annotationIntrospector = config.isEnabled(MapperOption.USE_ANNOTATIONS) ? config.getInspector() : null;
        this.serializer = typeResolverBuilder != null ? typeResolverBuilder.findMixIn(cls) : null;
        Object obj = this.annotationIntrospector;
        // With an inspector, own annotations are read for every non-JDK class, and for a JDK class
        // only when y0() is false.
        if (obj != null && (!ClassHelpers.isJdkClass(cls) || !javaType.y0())) {
            z = true;
        }
        this.hasAnnotations = z;
    }

    /**
     * Depth-first walk through the types n0() returns. With z true the type is appended unless an
     * entry has the same raw class, which also stops shared ancestors being walked twice; List and
     * Map are appended but not descended into. Callers pass z false so the start type is not
     * listed.
     */
    public static void collectInterfaces(JavaType javaType, ArrayList list, boolean z) {
        Class cls = javaType.m0;
        if (z) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (((JavaType) list.get(i)).m0 == cls) {
                    return;
                }
            }
            list.add(javaType);
            if (cls == List.class || cls == Map.class) {
                return;
            }
        }
        Iterator it = javaType.n0().iterator();
        while (it.hasNext()) {
            collectInterfaces((JavaType) it.next(), list, true);
        }
    }

    public static void collectSuperclasses(JavaType javaType, ArrayList arrayList, boolean z) {
        Class cls = javaType.m0;
        // Object and Enum end the walk and are never listed.
        if (cls == Object.class || cls == Enum.class) {
            return;
        }
        if (z) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((JavaType) arrayList.get(i)).m0 == cls) {
                    return;
                }
            }
            arrayList.add(javaType);
        }
        Iterator it = javaType.n0().iterator();
        while (it.hasNext()) {
            collectInterfaces((JavaType) it.next(), arrayList, true);
        }
        JavaType javaType2 = javaType.q0();
        if (javaType2 != null) {
            collectSuperclasses(javaType2, arrayList, true);
        }
    }

    public static RecordType createBeanDescription(MapperSettings config, JavaType javaType, MixInLookup typeResolverBuilder) {
        // Fails fast on a missing type
        javaType.getClass();
        Class cls = javaType.m0;
        // An array with no config or no registered mix-in gets a bare RecordType of its class.
        if (javaType instanceof ArrayType && (config == null || ((MixInSettings) config).mixIns.findMixIn(cls) == null)) {
            return new RecordType(cls);
        }
        TypeUtil typeUtil = new TypeUtil(config, javaType, typeResolverBuilder);
        ArrayList arrayList = new ArrayList(8);
        // When u0(Object.class) holds, the supertype list stays empty; interfaces are collected
        // only through collectInterfaces, other types through collectSuperclasses.
        if (!javaType.u0(Object.class)) {
            if (cls.isInterface()) {
                collectInterfaces(javaType, arrayList, false);
            } else {
                collectSuperclasses(javaType, arrayList, false);
            }
        }
        return new RecordType(javaType, (Class) typeUtil.rawType, arrayList, (Class) typeUtil.serializer, typeUtil.buildAnnotationMap(arrayList), (TypeBindingSet) typeUtil.bindings, (AnnotationInspector) typeUtil.annotationIntrospector, typeResolverBuilder, config.base.factory, typeUtil.hasAnnotations);
    }

    public static RecordType createClassDescription(MapperSettings config, Class cls) {
        RecordType recordType;
        if (cls.isArray() && (config == null || ((MixInSettings) config).mixIns.findMixIn(cls) == null)) {
            recordType = new RecordType(cls);
        } else {
            // The config doubles as the mix-in source; with an empty supertype list, annotations
            // come only from cls, its mix-ins and any mix-in for Object.
            Object serializerProvider = config;
            TypeUtil typeUtil = new TypeUtil(config, cls, (MapperSettings) serializerProvider);
            List emptyList = Collections.emptyList();
            recordType = new RecordType(null, cls, emptyList, (Class) typeUtil.serializer, typeUtil.buildAnnotationMap(emptyList), (TypeBindingSet) typeUtil.bindings, (AnnotationInspector) typeUtil.annotationIntrospector, config, config.base.factory, typeUtil.hasAnnotations);
        }
        return recordType;
    }

    public AnnotationGatherer addAnnotations(AnnotationGatherer treeMap, Annotation[] annotationArr) {
        // A null array leaves the gatherer unchanged; each annotation not yet present is added
        // and, if the inspector calls it a bundle, the annotations on its own type are merged in.
        // The result of addOrOverride is kept because it is the gatherer to use next.
        if (annotationArr != null) {
            for (Annotation annotation : annotationArr) {
                if (!treeMap.isPresent(annotation)) {
                    treeMap = treeMap.addOrOverride(annotation);
                    if (((AnnotationInspector) this.annotationIntrospector).isBundle(annotation)) {
                        treeMap = addMetaAnnotations(treeMap, annotation);
                    }
                }
            }
        }
        return treeMap;
    }

    public AnnotationGatherer addClassAnnotations(AnnotationGatherer treeMap, Class cls, Class cls2) {
        // Annotations of the mix-in cls2 come first, then those of each class findSuperTypes(cls2,
        // cls, false) yields; a null mix-in adds nothing.
        if (cls2 != null) {
            treeMap = addAnnotations(treeMap, ClassHelpers.findClassAnnotations(cls2));
            Iterator it = ClassHelpers.findSuperTypes(cls2, cls, false).iterator();
            while (it.hasNext()) {
                Class cls3 = (Class) it.next();
                treeMap = addAnnotations(treeMap, ClassHelpers.findClassAnnotations(cls3));
            }
        }
        return treeMap;
    }

    public AnnotationGatherer addMetaAnnotations(AnnotationGatherer treeMap, Annotation annotation) {
        Class annotationType = annotation.annotationType();
        for (Annotation annotation2 : ClassHelpers.findClassAnnotations(annotationType)) {
            // @Target and @Retention describe the annotation type itself rather than the annotated
            // element, so they are not copied; the isPresent check also stops an already added
            // bundle from being expanded again.
            if (!(annotation2 instanceof Target) && !(annotation2 instanceof Retention) && !treeMap.isPresent(annotation2)) {
                treeMap = treeMap.addOrOverride(annotation2);
                if (((AnnotationInspector) this.annotationIntrospector).isBundle(annotation2)) {
                    treeMap = addMetaAnnotations(treeMap, annotation2);
                }
            }
        }
        return treeMap;
    }

    public ResolvedAnnotations buildAnnotationMap(List list) {
        Class cls = (Class) this.rawType;
        EmptyAnnotations e = AnnotationGatherer.NONE;
        if ((AnnotationInspector) this.annotationIntrospector != null) {
            MixInLookup typeResolver = (MixInLookup) this.typeContext;
            // z2 means mix-ins are consulted, only when a resolver exists and is not a
            // StaticTypeResolver; z3 means the classes' own annotations are read.
            boolean z2 = typeResolver != null && !(typeResolver instanceof StaticTypeResolver);
            boolean z3 = this.hasAnnotations;
            if (z2 || z3) {
                // Order sets precedence: the class's mix-in, the class, then for each listed
                // supertype its mix-in before its own annotations, and last any mix-in for Object;
                // so a mix-in outranks the class it targets, and a class outranks its supertypes.
                AnnotationGatherer treeMap = EmptyGatherer.INSTANCE;
                Class cls2 = (Class) this.serializer;
                if (cls2 != null) {
                    treeMap = addClassAnnotations(treeMap, cls, cls2);
                }
                if (z3) {
                    treeMap = addAnnotations(treeMap, ClassHelpers.findClassAnnotations(cls));
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    JavaType type = (JavaType) it.next();
                    if (z2) {
                        Class cls3 = type.m0;
                        treeMap = addClassAnnotations(treeMap, cls3, typeResolver.findMixIn(cls3));
                    }
                    if (z3) {
                        treeMap = addAnnotations(treeMap, ClassHelpers.findClassAnnotations(type.m0));
                    }
                }
                if (z2) {
                    treeMap = addClassAnnotations(treeMap, Object.class, typeResolver.findMixIn(Object.class));
                }
                return treeMap.build();
            }
        }
        return e;
    }
}
