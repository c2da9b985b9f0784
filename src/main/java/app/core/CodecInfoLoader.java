package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import kotlin.jvm.functions.Function0;

/**
 * Looks up a codec for DirectConfig (kind 19): the device's H.264 ("video/avc") encoder, a
 * hardware one when there is one, else the first; null when the device has none.
 */
public final class CodecInfoLoader implements Function0<MediaCodecInfo> {
    public final int kind;
    public final Object owner;

    public CodecInfoLoader(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public MediaCodecInfo invoke() {
        MediaCodecInfo first = null;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!"video/avc".equalsIgnoreCase(type)) {
                    continue;
                }
                if (Build.VERSION.SDK_INT < 29 || info.isHardwareAccelerated()) {
                    return info;
                }
                if (first == null) {
                    first = info;
                }
            }
        }
        return first;
    }
}
