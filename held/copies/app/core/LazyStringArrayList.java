/*
 * Holds a list of strings where each element may be stored as a String, a ByteChunk or a byte
 * array, and turns byte elements into UTF-8 text only when they are read. The get method writes a
 * decoded String back into its slot, but only when the bytes are valid UTF-8, so later reads skip
 * decoding. The remove and set methods decode the element they take out and return that text. Each
 * change first calls checkMutable, and only the structural ones (add, addAll, remove, clear) bump
 * modCount.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends ModifiableList implements RandomAccess, StringListView {
    /**
     * Backing store, shared as is with every copy made by the ArrayList constructor. The add and
     * set methods put only Strings here, while addAll copies elements as it finds them, bytes
     * included.
     */
    public final ArrayList list;
    
    static {
        new LazyStringArrayList(10).mutable = false;
    }
    
    public LazyStringArrayList(final int initialCapacity) {
        super();
        this.list = new ArrayList<Object>(initialCapacity);
    }
    
    public LazyStringArrayList(final ArrayList b) {
        this.list = b;
    }
    
    @Override
    public final Object getRaw(final int n) {
        return this.list.get(n);
    }
    
    @Override
    public final void add(final int n, final Object o) {
        // The cast runs before checkMutable, so a non-String argument fails with
        // ClassCastException even on a frozen list.
        final String s = (String) o;
        this.checkMutable();
        this.list.add(n, s);
        modCount++;
    }
    
    @Override
    public final boolean addAll(final int n, final Collection collection) {
        this.checkMutable();
        Collection list;
        // A StringListView source is copied through its unmodifiableList() view instead of being
        // iterated directly.
        if (collection instanceof StringListView) {
            list = ((StringListView) collection).unmodifiableList();
        }
        else {
            list = collection;
        }
        final boolean addAll = this.list.addAll(n, list);
        modCount++;
        return addAll;
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        // Appends at the current end, so for a list of size 3 this is addAll(3, collection).
        return this.addAll(this.list.size(), collection);
    }
    
    @Override
    public final String get(final int n) {
        final ArrayList list = this.list;
        final Object value = list.get(n);
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof ByteChunk) {
            final ByteChunk byteChunk = (ByteChunk) value;
            final Charset charset = ProtoEncoding.UTF_8;
            final String str;
            // An empty chunk maps straight to "" without calling the decoder.
            if (byteChunk.size() == 0) {
                str = "";
            } else {
                str = new String(byteChunk.bytes, 0, byteChunk.size(), charset);
            }
            // Invalid bytes still decode, with replacement characters, but the raw bytes stay in
            // place, so every later get decodes them again.
            if (Utf8Processor.isValidUtf8(byteChunk.size(), byteChunk.bytes)) {
                // Writes to the backing list directly, with no checkMutable and no modCount
                // change, so even a frozen list caches decoded text.
                list.set(n, str);
            }
            return str;
        }
        else {
            // Any element that is neither a String nor a ByteChunk is taken as a byte array; other
            // types throw ClassCastException.
            final byte[] array = (byte[]) value;
            final String s = new String(array, ProtoEncoding.UTF_8);
            if (Utf8Processor.isValidUtf8(array.length, array)) {
                list.set(n, s);
            }
            return s;
        }
    }
    
    @Override
    public final void clear() {
        this.checkMutable();
        this.list.clear();
        modCount++;
    }
    
    @Override
    public final List unmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }
    
    @Override
    public final StringListView toImmutable() {
        // A mutable list is wrapped in an ImmutableStringListView; a list that is already frozen
        // is returned as it is.
        if (this.mutable) {
            return new ImmutableStringListView(this);
        }
        return this;
    }
    
    @Override
    public final Object remove(final int n) {
        this.checkMutable();
        final Object remove = this.list.remove(n);
        modCount++;
        // The removed element is decoded for the caller but never cached, since it is no longer in
        // the list.
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteChunk) {
            final ByteChunk byteChunk = (ByteChunk) remove;
            final Charset charset = ProtoEncoding.UTF_8;
            if (byteChunk.size() == 0) {
                return "";
            }
            return new String(byteChunk.bytes, 0, byteChunk.size(), charset);
        }
        return new String((byte[]) remove, ProtoEncoding.UTF_8);
    }
    
    @Override
    public final Object set(final int n, final Object value) {
        final String s = (String) value;
        this.checkMutable();
        // Replacing an element is not structural, so modCount stays the same.
        final Object o = this.list.set(n, s);
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteChunk) {
            final ByteChunk byteChunk = (ByteChunk) o;
            final Charset charset = ProtoEncoding.UTF_8;
            if (byteChunk.size() == 0) {
                return "";
            }
            return new String(byteChunk.bytes, 0, byteChunk.size(), charset);
        }
        return new String((byte[]) o, ProtoEncoding.UTF_8);
    }
    
    @Override
    public final int size() {
        return this.list.size();
    }
    
    @Override
    public final CopyableList mutableCopyWithCapacity(final int n) {
        // The capacity cannot be below the current size: with 5 elements, n = 3 throws and n = 5
        // is accepted.
        if (n < this.size()) {
            throw new IllegalArgumentException();
        }
        final ArrayList<Object> list = new ArrayList<Object>(n);
        // Raw elements are copied, so byte elements in the copy stay undecoded until read.
        list.addAll(this.list);
        return new LazyStringArrayList(list);
    }
}
