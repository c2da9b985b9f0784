/*
 * Maps DNS response codes to names. fromHeaderFlags builds the full code from the header's low
 * four bits and the top byte of extendedFlags.
 */
package app.core;

public enum DnsResponseCode {
    Unknown(65535),
    NoError(0),
    FormErr(1),
    ServFail(2),
    NXDomain(3),
    NotImp(4),
    Refused(5),
    YXDomain(6),
    YXRRSet(7),
    NXRRSet(8),
    NotAuth(9),
    NotZone(10);

    public final int code;

    DnsResponseCode(int code) {
        this.code = code;
    }

    public static DnsResponseCode fromHeaderFlags(int headerFlags, int extendedFlags) {
        // The top byte of extendedFlags gives the upper bits: headerFlags 0x8183 with
        // extendedFlags 0 gives 3, which is NXDomain, while extendedFlags 0x01000000 gives 16,
        // which matches no constant.
        int value = (headerFlags & 15) | (((extendedFlags >> 24) & 255) << 4);
        for (DnsResponseCode dnsResponseCode : values()) {
            if (dnsResponseCode.code == value) {
                return dnsResponseCode;
            }
        }
        // No computed value can reach 65535 (the maximum is 4095), so Unknown is returned only as
        // this fallback.
        return Unknown;
    }

    @Override // java.lang.Enum
    public final String toString() {
        // For example, NXDomain prints as "NXDomain index 3".
        return name() + " index " + this.code;
    }
}
