/*
 * Adapts two source kinds to DecoderRegistry: mode 0 takes a ByteBuffer, and every other mode
 * takes a ParcelFileDescriptor. decode wraps the source in the matching parser, which is built
 * from the registry's own parsers list and renderer. It then hands that parser, i, i2 and options
 * unchanged to the registry's decode along with DEFAULT_CALLBACK. canDecode follows the same split
 * and may refuse descriptor sources.
 */
package app.core;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BitmapDecoderAdapter implements ResourceDecoder {
    public final int mode;
    public final DecoderRegistry decoders;

    public BitmapDecoderAdapter(DecoderRegistry decoderRegistry, int i) {
        this.mode = i;
        this.decoders = decoderRegistry;
    }

    @Override
    public final DecodeResult decode(Object obj, int i, int i2, Options options) throws IOException {
        // The object must match the mode or the cast throws ClassCastException; mode 1 and mode 7
        // both take the descriptor path.
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                DecoderRegistry decoderRegistry = this.decoders;
                ArrayList arrayList = decoderRegistry.parsers;
                Renderer renderer = decoderRegistry.renderer;
                return decoderRegistry.decode(new ByteBufferParser(byteBuffer, arrayList, renderer, 22), i, i2, options, DecoderRegistry.DEFAULT_CALLBACK);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                DecoderRegistry decoderRegistry2 = this.decoders;
                ArrayList arrayList2 = decoderRegistry2.parsers;
                Renderer renderer2 = decoderRegistry2.renderer;
                return decoderRegistry2.decode(new FileDescriptorParser(parcelFileDescriptor, arrayList2, renderer2), i, i2, options, DecoderRegistry.DEFAULT_CALLBACK);
        }
    }

    @Override
    public final boolean canDecode(Object obj, Options options) {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // Buffers are accepted unconditionally.
                return true;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                String str = Build.MANUFACTURER;
                // For two manufacturers, matched case-insensitively, descriptors larger than 512
                // MiB (536870912 bytes) are refused, so a 600 MB file fails here only on those
                // devices.
                if (("HUAWEI".equalsIgnoreCase(str) || "HONOR".equalsIgnoreCase(str)) && parcelFileDescriptor.getStatSize() > 536870912) {
                    return false;
                }
                // Also refuses when the build fingerprint equals this string exactly; this
                // comparison is case-sensitive.
                return !"robolectric".equals(Build.FINGERPRINT);
        }
    }
}
