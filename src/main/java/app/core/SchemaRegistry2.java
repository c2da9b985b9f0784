/*
 * Looks up a MessageSchema per message class and tells whether a class is supported.
 */
package app.core;

public interface SchemaRegistry2 {
    MessageSchema getSchema(Class<?> messageType);

    boolean isSupported(Class<?> type);
}
