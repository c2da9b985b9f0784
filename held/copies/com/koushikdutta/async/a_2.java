/*
 * Orders AsyncServer.a_2 objects by their long field Z, smallest first; X is one shared instance
 * for callers to reuse.
 */
package com.koushikdutta.async;

import java.util.Comparator;

public final class a_2 implements Comparator {
    public static final a_2 X;
    
    static {
        X = new a_2();
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final AsyncServer.a_2 first = (AsyncServer.a_2)o;
        final AsyncServer.a_2 second = (AsyncServer.a_2)o2;
        final long firstKey = first.Z;
        final long secondKey = second.Z;
        // Compares rather than subtracts, so keys such as Long.MIN_VALUE and 1 cannot overflow
        // into the wrong sign.
        if (firstKey == secondKey) {
            return 0;
        }
        if (firstKey > secondKey) {
            return 1;
        }
        return -1;
    }
}
