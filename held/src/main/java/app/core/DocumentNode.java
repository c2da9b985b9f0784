/*
 * Node subtype whose copy, clone and set each route through a typed method returning DocumentNode.
 * Its toString writes the node through an attached serializer when one is set.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class DocumentNode extends Node implements Cloneable {

    public NodeSerializer serializer;

    /**
     * Casts the result of Node.copy. copy and clone both delegate here, so all three return the
     * same kind of copy.
     */
    public DocumentNode cloneNode() {
        return (DocumentNode) super.copy();
    }

    public DocumentNode setChained(Object value, String key) {
        super.set(value, key);
        return this;
    }

    @Override
    public Node copy() {
        return cloneNode();
    }

    @Override
    public Object clone() {
        return cloneNode();
    }

    @Override
    public void set(Object value, String key) {
        setChained(value, key);
    }

    @Override
    public final String toString() {
        // Without a serializer, the Node text form is returned. With one, the node is written as
        // UTF-8 into memory and decoded back, and any IOException is rethrown unchecked.
        if (serializer != null) {
            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                NodeWriter handler = serializer.open(os, StandardCharsets.UTF_8);
                handler.write(this, false);
                handler.flush();
                return new String(os.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                Object marker = ErrorMarker.INSTANCE;
                throw new RuntimeException(e);
            }
        }
        return super.toString();
    }
}
