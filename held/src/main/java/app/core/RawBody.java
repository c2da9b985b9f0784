package app.core;

public final class RawBody extends PayloadBody {

    public final byte[] bytes;
    public final BodyType mediaType;
    public final int length;

    public RawBody(BodyType mediaType, int length, byte[] bytes) {
        this.mediaType = mediaType;
        this.length = length;
        this.bytes = bytes;
    }

    @Override
    public final long getDurationMillis() {
        // Returns the length given at construction, widened from int to long.
        return this.length;
    }

    @Override
    public final BodyType getPayload() {
        return this.mediaType;
    }

    @Override
    public final void setListener(BufferSink bufferedSink) {
        // Passes length and bytes unchanged; length is not checked against bytes.length, so
        // callers must keep them consistent.
        bufferedSink.write(this.length, this.bytes);
    }
}
