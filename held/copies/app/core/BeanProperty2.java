/*
 * Describes one bean property built from a single member, its full name, format metadata and
 * inclusion setting. The accessors that classify the property check the member's runtime type:
 * field, constructor member or method. A method with no parameters counts as a getter, and a
 * method with exactly one parameter counts as a setter. The member may be null, and the accessors
 * then fall back to an empty list, Object or a default type instead of failing.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JavaType;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BeanProperty2 extends BeanPropertyBase {
    public static final int DEFAULT_FLAGS = 0;
    public final AnnotationInspector introspector;
    public final PropertyMember member;
    public final PropertyKey name;
    public final FormatSettings metadata;
    public final JsonInclude.Value inclusion;

    public BeanProperty2(AnnotationInspector annotationInspector, PropertyMember propertyMember, PropertyKey propertyKey, FormatSettings formatSettings, JsonInclude.Value value) {
        this.introspector = annotationInspector;
        this.member = propertyMember;
        this.name = propertyKey;
        // A null metadata argument is replaced here, so getMetadata never returns null.
        this.metadata = formatSettings == null ? FormatSettings.FALSE_VALUE : formatSettings;
        this.inclusion = value;
    }

    @Override
    public final Iterator getConstructorParameters() {
        // The iterator yields at most one element: the member itself when it is a constructor
        // member, and nothing otherwise.
        ConstructorMember constructor = getConstructor();
        if (constructor == null) {
            return IterationUtils.EMPTY_ITERATOR;
        }
        return Collections.singleton(constructor).iterator();
    }

    @Override
    public final List getAnnotations() {
        // Annotations come from the introspector only when a member exists. A null result from the
        // introspector also falls back to the immutable empty list.
        PropertyMember propertyMember = this.member;
        if (propertyMember != null) {
            List list = this.introspector.collectAnnotations(propertyMember);
            if (list != null) {
                return list;
            }
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public final JsonInclude.Value getInclusion() {
        return this.inclusion;
    }

    @Override
    public final FormatSettings getMetadata() {
        return this.metadata;
    }

    @Override
    public final String getName() {
        // This returns only the simple part of the key, while getFullName and hasName use the
        // whole PropertyKey.
        return this.name.simpleName;
    }

    @Override
    public final PropertyKey getFullName() {
        return this.name;
    }

    @Override
    public final PropertyKey getWrapperName() {
        AnnotationInspector annotationInspector = this.introspector;
        if (annotationInspector == null) {
            return null;
        }
        PropertyMember propertyMember = this.member;
        if (propertyMember == null) {
            return null;
        }
        annotationInspector.getClass();
        return null;
    }

    @Override
    public final JavaType getType() {
        // Without a member, the type comes from TypeResolver.defaultType rather than from the
        // member.
        AnnotatedParameterLike annotatedParameterLike = this.member;
        if (annotatedParameterLike == null) {
            return TypeResolver.defaultType();
        }
        return annotatedParameterLike.getType();
    }

    @Override
    public final Class getRawType() {
        AnnotatedParameterLike annotatedParameterLike = this.member;
        if (annotatedParameterLike == null) {
            return Object.class;
        }
        return annotatedParameterLike.getRawType();
    }

    @Override
    public final boolean hasName(PropertyKey propertyKey) {
        return this.name.equals(propertyKey);
    }

    @Override
    public final boolean hasSetter() {
        // This is true only when the member is a method with exactly one parameter, which is what
        // getSetter checks.
        return getSetter() != null;
    }

    @Override
    public final boolean isField() {
        return this.member instanceof ConstructorMember;
    }

    @Override
    public final boolean isFieldMember() {
        return this.member instanceof FieldMember;
    }

    @Override
    public final FieldMember getField() {
        PropertyMember propertyMember = this.member;
        if (propertyMember instanceof FieldMember) {
            return (FieldMember) propertyMember;
        }
        return null;
    }

    @Override
    public final ConstructorMember getConstructor() {
        PropertyMember propertyMember = this.member;
        if (propertyMember instanceof ConstructorMember) {
            return (ConstructorMember) propertyMember;
        }
        return null;
    }

    @Override
    public final MethodMember getGetter() {
        PropertyMember propertyMember = this.member;
        // Only a method with no parameters is a getter. A method with any other parameter count
        // gives null here, and getSetter returns only the one-parameter case.
        if (propertyMember instanceof MethodMember && ((MethodMember) propertyMember).method.getParameterCount() == 0) {
            return (MethodMember) propertyMember;
        }
        return null;
    }

    @Override
    public final MethodMember getSetter() {
        PropertyMember propertyMember = this.member;
        if (propertyMember instanceof MethodMember && ((MethodMember) propertyMember).method.getParameterCount() == 1) {
            return (MethodMember) propertyMember;
        }
        return null;
    }

    @Override
    public final boolean isRequired() {
        // Both required checks return false whatever the member or metadata.
        return false;
    }

    @Override
    public final boolean isRequiredFlag() {
        return false;
    }
}
