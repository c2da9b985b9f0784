/*
 * Trie node for a persistent hash index: each level takes 5 bits of the hash to choose one of 32
 * slots. The bitmap marks which slots are used, and children stores only the used slots, packed in
 * slot order. put never changes this node: it returns a new node with a copied or grown array.
 * size caches the total count below this node, so reading it costs no walk.
 */
package app.core;

import java.util.Arrays;

public final class CompressedIndex implements IndexNode {

    public final int bitmap;
    public final IndexNode[] children;
    public final int size;

    public CompressedIndex(int bitmap, IndexNode[] children, int size) {
        this.bitmap = bitmap;
        this.children = children;
        this.size = size;
    }

    /**
     * Builds the node that holds two entries whose hashes first meet at this level. If both land
     * in the same 5-bit slot, it recurses at level + 5 and wraps the result as a single child.
     * Example: hashA 3 and hashB 35 at level 0 both give slot 3, so the bitmap is 8. At level 5
     * they give slots 0 and 1, and the children are [first, second].
     */
    public static CompressedIndex merge(IndexLeaf first, int hashA, IndexNode second, int hashB, int level) {
        int aIndex = (hashA >>> level) & 0x1F;
        int bIndex = (hashB >>> level) & 0x1F;
        int aIndexMask = (1 << aIndex);
        int bIndexMask = (1 << bIndex);
        int bitmap = (aIndexMask | bIndexMask);
        final IndexNode[] children;
        if (aIndex == bIndex) {
            CompressedIndex child = merge(first, hashA, second, hashB, level + 5);
            children = new IndexNode[]{child};
            return new CompressedIndex(bitmap, children, child.size());
        } else {
            // Children are stored in ascending slot order, which keeps the bit-count lookup in put
            // and get correct.
            children = (aIndex < bIndex) ? new IndexNode[]{first, second} : new IndexNode[]{second, first};
        }
        return new CompressedIndex(bitmap, children, first.size() + second.size());
    }

    @Override
    public final IndexNode put(int hash, int level, Object key, Object value) {
        int indexMask = 1 << ((hash >>> level) & 0x1F);
        // Position in the packed array is the number of set bits below the slot. Example: bitmap
        // 0b10110, slot 4, mask 16; bitmap & 15 = 0b0110, which has two bits, so the index is 2.
        int childIndex = Integer.bitCount(bitmap & (indexMask - 1));
        int newSize = size;
        final IndexNode[] children;

        // Free slot: a new IndexLeaf with count 1 is spliced in at childIndex, later children move
        // one place right, and size grows by one.
        if ((bitmap & indexMask) == 0) {
            int bitmap = this.bitmap | indexMask;

            final IndexNode[] newchildren = new IndexNode[this.children.length + 1];
            System.arraycopy(this.children, 0, newchildren, 0, childIndex);
            newchildren[childIndex] = new IndexLeaf(1, key, value);
            System.arraycopy(this.children, childIndex,
                    newchildren, childIndex + 1, this.children.length - childIndex);
            return new CompressedIndex(bitmap, newchildren, newSize + 1);

        } else {
            // Used slot: the array is copied, the child handles the put one level deeper, and size
            // changes by exactly as much as that child's size changed.
            children = Arrays.copyOf(this.children, this.children.length);
            children[childIndex] = this.children[childIndex].put(hash, level + 5, key, value);
            newSize += children[childIndex].size() - this.children[childIndex].size();
            return new CompressedIndex(bitmap, children, newSize);
        }
    }

    @Override
    public final Object get(int hash, int level, Object key) {
        int indexMask = 1 << ((hash >>> level) & 0x1F);
        // An unset bit means no key with this hash prefix exists below, so the lookup stops here
        // with null.
        if ((bitmap & indexMask) == 0) {
            return null;
        } else {
            int childIndex = Integer.bitCount(bitmap & (indexMask - 1));
            return children[childIndex].get(hash, level + 5, key);
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder("CompressedIndex(");
        content.append("bitmap=" + Integer.toBinaryString(bitmap) + " ");
        for (IndexNode child : children) {
            content.append(child).append(" ");
        }
        content.append(")");
        return content.toString();
    }

}
