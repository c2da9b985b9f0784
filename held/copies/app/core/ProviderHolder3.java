/*
 * Instantiates a class named by a string through reflection into impl, leaving impl null if any
 * exception occurs; DEFAULT is always a plain ServiceBase.
 */
package app.core;

public abstract class ProviderHolder3 {
    public static final ServiceBase DEFAULT = new ServiceBase();
    public static final ServiceBase impl;

    static {
        ServiceBase base = null;
        try {
            base = (ServiceBase) Class.forName("a.ph2").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
        }
        impl = base;
    }
}
