/*
 * Writes a JSON tree node to a JsonOutput without recursion. serialize writes the root's start
 * marker and hands the iterator over its children to writeEntries. writeEntries keeps a stack of
 * parent iterators in a ComplexBuffer. Entering a container pushes the current iterator, and
 * exhausting an iterator writes the end marker and pops the parent. A root that is not a container
 * serializes itself.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class TreeNodeSerializer extends SerializableBase {
    public SerializerContext visitor;
    public final ContainerTreeNode root;

    public TreeNodeSerializer(ContainerTreeNode containerTreeNode) {
        this.root = containerTreeNode;
    }

    @Override
    public final void serialize(JsonOutput jsonOutput, SerializerContext serializerContext) {
        // Stored so that writeEntries can pass the same context to every leaf.
        this.visitor = serializerContext;
        ContainerTreeNode node = this.root;
        if (node instanceof ObjectTreeNode) {
            ((ObjectTreeNode) node).children.size();
            jsonOutput.writeStartObject(this);
            // writeEntries expects the container's start marker to be written already, since it
            // writes the matching end marker when the iterator runs out.
            writeEntries(jsonOutput, new ComplexBuffer(), node.fieldIterator());
        } else if (node instanceof ArrayTreeNode) {
            node.size();
            jsonOutput.writeStartArray(this);
            writeEntries(jsonOutput, new ComplexBuffer(), ((ArrayTreeNode) node).elements.iterator());
        } else {
            node.serialize(jsonOutput, serializerContext);
        }
    }

    // Walks the tree without recursion; the iterators of the enclosing containers wait on the buffer.
    public final void writeEntries(JsonOutput jsonOutput, ComplexBuffer complexBuffer, Iterator it) {
        while (true) {
            boolean hasNext = it.hasNext();
            if (hasNext) {
                Object next = it.next();
                // Object children arrive as map entries, so the field name is written before the
                // value. Array elements come as plain nodes.
                if (next instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) next;
                    jsonOutput.writeFieldName((String) entry.getKey());
                    next = (JsonTreeNode) entry.getValue();
                }
                JsonTreeNode treeNode = (JsonTreeNode) next;
                if (treeNode instanceof ObjectTreeNode) {
                    // The parent's iterator is pushed so that its remaining siblings resume after
                    // this container closes.
                    complexBuffer.add(it);
                    it = treeNode.fieldIterator();
                    ((ObjectTreeNode) treeNode).children.size();
                    jsonOutput.writeStartObject(treeNode);
                } else if (treeNode instanceof ArrayTreeNode) {
                    complexBuffer.add(it);
                    it = ((ArrayTreeNode) treeNode).elements.iterator();
                    treeNode.size();
                    jsonOutput.writeStartArray(treeNode);
                } else if (treeNode instanceof SerializableValue) {
                    try {
                        // Lets the catch clause name IOException.
                        if (false) {
                            throw (IOException) null;
                        }
                        ((SerializableValue) treeNode).serialize(jsonOutput, this.visitor);
                    } catch (IOException | RuntimeException e) {
                        // A value that fails is written as an error string, so the rest of the
                        // document is still written.
                        jsonOutput.writeString(Strings.concat("[ERROR: (", e.getClass().getName(), ") ", e.getMessage(), "]"));
                    }
                } else {
                    treeNode.serialize(jsonOutput, this.visitor);
                }
            } else {
                // The output context tells which end marker matches the container that just
                // finished.
                if (jsonOutput.getOutputContext().inArray()) {
                    jsonOutput.writeEndArray();
                } else {
                    jsonOutput.writeEndObject();
                }
                int i = complexBuffer.length;
                if (i == 0) {
                    it = null;
                } else {
                    Iterator[] iterators = (Iterator[]) complexBuffer.data;
                    int i2 = i - 1;
                    complexBuffer.length = i2;
                    it = iterators[i2];
                }
                if (it == null) {
                    // An empty stack means the root has closed. For {"a":[1]}, the loop writes
                    // "a", pushes the root iterator, writes 1, ends the array, pops, ends the
                    // object and then returns here.
                    return;
                }
            }
        }
    }
}
