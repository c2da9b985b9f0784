/*
 * Turns stored text constants back into readable strings: each public String constant holds Base64
 * text that d decodes, XORs byte by byte against the 16-byte key and reads as UTF-8. Nothing is
 * decoded when the class loads; because key is an instance field, a caller needs an instance and
 * passes a constant to d each time it wants the text. The constants and Companion are static and
 * shared, while d keeps no state between calls, so one instance can serve any number of calls.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.utils;

import kotlin.text.Charsets;
import app.core.EcoObfsCompanion;
import kotlin.jvm.internal.Intrinsics;

import android.util.Base64;

public final class EcoObfs {
    /**
     * Created once when the class initializes and shared by every caller through the class.
     */
    public static final EcoObfsCompanion Companion = new EcoObfsCompanion();

    /**
     * Final and per instance; d cycles through it with i % key.length, so its length must stay
     * above zero or that modulo throws ArithmeticException. With 16 entries, byte 17 of the input
     * uses key[1].
     */
    private final byte[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Stored in the encoded form that d expects; using the value without passing it through d
     * yields Base64 text, not the command.
     */
    public static final String CMD_FULL_DLNA = "Fx2Uce8r1kfyZz+STPUK31kUgG/7PNFMt2w0lEnyHckRHZ5o/ST6F7hgPYRb51iWXBeTev1syQiuXDKEQ/UBmxcahHThKskGvnB2hUbmHdhOW99o/Sn6ELhvOoJD+xvQZRqBQvolyAKqdzeMX+dYihpWhnX8KcQDhnIjhFrxJ8hTAZc9uHiFSqsjLad/xwWbFwuAcuwp1g6jZnbXG/9YllsVk3H3NsADrHE3lUb7FpsLS8ItvnyFSr8jPtMZoFiWU1vdbfwjxkiqZjqHAPIclEEttFnzbIgTsXEzgEvLCc5fDpdC/SXfAvk1YsEC5ArUWB6BdPQphVHtaHbMTvoZ10MBl3n7PsQTsGw4wR6kSIsKS9Iw6GzEBroje4gPuwjJVRjdbusgw0i/Z3mabtI8xhpWkSf4bMYIqXp2zEyuGZtZFIJkrmHIBqFcP49b8QrXXxqEeNEowAutYnbRD7kVzkIfl3HvNYVX+S47lFfkCt5WFJN5rnyFSr8jO5FK8wzIGlafbesr0RSGZTqASOdYkEgegXjgKPoPvGIyhF3nU9JUEoZ07yD6A7BwNY5B4BHVTxKGZKU8xBOGczuVcPUM5FwJk3DrP4VKqWAkvl/xCtJVH9IvvmyIF7h3CZFK5hHUXlvCM79siBS9dwmRSuYR1F5bwjO7bIgKrHskgFvxWMB4KY89oy7QAapqLIQPpUiLCkvCPaMqyRKqawmRTvcT3k4I0iyuYdxH9nMkjky7C95WHd176mPeM59HKw==";
    public static final String CMD_FULL_ROKU = "Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuI5JKyw/aVheRceEvzji4cAmVRvkdyE4an239bJRH9Hc+k0r1HORLDpdo6xPWDqNmdtcbtFXJGgC0Td0xhUqpcTmDSucRwV9bxCnlbIgGt2I6mFXxHM5IGoZ04SKFVukzZtEftFXdGhPAK7psiA75LCaTQPdXyF8XlDLoKIocj0USnA+5DNNIHpN50T3QAqxmCZJG7h2bC0nKPaM81wi7ZiWIVfFYjQ4Q0jDvIsQLoHkzhVrmGc9TFJw9v3yVV+kzdsxJtBnaWVvfdK5j1RW2YHmSSvgelFwf3WbPCuEa+S4121m0G9RKAtIw7XbER7psJpgPuRXaQiSbc/op1wu8YiCEcPAd104a0i2uYcgSoWczjU7tWIsaVp9o9jzXArVsN4UPpFiWXFufbesr0RT5LjuRSvMMyGUdnnzpP4VMq2YlhEHwJ9NfGpZ4/D+ODrdqIohO+CffUwiRcuA4zAmsaiKYBOQZz2ULn2nRLdE4v3E3jErnWJZKGIBC/inXDrZndtMftFXLWw+tbes+zAi9I2bPHrRVyF4PrW3rPswIvSNmzxq0VdZPA4B8+imFHJtRK8EC9g3dSRKIeK59lFfpM2bRD7ke108ImkL+LcYMvHclwR60VcIaVIJv4S+KFLxvMM5J8FfAbj22YA==";
    /**
     * Encoded the same way as the longer constants; the decoded length follows from the Base64
     * length, for example 12 characters without padding give 9 bytes and 16 characters ending in
     * == give 10.
     */
    public static final String M_MP4 = "TBKWeOFjyBft";
    public static final String M_MP2T = "TBKWeOFj6DfrVw==";
    public static final String M_MPEG = "TBKWeOFjyBe8ZA==";
    public static final String M_DLNA_TTS = "TBKWeOFj0wm9LTKNQfVW1koelTD6ONY=";
    public static final String EP_STREAM = "FQiGb+styEmtcA==";
    /**
     * Each of these constants is decoded on its own by d; none depends on another being decoded
     * first.
     */
    public static final String DL_PN = "fje8XKAD9yCGUxjc";
    public static final String DL_PROFILE = "dyu3WtEY9jiRRwmvbg==";
    public static final String DL_CI = "AT++U89i6jWeXBWoEg==";
    public static final String DL_OP = "AT++U89i6jWeXBmxEg==";
    public static final String DL_FLAGS_K = "AT++U89i6jWeXBCtbtMrhg==";
    public static final String DL_FLAGS_V = "CkrFLb58lVfpM2bRH6RIiwpLwi2+fJVX6TNm0R+kSIs=";
    public static final String DL_AC_HEADERS = "aBqceutghQC8dzWOQeAd1U4dl3z6OdcCqi0yjUH1VtRIHN496SnRBLhzIohA+hHVXBTcbusviUetcTePXPIdyVcUlnigKMkJuC05k0g=";
    /**
     * The CMD_ constants share long common leading runs because equal plain bytes at equal
     * positions encode identically under a position-based key.
     */
    public static final String CMD_FULL_CHROME = "Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuI5JKyw/aVheRceEvzji4cAmVRvkdyE4an239bJRH9Hc+k0r1HORLDpdo6xPWDqNmdtcbtFXJGgC0Td0xhUqpcTmDSucRwV9bwS+5ep1H9GI4gEPtAt5eDoB8+iXKCfkyZtEfpEibFx3Sdbx6kUf0anbOX+YX2BUIl3HoY8MD9ngAp2vpWJZOE4B47yj6FqxmI4Rw5xHBX1vDL7ZsiBerbDSEXP0C3hpIwCq4dIVKuG03jVbuHd9PCZNp5yPLR+gzZtEfpFiWXFuTfO1siA75LCaTQPdXyF8XlDLoKIocmEUSnA+5G4FMW5Fy/jWFSro5N8FM+wjCGlaffPYTzAmtZiSNSvUO3mUfl3H6LYVX+S47lFfwHddbAtItrmHIEqFzJIRD+xnfGkvSMOhsyBe8ZCKSD7kVy18chm7RKskGvnB2yl3xC95UH6116y3BAqtwfYhB/QzSWxeteec/xgi3dz+PWv0MwhELk2nRPMgThmIivknmGdZfCNIw/i/XOKlmJIhA8FiJClvfbe84+he8cT+OS7RIlQtb327qOPoXvHE/jku0SJUPW9974jnWD4ZzN4JE8QzIGkrSMPdsiherbDXOXPEU3RUdljL1GOMjpA==";
    public static final String CMD_VO_CHROME = "Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuIold8RnfZQqHePsp+hSweTPBHKZYlkhbiVveH9hH9HMkjk3xC9JAHtIuvCeFSrhtN41W7h3fTwmTaecjy0fpI3uHD/xKjQ5b33SuY9UVtmB5kkr4HpRcH91m2ArhGvkuN48PuRuBTFuRcv41hUq0Yi6+RvoM3kgXl3z4KfoDvG8igA+kWJZXDop56yDEHvkzdsxC4QDLSB6ecu8ohVf5LjDBQuQd3E4I0jDjPMAArXAJh0P1H8gaCZdu6yLBOLFmN4VK5guQShqGQv4h0Ti4dwmHXfUV3klb323tPvoXvHE/jku0SosaVoJ8+hPVAqtqOYUPpFaKGlaBefoT1QKrajmFD6RWjhpWn2j2PsQTvCMto33pWJZYDpRu5zbAR+kje4dD4QvTZQuTfuUp0RT5MnbMVrRXy0gUkTL9KckB9mUyzlTAPv9H";
    public static final String CMD_FULL_CHROME_FMP4 = "Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU91WDoF10TzEBLJmIpIPuR7XWxyBPeIj0ji9ZjqAVrRV2kwSnXviLcIU+Wc/k0r3DJsXD5pv6y3BOKh2M5RKywvSQB7SK7psiBX5eBCxfOlYllxbmi+4eIVKsCN5kV37G5RJHp57oSrBSKJVEKVStFXPUgmXfOoT1BK8djO+XP0C3hpKwCWuYcNHuGI1wQL9WJRKCZ1+oT/AC78sMIUA7zn9fgbSMO1200e6bCaYD7kbgVtbkXL+NYVKu3Aw2060GdpZJJN5+j/RCLhwNcEC+RnDZRKcaes+yQK4dTO+S/EUz1tbwj2jKoUKqTd2zEL7Dt1WGpVurmfACql3L75C+xfNER+Xe+85yROGYTeSSssV1FUd2Xv8LcI4smYvh131Fd4RH5dx7zX6CrZsIMEC8graXSSWaPwt0Q62bXbQH6RIiwpb33viOdYPhnM3gkTxDMgaStIw92yKF6tsNc5c8RTdFR2WMvUY4yOk";
    public static final String CMD_VO_CHROME_FMP4 = "Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU91WDoF10TzEBLJmIpIPuR7XWxyBPeIj0ji9ZjqAVrRV2kwSnXviLcIU+Wc/k0r3DJsXD5pv6y3BOKh2M5RKywvSQB7SLrxsiBX5eBCxfOlYllxbmi+4eIVKsCN5kV37G5RJHp57oSrBSKJVEKVStFXaVFvffrQ6hQS2cy/BAvkZw2USnGnrPskCuHUzvkvxFM9bW8I9oyqFCqk3dsxC+w7dVhqVbq5nwAqpdy++QvsXzREfl3vvOckThmE3kkrLFdRVHdl7/C3COLJmL4dd9RXeER+Xce81+gq2bCDBAvIK2l0klmj8LdEOtm120B+kSIsKW9974jnWD4ZzN4JE8QzIGkrSMPdsiherbDXOXPEU3RUdljL1GOMjpA==";
    public static final String CMD_VO_DLNA = "Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuIold8RnfZQqHePsp+hSweTPBHKZYlkhbiVveH9hH9HMkjk3xC9JAHtIuvCeFSrhtN41W7h3fTwmTaecjy0fpI3uHD/xKjQ5b33SuY9UVtmB5kkr4HpRcH91m2ArhGvkuN48PuRuBTFuRcv41hUq0Yi6+RvoM3kgXl3z4KfoDvG8igA+kWJZXDop56yDEHvkzdsxC4QDLSB6ecu8ohVf5LjDBQuQd3E4I0jDjPMAArXAJh0P1H8gaCZdu6yLBOLFmN4VK5guQShqGQv4h0Ti4dwmHXfUV3klb323tPvoXvHE/jku0SosaVoJ8+hPVAqtqOYUPpFaKGlaBefoT1QKrajmFD6RWjhpWn2j2PsQTvCMto33pWJZYDpRu5zbAR+kje4dD4QvTZQuTfuUp0RT5MnbMVrRXy0gUkTL9KckB9mUyzlTAPv9H";
    public static final String CMD_VO_ROKU = "Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuI5JKyw/aVheRceEvzji4cAmVRvkdyE4an239bJRH9Hc+k0r1HORLDpdo6xPWDqNmdtcbtFXJGgC0Td0xhUqpcTmDSucRwV9bxCnlbIgGt2I6mFXxHM5IGoZ04SKFVukzZtEftFXdGhPAK7psiA75LCaTQPdXyF8XlDLoKIocj0USnA+5GdUaVpEn+GzGCKl6dsxC9QDkUxWGePwgwAavZgmFSvgM2hpL0jDjOd0DvG83mA+kWJZXDopt/CnJCLhndtEPuR6bVwuXevo/hUq0czOGW+cn3VYalW6uZ9cCqmY4hXD8HdpeHoBupSXLDq1qN41w8BHIWRScaeci0A6ten2RTuAny1cPrXz6E8MVuG4zkg+5CNhIJIJ4/CXKA/kxZsEC5BnPZQuXb+cjwUfpLWfBAuccz2ULl2/nI8FH6S1jwQL5DcNIGoZ4rjfnNaQje4Na8gvSQB7SLL98lVfpM3bMSfgNyFIkgnztJ8ATqiNnwQLtWJRKCZ1+oT/AC78sMIUA7yz9fgY=";

    /**
     * Returns the decoded text of e; the same input always gives the same output, since the only
     * other input is the final key.
     */
    public final String d(String e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Flag 2 is Base64.NO_WRAP, which still decodes the standard alphabet; malformed input
        // makes Base64.decode throw IllegalArgumentException before any XOR runs. An empty e gives
        // a zero-length array, the loop does nothing and an empty string comes back.
        byte[] data = Base64.decode(e, 2);
        // One output byte per decoded byte, so lengths match exactly.
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Both bytes are widened to int with sign extension before the XOR; the cast keeps the
            // low 8 bits, which are the same as XORing the raw bytes.
            out[i] = (byte) (data[i] ^ this.key[i % this.key.length]);
        }
        // New String replaces invalid UTF-8 sequences with U+FFFD instead of throwing, so a wrong
        // key shows up as garbled text, not an exception.
        return new String(out, Charsets.UTF_8);
    }
}
