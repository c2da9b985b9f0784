/*
 * Contract for an item that writes itself into a SqlBinder and reports a name.
 */
package app.core;

public interface Descriptor {
    void writeTo(SqlBinder binding);

    String getName();
}
