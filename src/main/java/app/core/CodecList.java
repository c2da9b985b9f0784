package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's encoders for a MIME type, from MediaCodecList, split into hardware (vendor) and
 * software ones.
 */
public final class CodecList {
    private CodecList() {
    }

    /** Every encoder of mimeType, in MediaCodecList order. */
    public static List<MediaCodecInfo> getEncoders(String mimeType) {
        List<MediaCodecInfo> found = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    found.add(info);
                    break;
                }
            }
        }
        return found;
    }

    /** The hardware encoders of mimeType; with cbrFirst, those offering constant bitrate come first. */
    public static List<MediaCodecInfo> getHardwareEncoders(String mimeType, boolean cbrFirst) {
        return select(mimeType, false, cbrFirst);
    }

    /** The software encoders of mimeType; with cbrFirst, those offering constant bitrate come first. */
    public static List<MediaCodecInfo> getSoftwareEncoders(String mimeType, boolean cbrFirst) {
        return select(mimeType, true, cbrFirst);
    }

    private static List<MediaCodecInfo> select(String mimeType, boolean software, boolean cbrFirst) {
        List<MediaCodecInfo> cbr = new ArrayList<>();
        List<MediaCodecInfo> others = new ArrayList<>();
        for (MediaCodecInfo info : getEncoders(mimeType)) {
            if (isSoftware(info) != software) {
                continue;
            }
            if (cbrFirst && supportsCbr(info, mimeType)) {
                cbr.add(info);
            } else {
                others.add(info);
            }
        }
        cbr.addAll(others);
        return cbr;
    }

    private static boolean isSoftware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isSoftwareOnly();
        }
        // Before API 29 the platform's own software codecs are known by their name.
        String name = info.getName().toLowerCase();
        return name.startsWith("omx.google.") || name.startsWith("c2.android.") || !name.startsWith("omx.") && !name.startsWith("c2.");
    }

    private static boolean supportsCbr(MediaCodecInfo info, String mimeType) {
        try {
            MediaCodecInfo.EncoderCapabilities caps = info.getCapabilitiesForType(mimeType).getEncoderCapabilities();
            return caps != null && caps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        } catch (Exception e) {
            return false;
        }
    }
}
