/*
 * Defines a fixed-name object that passes one shared static key to its base class and gets value
 * equality and a bracketed text form.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash use only the name. The name is fixed, so every instance equals every other.
 */
public final class RoomRefreshCoroutineName extends CoroutineNameBase {
    /**
     * Created once when the class loads, so every instance gives the same key object to the base
     * constructor.
     */
    public static final AdManager KEY = new AdManager(28);
    public final String name;

    public RoomRefreshCoroutineName() {
        super(KEY);
        this.name = "Room Invalidation Tracker Refresh";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomRefreshCoroutineName)) {
            return false;
        }
        RoomRefreshCoroutineName other = (RoomRefreshCoroutineName) obj;
        // Intrinsics.areEqual accepts null on either side, but the constructor always sets a
        // non-null name.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // Hands the prefix builder, the name and a closing parenthesis to CodecStrings.wrap to
        // build the text.
        return CodecStrings.wrap(new StringBuilder("CoroutineName("), this.name, ')');
    }
}
