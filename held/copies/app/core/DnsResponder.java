/*
 * Abstract base for a responder that adds, looks up and removes services by type and registers
 * aliases, and is released through Closeable.
 */
package app.core;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Properties;

public abstract class DnsResponder implements Closeable {
    public static final int VERSION_UNKNOWN;

    static {
        VERSION_UNKNOWN = 0;
        // Reading version.properties is wrapped so that any exception, such as one from a missing
        // resource or from close, is swallowed, and class initialisation still finishes with
        // VERSION_UNKNOWN at 0.
        try {
            InputStream inputStream = DnsResponder.class.getClassLoader().getResourceAsStream("version.properties");
            try {
                Properties properties = new Properties();
                properties.load(inputStream);
                properties.getProperty("jmdns.version");
            } finally {
                inputStream.close();
            }
        } catch (Exception ignored) {
        }
    }

    public abstract void addService(String type, ServiceDetails details);

    public abstract ServiceRecord3[] getServices(String type);

    public abstract void removeService(String type, ServiceDetails details);

    public abstract void registerAlias(String name, String alias);
}
