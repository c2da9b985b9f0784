/*
 * Privileged action, shared through INSTANCE, that finds the sun.misc.Unsafe object by reflection
 * over Unsafe's declared fields.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFinder implements PrivilegedExceptionAction<Object> {
    public static final UnsafeFinder INSTANCE = new UnsafeFinder();

    // Scans Unsafe's static fields for its singleton instance
    @Override
    public final Object run() throws IllegalAccessException {
        Unsafe unsafe = UnsafeNodeAccess.UNSAFE;
        for (Field f : Unsafe.class.getDeclaredFields()) {
            // setAccessible lets private fields be read. When no field holds an Unsafe, the loop
            // ends in NoSuchFieldError.
            f.setAccessible(true);
            Object x = f.get(null);
            if (Unsafe.class.isInstance(x)) {
                return Unsafe.class.cast(x);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }
}
