package app.core;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * data and quality change meaning with kind. By default they hold a compress format and a JPEG
 * quality. For kind 4 they hold a char array and its used length. For perform they hold a bottom
 * sheet behaviour and a target state.
 */
public final class ScratchBuffer implements ResultConverter, ViewAction {
    public static ScratchBuffer sharedInstance;
    public Object data; 
    public int quality;
    public final int kind; 

    public ScratchBuffer(int type) {
        this.kind = type;
        switch (type) {
            case 5:
                this.quality = 255;
                this.data = null;
                return;
            default:
                this.data = Bitmap.CompressFormat.JPEG;
                this.quality = 100;
                return;
        }
    }

    public ScratchBuffer(int quality, int type, Object payload) {
        this.kind = type;
        this.data = payload;
        this.quality = quality;
    }

    
    public ScratchBuffer(int config, String sourceIdentifier) {
        this.kind = 3;
        this.quality = config;
        this.data = sourceIdentifier;
    }

    
    /**
     * This constructor leaves data null and quality at 0.
     */
    public ScratchBuffer(int type, boolean placeholder) {
        this.kind = type;
    }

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

    @Override
    public boolean perform(View v) {
        ((BottomSheetBehavior) this.data).setState(this.quality);
        return true;
    }

    public boolean hasValue() {
        return (SessionHandle) this.data != null;
    }

    public boolean isDefaultMode() {
        int mode = this.quality;
        return mode == 2 || mode == 0;
    }

    public boolean isReady() {
        try {
            if ((Payload) this.data != null && this.quality == 1) return true;
        } catch (NullPointerException ignored) {
        }
        return false;
    }

    public void release() {
        switch (this.kind) {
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
            // Other kinds clear the payload's callback before dropping the reference.
            default: {
                Payload payload = (Payload) this.data;
                if (payload != null) {
                    payload.setCallback(null);
                }
                this.data = null;
                return;
            }
        }
    }

    
    public boolean tryShowAd(BaseCastActivity host) {
        if ((Payload) this.data == null) return false;

        long lastShown = PrefsStore.getLong("PREFS_TIME_SHOW_ADS");
        long now = System.currentTimeMillis();
        // The ad shows only once the seconds since the stored last-show time reach the cooldown.
        // With a cooldown of 20, 15 s elapsed returns false and 25 s shows the ad.
        if (TimeUnit.MILLISECONDS.toSeconds(now - lastShown) >= PrefsStore.getValue(20, "COOL_OF_TIME")) {
            Payload adLoader = (Payload) this.data;
            if (adLoader != null) {
                adLoader.show(host);
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // Only the used prefix is printed, which is quality chars long.
                return new String((char[]) this.data, 0, this.quality);
            default:
                return super.toString();
        }
    }
}
