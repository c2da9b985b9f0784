package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers in one class; kind selects what invoke() builds. Kind 19 is
 * VideoCodecUtil.VIDEO_CAPABILITIES: the video capabilities of the first H.264 encoder in
 * MediaCodecList order, or null when the device has none or the lookup throws. A kind without a
 * case throws IllegalStateException.
 */
public final class IndexedLambda implements Function0 {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 19:
                try {
                    for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                        if (!codec.isEncoder()) {
                            continue;
                        }
                        for (String type : codec.getSupportedTypes()) {
                            if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                                return codec.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).getVideoCapabilities();
                            }
                        }
                    }
                } catch (Throwable ignored) {
                    return null;
                }
                return null;
            default:
                throw new IllegalStateException("No value for kind " + this.kind);
        }
    }
}
