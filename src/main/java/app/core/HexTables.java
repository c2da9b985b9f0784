/*
 * Builds once, at class load, a 256-entry table that maps each byte to its two lowercase hex
 * characters, with the high digit in bits 8–15 and the low digit in bits 0–7. The same static
 * block also computes uppercase and character-to-digit tables, in int and long form, where
 * unmatched characters map to -1.
 */
package app.core;

public abstract class HexTables {
    public static final int[] HEX_ENCODE;

    static {
        int[] lowerTable = new int[256];
        for (int i = 0; i < 256; i++) {
            // Example: i = 0xA7 gives ('a' << 8) | '7', so the upper byte holds 'a' and the lower
            // byte holds '7'.
            lowerTable[i] = ("0123456789abcdef".charAt(i >> 4) << 8) | "0123456789abcdef".charAt(i & 0xf);
        }
        HEX_ENCODE = lowerTable;

        // The remaining tables are built but not retained.
        int[] upperTable = new int[256];
        for (int i = 0; i < 256; i++) {
            upperTable[i] = ("0123456789ABCDEF".charAt(i >> 4) << 8) | "0123456789ABCDEF".charAt(i & 0xf);
        }
        int[] decodeTable = new int[256];
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            decodeTable["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            decodeTable["0123456789ABCDEF".charAt(i)] = i;
        }
        long[] longDecodeTable = new long[256];
        for (int i = 0; i < 256; i++) {
            longDecodeTable[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            longDecodeTable["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            longDecodeTable["0123456789ABCDEF".charAt(i)] = i;
        }
    }
}
