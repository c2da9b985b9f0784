// Roles moved out of app/core/ScratchBuffer.java (out of every build): copies of library internals that no live app code
// uses: Glide's BitmapBytesTranscoder (transcode, the ResultConverter interface), kotlinx.serialization's
// JsonToStringWriter char buffer and CharArrayPool release (kind 4), Material BottomSheetBehavior's state command
// (perform, the ViewAction interface).
package app.core;

final class ScratchBufferRoles {
    // ---- Glide BitmapBytesTranscoder (transcode) ----
    @Override
    public DecodeResult transcode(DecodeResult result, Context2 context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Object format = this.data;
        ((Bitmap) result.get()).compress((Bitmap.CompressFormat) format, this.quality, out);
        // The result is recycled once its bytes are written, so it must not be used after this
        // call.
        result.recycle();
        return new BytesHolder(out.toByteArray());
    }
    // ---- kotlinx.serialization JsonToStringWriter char buffer, kind 4 (appendText) ----
    /**
     * Append text to the scratch buffer.
     */
    public void appendText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int length = text.length();
        if (length == 0) return;

        // quality is the count of chars already used. New text is copied in at that offset, and
        // then the count grows by the text length.
        ensureCapacity(this.quality, length);
        char[] buffer = (char[]) this.data;
        text.getChars(0, text.length(), buffer, this.quality);
        this.quality += length;
    }
    // ---- kotlinx.serialization JsonToStringWriter char buffer, kind 4 (ensureCapacity) ----
    /**
     * Ensure buffer has enough capacity for used + extra characters.
     */
    public void ensureCapacity(int used, int extra) {
        int required = used + extra;
        char[] buffer = (char[]) this.data;
        // This returns only when capacity is greater than required, so an exact fit still
        // reallocates.
        if (buffer.length > required) return;

        // Doubling uses the used count, or required when that is larger. For example, used 10 and
        // extra 3 gives 20, while used 10 and extra 25 gives 35.
        int newSize = used * 2;
        if (required >= newSize) newSize = required;

        char[] enlarged = Arrays.copyOf(buffer, newSize);
        Intrinsics.checkNotNullExpressionValue(enlarged, "copyOf(...)");
        this.data = enlarged;
    }
    // ---- Material BottomSheetBehavior state command (perform) ----
    @Override
    public boolean perform(View v) {
        ((BottomSheetBehavior) this.data).setState(this.quality);
        return true;
    }
    // ---- release(), case 4 ----
            case 4: {
                CharBufferPool pool = BufferPools.charPool;
                char[] buffer = (char[]) this.data;
                pool.getClass();
                Intrinsics.checkNotNullParameter(buffer, "array");
                synchronized (pool) {
                    int size = pool.size;
                    // The array goes back to the shared pool only if the pool total stays below
                    // maxSize; otherwise it is dropped.
                    if (buffer.length + size < PoolLimits.maxSize) {
                        pool.size = size + buffer.length;
                        ((FrameQueue) pool.arrays).addLast(buffer);
                    }
                    break;
                }
            }
    // ---- toString(), case 4 ----
            case 4:
                // Only the used prefix is printed, which is quality chars long.
                return new String((char[]) this.data, 0, this.quality);
}
