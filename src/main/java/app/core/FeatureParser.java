package app.core;

/**
 * Reads the "features" attribute of an AirPlay TXT record: one hexadecimal number, or two
 * separated by a comma (low 32 bits, then high 32 bits), e.g. "0x5A7FFFF7,0x1E".
 */
public final class FeatureParser {
    private FeatureParser() {
    }

    /** 0 when the attribute is missing or not a number. */
    public static long parse(String features) {
        if (features == null || features.trim().isEmpty()) return 0L;
        String[] parts = features.trim().split(",");
        try {
            long low = parseHex(parts[0]);
            long high = parts.length > 1 ? parseHex(parts[1]) : 0L;
            return (high << 32) | (low & 0xFFFFFFFFL);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static long parseHex(String value) {
        String v = value.trim();
        if (v.startsWith("0x") || v.startsWith("0X")) v = v.substring(2);
        return Long.parseLong(v, 16);
    }
}
