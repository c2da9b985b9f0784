/*
 * A PrivilegedExceptionAction that obtains the sun.misc.Unsafe instance by reading Unsafe's
 * declared fields through reflection.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }

    public static final Unsafe getUnsafe() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();

        // Each field is made accessible and read as a static field; the first value that is an
        // Unsafe is returned, and null if no field holds one.
        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            field.setAccessible(true);
            Object candidate = field.get((Object) null);
            if (Unsafe.class.isInstance(candidate)) {
                return Unsafe.class.cast(candidate);
            }
        }

        return null;
    }
}
