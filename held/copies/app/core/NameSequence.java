/*
 * Keeps name entries in an encoded definite sequence. Constructors fill names, toPrimitive returns
 * that same sequence for encoding, and the getters decode its elements by position through
 * NameEntry.fromEncodable.
 */
package app.core;

public class NameSequence extends SerializableValue {
    public EncodedSequence names;

    /**
     * Nests both values in one inner sequence, so names holds a single element and
     * hasMultipleNames returns false.
     */
    public NameSequence(Prefix subjectName, Encodable socketFactory) {
        EncodableList v = new EncodableList();
        v.add(subjectName);
        v.add(socketFactory);
        this.names = new DefiniteSequence(new NestedSequence(v));
    }

    public NameSequence(NameEntry name) {
        this.names = new DefiniteSequence(name);
    }

    public NameSequence(NameEntry[] names) {
        this.names = new DefiniteSequence(names);
    }

    @Override
    public final PrimitiveValue toPrimitive() {
        return this.names;
    }

    /**
     * Leaves names null, and every getter below dereferences it, so it must be set before any
     * getter is called.
     */
    public NameSequence() {
    }

    public final NameEntry[] getNames() {
        EncodedSequence names = this.names;
        int size = names.elements.size();
        NameEntry[] vals = new NameEntry[size];
        for (int i = 0; i != size; i++) {
            vals[i] = NameEntry.fromEncodable((Encodable) names.elements.elementAt(i));
        }
        return vals;
    }

    public final NameEntry getFirst() {
        EncodedSequence names = this.names;
        // An empty sequence yields null instead of throwing.
        if (names.elements.size() == 0) {
            return null;
        }
        return NameEntry.fromEncodable((Encodable) names.elements.elementAt(0));
    }

    public final boolean hasMultipleNames() {
        return this.names.elements.size() > 1;
    }
}
