package app.core;

/** One box of an MP4/fMP4 segment (MediaUtil.parseBoxes): its four-letter type and the byte range of its payload. */
public final class Mp4Box {
    public final String type;
    public final int start;
    public final int end;

    public Mp4Box(String type, int start, int end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }
}
