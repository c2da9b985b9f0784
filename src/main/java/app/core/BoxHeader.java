package app.core;

/**
 * The header of one top-level MP4 box as Mp4FragmentParser reads it: the 32-bit box size (header
 * included) and the four-character box type.
 */
public final class BoxHeader {
    public final int size;
    public final String type;

    public BoxHeader(int size, String type) {
        this.size = size;
        this.type = type;
    }
}
