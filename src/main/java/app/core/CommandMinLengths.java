package app.core;

/**
 * The smallest payload length, in bytes, of each IME command code 0..36 (see ImeCommandParser):
 * the fixed fields its case reads before any optional part. A string, blob or value field counts
 * its 4-byte length or flag; codes with no case, and cases that check for a payload first, need 0.
 */
public final class CommandMinLengths {
    public static final int[] VALUES = {
            0, 0, 0, 0, 0,      // 0-4: no case
            0,                  // 5: editor info, read only when present
            0,                  // 6
            0,                  // 7: read only when present
            4,                  // 8: int
            1,                  // 9: byte
            1,                  // 10: byte
            0,                  // 11
            0,                  // 12: stop voice
            0, 0, 0, 0,         // 13-16: no case
            4,                  // 17: completion count
            0, 0,               // 18-19: no case
            0,                  // 20
            0,                  // 21: no case
            12,                 // 22: long, string
            12,                 // 23: long, string
            12,                 // 24: long, int
            12,                 // 25: long, blob
            12,                 // 26: long, string
            1,                  // 27: byte
            0, 0,               // 28-29: no case
            4,                  // 30: int
            0,                  // 31: no case
            20,                 // 32: value, value, int, int, extras count
            8,                  // 33: value, int
            16,                 // 34: value, int, int, blob length
            4,                  // 35: extras header
            4,                  // 36: parcel length
    };

    private CommandMinLengths() {
    }
}
