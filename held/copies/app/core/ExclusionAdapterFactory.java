/*
 * Gson type adapter factory that decides, per raw type, whether serialization or deserialization
 * is excluded. It returns a ReflectiveAdapter only when at least one direction is excluded.
 * isExcluded first applies a built-in check for non-static local and anonymous classes, then
 * consults the list for that direction. DEFAULT is a shared instance, and clone gives a shallow
 * copy.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;

public final class ExclusionAdapterFactory implements TypeAdapterFactory, Cloneable {
    public final List serializeExclusions = Collections.EMPTY_LIST;
    /**
     * Both directions share one list object, which is initialised empty.
     */
    public final List deserializeExclusions= serializeExclusions;
    public static final ExclusionAdapterFactory DEFAULT = new ExclusionAdapterFactory();

    @Override
    public TypeAdapter create(GsonContext gson, TypeToken type) {
        boolean serialize;
        boolean deserialize;

        Class rawType = type.getRawType();
        serialize = isExcluded(rawType, true);
        deserialize = isExcluded(rawType, false);

        // Returning null tells the caller that this factory does not handle the type. The adapter
        // constructor takes the deserialize flag before the serialize flag.
        if (!serialize) {
            if (!deserialize) return null;
        }

        return new ReflectiveAdapter(this, deserialize, serialize, gson, type);
    }

    public boolean isExcluded(Class clazz, boolean serialize) {
        // Applies only when deserializing. Enums and static nested classes pass this check; a
        // non-static anonymous or local class is excluded for deserialization but not for
        // serialization.
        if (!serialize && !Enum.class.isAssignableFrom(clazz)) {
            Logger2 logger = ReflectionHelper.INSTANCE;
            if (!Modifier.isStatic(clazz.getModifiers())) {
                if (clazz.isAnonymousClass() || clazz.isLocalClass()) {
                    return true;
                }
            }
        }

        List exclusions;
        if (serialize) {
            exclusions = this.serializeExclusions;
        } else {
            exclusions = this.deserializeExclusions;
        }

        // With empty lists this returns false. A non-empty list makes the call throw the exception
        // that ExceptionHelper builds from its iterator.
        Iterator iterator = exclusions.iterator();
        if (iterator.hasNext()) {
            throw ExceptionHelper.createException(iterator);
        } else {
            return false;
        }
    }

    @Override
    public Object clone() {
        try {
            return (ExclusionAdapterFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached while the class implements Cloneable, hence AssertionError.
            throw new AssertionError(e);
        }
    }
}
