/*
 * Creates two shared implementations once, at class load: one built reflectively through
 * MessageBuildFunction's no-argument constructor, and a DefaultBuildFunction, which is always
 * present.
 */
package app.core;

public abstract class ProviderHolder {
    public static final BuildFunction primaryImpl;
    public static final DefaultBuildFunction defaultImpl;

    static {
        // Left null when the implementation cannot be instantiated.
        BuildFunction buildFunction;
        try {
            Object newInstance = MessageBuildFunction.class.getDeclaredConstructor(null).newInstance(null);
            buildFunction = (BuildFunction) newInstance;
        } catch (Exception unused) {
            buildFunction = null;
        }
        primaryImpl = buildFunction;
        defaultImpl = new DefaultBuildFunction();
    }
}
