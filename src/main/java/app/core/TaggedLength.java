/*
 * A mutable pair of a tag byte and a length, both zero unless given to the constructor.
 */
package app.core;

public class TaggedLength {
    public byte tag = 0;
    public int length = 0;
    
    public TaggedLength() {
    }
    
    public TaggedLength(byte tag, int length) {
        this.tag = tag;
        this.length = length;
    }
}
