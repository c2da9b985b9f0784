/*
 * Presents a wrapped element descriptor as the nullable form of the same type. The display name
 * gets a trailing '?', and isNullable always reports true. Every structural query (element count,
 * names, indices, descriptors, annotations, optional flags, kind, inline flag) is forwarded
 * unchanged to the wrapped descriptor. Equality and hashing depend only on the wrapped descriptor,
 * so two wrappers around equal descriptors are interchangeable.
 */
package app.core;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class NullableTypeWrapper implements ElementDescriptor, SetView {
    public final Set<String> supertypes;
    public final String displayName;
    public final ElementDescriptor original;

    public NullableTypeWrapper(ElementDescriptor original) {
        Intrinsics.checkNotNullParameter(original, "original");
        this.original = original;
        this.displayName = original.getDisplayName() + '?';
        this.supertypes = CastUtils.toSet(original);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Set getSupertypes() {
        return supertypes;
    }

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return original.getElementIndex(name);
    }

    @Override
    public CollectionsUtils getKind() {
        return original.getKind();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A wrapper never equals the bare descriptor it wraps, because the instanceof test fails
        // for it.
        if (!(o instanceof NullableTypeWrapper)) return false;
        NullableTypeWrapper other = (NullableTypeWrapper) o;
        if (!Intrinsics.areEqual(original, other.original)) return false;
        return true;
    }

    @Override
    public int getElementCount() {
        return original.getElementCount();
    }

    @Override
    public String getElementName(int i) {
        return original.getElementName(i);
    }

    @Override
    public List getElementAnnotations(int index) {
        return original.getElementAnnotations(index);
    }

    @Override
    public ElementDescriptor getElementDescriptor(int index) {
        return original.getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        return original.isElementOptional(index);
    }

    @Override
    public List getAnnotations() {
        return original.getAnnotations();
    }

    @Override
    public boolean isInline() {
        return original.isInline();
    }

    @Override
    public int hashCode() {
        // The hash is derived only from the wrapped descriptor, which keeps it consistent with
        // equals. For example, a wrapped hash of 5 gives 155.
        return original.hashCode() * 31;
    }

    @Override
    public String toString() {
        return original + "?";
    }
}
