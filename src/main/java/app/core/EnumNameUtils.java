/*
 * Collects static helpers that turn small int codes into names or values and back: JSON token,
 * latency, media-type and auth names, HTTP method codes, a terminal-state check and MediaCodec
 * colour formats. Unknown codes give the text null in some lookups and a NullPointerException from
 * throw null in others. Around these sit string-building helpers, a writer for a fixed four-field
 * record and compare-and-set loops over atomic references.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class EnumNameUtils {
    public static final boolean hasFlag(int i, int i2) {
        // bitFor turns the index into a one-bit mask, so an index of 3 gives 8 and tests bit 3 of
        // i2; Java keeps only five bits of the shift distance, so an index of 32 tests bit 0
        // again.
        return (bitFor(i) & i2) != 0;
    }

    public static int bitFor(int i) {
        return 1 << ArgCode.indexOf(i);
    }

    public static String configStatusName(int i) {
        // Code 2 gives BAD_CONFIG, code 1 an empty name, and any other code the text null rather
        // than a null reference.
        return i != 1 ? i != 2 ? "null" : "BAD_CONFIG" : "";
    }

    // ensureNull() moved to held/copies/app/core/EnumNameUtils.roles.java: copies of library internals nothing live uses.

    public static void failCast(Object obj) {
        throw new ClassCastException();
    }

    public static String jsonTokenName(int i) {
        // Codes 1 to 10 run in order from BEGIN_ARRAY to END_DOCUMENT, e.g. 5 gives NAME; anything
        // else yields the text null.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? i != 10 ? "null" : "END_DOCUMENT" : "NULL" : "BOOLEAN" : "NUMBER" : "STRING" : "NAME" : "END_OBJECT" : "BEGIN_OBJECT" : "END_ARRAY" : "BEGIN_ARRAY";
    }

    public static String latencyModeName(int i) {
        if (i == 1) {
            return "FULL";
        }
        if (i == 2) {
            return "NO_LATENCY";
        }
        if (i == 3) {
            return "MINIMAL";
        }
        // Codes outside 1 to 3 raise NullPointerException; toLatencyModeName gives the same names
        // but returns the text null instead.
        throw null;
    }

    public static String mediaTypeName(int i) {
        if (i == 1) {
            return "AUDIO";
        }
        if (i == 2) {
            return "VIDEO";
        }
        if (i == 3) {
            return "PHOTO";
        }
        throw null;
    }

    /**
     * Matching is exact and case-sensitive, so get throws IllegalArgumentException while GET gives
     * 1; the sixteen accepted names map to 1 to 16 in the order tested, the empty string at 12.
     */
    public static int parseHttpMethod(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("GET")) {
            return 1;
        }
        if (str.equals("PUT")) {
            return 2;
        }
        if (str.equals("POST")) {
            return 3;
        }
        if (str.equals("DELETE")) {
            return 4;
        }
        if (str.equals("HEAD")) {
            return 5;
        }
        if (str.equals("OPTIONS")) {
            return 6;
        }
        if (str.equals("TRACE")) {
            return 7;
        }
        if (str.equals("CONNECT")) {
            return 8;
        }
        if (str.equals("PATCH")) {
            return 9;
        }
        if (str.equals("PROPFIND")) {
            return 10;
        }
        if (str.equals("PROPPATCH")) {
            return 11;
        }
        if (str.equals("")) {
            return 12;
        }
        if (str.equals("MOVE")) {
            return 13;
        }
        if (str.equals("COPY")) {
            return 14;
        }
        if (str.equals("LOCK")) {
            return 15;
        }
        if (str.equals("UNLOCK")) {
            return 16;
        }
        throw new IllegalArgumentException("No enum constant fi.iki.elonen.NanoHTTPD.Method.".concat(str));
    }

    public static String toAuthName(int i) {
        // Maps 1 to 5 from ATTEMPT_MIGRATION to REGISTER_ERROR, e.g. 3 gives UNREGISTERED; other
        // codes give the text null.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "REGISTER_ERROR" : "REGISTERED" : "UNREGISTERED" : "NOT_GENERATED" : "ATTEMPT_MIGRATION";
    }

    public static int toIndex(int i) {
        return ArgCode.indexOf(i);
    }

    public static String modeDescription(int i) {
        if (i == 1) {
            return "đầy đủ theo API máy — realtime + operating-rate, thêm không-B-frame từ API 29, latency=1 từ API 30";
        }
        if (i == 2) {
            return "bỏ latency + operating-rate";
        }
        if (i == 3) {
            return "";
        }
        throw null;
    }

    /**
     * The MediaCodecInfo.CodecCapabilities colour format for an encoder colour-format code (code n
     * is the n-th format; VideoEncoder uses 2 planar and 3 semi-planar YUV 4:2:0 byte input, and 13
     * input from a Surface).
     */
    public static int colorFormatFor(int code) {
        switch (code) {
            case 2:
                return android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
            case 3:
                return android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            case 13:
                return android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
            default:
                // Only codes 2, 3 and 13 are mapped; any other fails with the code in the message.
                throw new IllegalArgumentException("colour format code " + code);
        }
    }

    public static String toLatencyModeName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "MINIMAL" : "NO_LATENCY" : "FULL";
    }

    /**
     * Never throws: a null name or one parseHttpMethod rejects gives 0, which no method uses since
     * its codes start at 1.
     */
    public static int parseHttpMethodOrDefault(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return parseHttpMethod(str);
        } catch (IllegalArgumentException unused) {
            return 0;
        }
    }

    /**
     * Codes 1 to 3 are not terminal, 4 and 5 are, and any other raises NullPointerException.
     */
    public static boolean isTerminalState(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i == 5) {
            return true;
        }
        throw null;
    }

    // Maps the index to a MediaCodec color format constant, -1 if none
    public static final int describe(int i) {
        // Thirteen indexes, 0 to 12, map to fixed values; every other index gives -1 rather than
        // throwing, unlike colorFormatFor.
        switch (ArgCode.indexOf(i)) {
            case 0:
                return 2135033992;
            case 1:
                return 19;
            case 2:
                return 21;
            case 3:
                return 20;
            case 4:
                return 39;
            case 5:
                return 2135042184;
            case 6:
                return 22;
            case 7:
                return 24;
            case 8:
                return 23;
            case 9:
                return 40;
            case 10:
                return 2135181448;
            case 11:
                return 29;
            case 12:
                return 2130708361;
            default:
                return -1;
        }
    }

    /**
     * Multiplies before dividing so truncation happens once, e.g. (3, 10, 4, 1) gives 30 / 4 = 7,
     * plus 1 is 8; a zero i3 throws ArithmeticException and a large i2 * i overflows int.
     */
    public static int scaleWithOffset(int i, int i2, int i3, int i4) {
        return ((i2 * i) / i3) + i4;
    }

    /**
     * Appends to the caller's builder, changing it, and returns its whole contents, not only the
     * two parts added.
     */
    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder concatToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * A null str throws NullPointerException from requireNonNull; the one-element result rejects
     * changes.
     */
    public static Set singletonSet(String str) {
        Object[] objArr = {str};
        HashSet hashSet = new HashSet(1);
        Object obj = objArr[0];
        Objects.requireNonNull(obj);
        if (hashSet.add(obj)) {
            return Collections.unmodifiableSet(hashSet);
        }
        throw new IllegalArgumentException("duplicate element: " + obj);
    }

    // appendFourParts() moved to held/copies/app/core/EnumNameUtils.roles.java: copies of library internals nothing live uses.

    public static void writeFields(BitWriter bitWriter, int i, String str, int i2, int i3) {
        // Fields go out in fixed order, a 32-bit int, a four-character code, an unsigned byte,
        // then a 24-bit int, and a reader must take them in that order.
        bitWriter.writeInt32(i);
        bitWriter.writeFourcc(str);
        bitWriter.writeUnsignedByte(i2);
        bitWriter.writeInt24(i3);
    }

    /**
     * Moves the reference from MIRRORING to PAIRED only while it holds MIRRORING, retrying as long
     * as it still reads MIRRORING and returning unchanged once it holds anything else.
     */
    public static void switchToPaired(AtomicReference atomicReference) {
        CastState state;
        do {
            state = CastState.MIRRORING;
            if (atomicReference.compareAndSet(state, CastState.PAIRED)) {
                return;
            }
        } while (atomicReference.get() == state);
    }

    // casLoopState() moved to held/copies/app/core/EnumNameUtils.roles.java: copies of library internals nothing live uses.

    // casLoopNode() moved to held/copies/app/core/EnumNameUtils.roles.java: copies of library internals nothing live uses.

    // casLoopSetIfNull() moved to held/copies/app/core/EnumNameUtils.roles.java: copies of library internals nothing live uses.

    public static boolean casLoopClearIf(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object obj, Object obj2) {
        // Clears the field to null only while it holds obj2 by reference, returning true on
        // success and false once another value is seen.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(obj, obj2, null)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(obj) == obj2);
        return false;
    }
}
