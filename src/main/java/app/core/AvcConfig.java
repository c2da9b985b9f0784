package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The H.264 parameter sets of a video track (one SPS and one PPS NAL unit, without start codes)
 * that the fragmented MP4 writer puts in its avcC box. The constructor rejects NAL units of the
 * wrong type or an SPS too short to carry profile, compatibility and level.
 */
public final class AvcConfig {
    /** NAL unit types of the parameter sets: 7 SPS, 8 PPS. */
    public static final Set<Integer> NAL_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(7, 8)));

    /** Profiles whose avcC record carries chroma format and bit depths (ISO/IEC 14496-15). */
    public static final Set<Integer> HIGH_PROFILES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(100, 110, 122, 144)));

    /** Profiles whose SPS codes chroma_format_idc and the bit depths (H.264 7.3.2.1.1). */
    public static final Set<Integer> CHROMA_FORMAT_PROFILES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(100, 110, 122, 244, 44, 83, 86, 118, 128, 138, 139, 134, 135)));

    public final byte[] sps;
    public final byte[] pps;

    public AvcConfig(byte[] sps, byte[] pps) {
        if (sps.length < 4 || (sps[0] & 0x1f) != 7) {
            throw new IllegalArgumentException("not an SPS NAL unit");
        }
        if (pps.length < 1 || (pps[0] & 0x1f) != 8) {
            throw new IllegalArgumentException("not a PPS NAL unit");
        }
        this.sps = sps;
        this.pps = pps;
    }
}
