package app.core;

import java.util.HashSet;

/**
 * Every subclass instance adds itself to one shared static HashSet during construction.
 */
public abstract class InstanceRegistry {
    public static final HashSet instances = new HashSet<>();

    public InstanceRegistry() {
        // This runs before subclass constructors finish, so the set's hashCode and equals calls
        // see partly built objects.
        instances.add(this);
    }
}
