// Roles of app/core/CastUtils.java cut out of the build (kept here, out of every source root): copies of
// library internals (Guava, Gson, media3, Tink, google-auth, Play services) that nothing live uses.
package app.core;

import common.ActivityConnectionTypeBinding;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import com.google.auth.ServiceAccountSigner;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import androidx.fragment.app.FragmentManager;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

public abstract class CastUtils {

    public static final ItemArray[] EMPTY_ITEMS = new ItemArray[0];

    /**
     * Brand codes accepted by readBoxes, matched by exact value against the major brand and each
     * compatible brand.
     */
    public static final int[] knownBoxTypes = {
            1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790,
            1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937,
            1836069938, 862401121, 862401122, 862417462, 862417718, 862414134,
            862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600,
            1903435808, 1297305174, 1684175153, 1769172332, 1885955686
    };

    public static BigDecimal parseDecimal(String source) {
        // The length check runs first, so a very long string is rejected before BigDecimal parses
        // it.
        checkLength(source);
        BigDecimal decimal = new BigDecimal(source);
        // Rejects exponents such as "1E10000", whose scale would make later arithmetic very
        // expensive.
        if (Math.abs((long) decimal.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: ".concat(source));
        }
        return decimal;
    }

    public static TaggedHolder readSampleTable(ByteReader reader) {
        reader.skip(1);
        int payloadSize = reader.readInt();
        long endPos = (long) reader.position + payloadSize;
        // Each entry is 18 bytes: two 8-byte values and 2 skipped bytes. A payloadSize of 40 gives
        // 2 entries and 4 leftover bytes.
        int entries = payloadSize / 18;
        long[] groups1 = new long[entries];
        long[] groups2 = new long[entries];

        for (int i = 0; i < entries; i++) {
            long value = reader.readLong();
            // A first value of -1 ends the table early, and both arrays are cut to the entries
            // read so far.
            if (value == -1L) {
                groups1 = Arrays.copyOf(groups1, i);
                groups2 = Arrays.copyOf(groups2, i);
                break;
            }
            groups1[i] = value;
            groups2[i] = reader.readLong();
            reader.skip(2);
        }

        // Skipping to endPos leaves the reader just past the payload, whether the loop ended early
        // or bytes were left over.
        long remaining = endPos - reader.position;
        reader.skip((int) remaining);
        return new TaggedHolder(23, groups1, groups2);
    }

    public static byte[] hmacSha256(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("HmacSHA256 must be supported by the JVM.", ex);
        } catch (InvalidKeyException ex) {
            throw new ServiceAccountSigner.SigningException("Invalid key used when calculating the AWS V4 Signature", ex);
        }
    }

    public static ECParameterSpec getCurveSpec(CurveName name) throws NoSuchAlgorithmException {
        ECParameterSpec spec;
        // The mapping uses enum ordinals, so reordering CurveName constants changes which spec is
        // returned.
        switch (name.ordinal()) {
            case 0:
                spec = CurveSpecs.SPEC_0;
                break;
            case 1:
                spec = CurveSpecs.SPEC_1;
                break;
            case 2:
                spec = CurveSpecs.SPEC_2;
                break;
            default:
                throw new NoSuchAlgorithmException("curve not implemented:".concat(name.toString()));
        }
        return spec;
    }

    public static boolean mapEquals(Object left, Map right) {
        // The identity check also covers a null left argument when right is the same null.
        if (right == left) {
            return true;
        } else if (left instanceof Map) {
            Map typedLeft = (Map) left;
            return right.entrySet().equals(typedLeft.entrySet());
        } else {
            return false;
        }
    }

    // Walks the leading boxes of the input and classifies the container format
    public static BoxCheckResult readBoxes(ExtractorInput extractorInput, boolean searchUnknown) throws IOException {
        long totalLength = extractorInput.getLength();
        // Scanning is capped at 4096 bytes, or the whole input if it is known to be shorter.
        long limit = totalLength != -1L && totalLength <= 4096L ? totalLength : 4096L;
        ByteArrayScratch scratch = new ByteArrayScratch(64);
        int bytesToSearch = (int) limit;
        boolean isFragmented = false;
        int position = 0;
        int foundGoodType = 0;

        while (position < bytesToSearch) {
            scratch.reset(8);
            if (!extractorInput.readFullyOrEnd(scratch.data, 0, 8, true)) {
                break;
            }

            long size = scratch.readUnsignedInt();
            int boxType = scratch.readInt();
            int headerLen;
            // A size of 1 means the real 64-bit size follows, making the header 16 bytes.
            if (size == 1L) {
                extractorInput.readFully(scratch.data, 8, 8);
                headerLen = 16;
                scratch.setLimit(16);
                size = scratch.readLong();
            } else {
                // A size of 0 means the box runs to the end of the input. The 8 header bytes
                // already consumed are added back. If the length is unknown, size stays 0.
                if (size == 0L) {
                    long currentLength = extractorInput.getLength();
                    if (currentLength != -1L) {
                        size = currentLength - extractorInput.getPosition() + 8L;
                    }
                }
                headerLen = 8;
            }

            // A box smaller than its own header is invalid, except for this one type with an
            // 8-byte header, which is treated as header-only.
            if (size < headerLen) {
                if (boxType == 1718773093 && headerLen == 8) {
                    size = 8L;
                } else {
                    return new UnknownBox(boxType, headerLen, 3, size);
                }
            }

            position += headerLen;
            // These two types extend the search window by their size, clamped to the input length.
            // The first one is entered without skipping its payload, so its children are walked
            // next.
            if (boxType == 1836019574 || boxType == 1970628964) {
                bytesToSearch += (int) size;
                if (totalLength != -1L && bytesToSearch > totalLength) {
                    bytesToSearch = (int) totalLength;
                }
                if (boxType == 1836019574) {
                    isFragmented = false;
                    continue;
                }
            }

            // For these three types, neither the payload is skipped nor any check below applied,
            // so their children are read as the next boxes.
            if (boxType != 1953653099 && boxType != 1835297121 && boxType != 1835626086) {
                // Either of these types marks the input as fragmented and ends the scan.
                if (boxType == 1836019558 || boxType == 1836475768) {
                    isFragmented = true;
                    break;
                }

                foundGoodType |= boxType == 1835295092 ? 1 : 0;
                // This type with a size over 1,000,000 ends the scan without reading it.
                if (boxType == 1937007212 && size > 1000000L) {
                    isFragmented = false;
                    break;
                }

                // Stops once the box would reach or pass the end of the search window.
                if (position + size - headerLen >= bytesToSearch) {
                    isFragmented = false;
                    break;
                }

                int payloadLen = (int) (size - headerLen);
                position += payloadLen;
                if (boxType == 1718909296) {
                    // The brand payload needs at least the 4-byte major brand and 4 more bytes.
                    if (payloadLen < 8) {
                        return new UnknownBox(1718909296, 8, 3, payloadLen);
                    }

                    scratch.reset(payloadLen);
                    extractorInput.readFully(scratch.data, 0, payloadLen);
                    int majorBrand = scratch.readInt();
                    // A brand matches if its top 24 bits equal this value or it appears in
                    // knownBoxTypes.
                    boolean match = (majorBrand >>> 8) == 3368816;
                    for (int i = 0; !match && i < knownBoxTypes.length; i++) {
                        if (knownBoxTypes[i] == majorBrand) {
                            match = true;
                        }
                    }

                    foundGoodType |= match ? 1 : 0;
                    scratch.skip(4);
                    // The rest of the payload is a list of 4-byte compatible brands.
                    int brandCount = scratch.readSize() / 4;
                    int[] compatibleBrands;
                    // Compatible brands are read only while nothing has matched yet. The returned
                    // array then holds the brands read up to the first match.
                    if (foundGoodType == 0 && brandCount > 0) {
                        compatibleBrands = new int[brandCount];
                        for (int j = 0; j < brandCount && foundGoodType == 0; j++) {
                            int brand = scratch.readInt();
                            compatibleBrands[j] = brand;
                            boolean brandMatch = (brand >>> 8) == 3368816;
                            for (int k = 0; !brandMatch && k < knownBoxTypes.length; k++) {
                                if (knownBoxTypes[k] == brand) {
                                    brandMatch = true;
                                }
                            }
                            if (brandMatch) {
                                foundGoodType = 1;
                            }
                        }
                    } else {
                        compatibleBrands = null;
                    }

                    if (foundGoodType == 0) {
                        return new PlayerError(majorBrand, 8, compatibleBrands);
                    }
                } else if (payloadLen != 0) {
                    extractorInput.skipFully(payloadLen);
                }
            }

            // Reaching the end of an iteration clears the fragmented flag. Only the early break
            // above leaves it set.
            isFragmented = false;
        }

        // No match gives END_OF_BOXES. A fragmented state that differs from searchUnknown gives
        // TRUE or FALSE. Otherwise the result is null.
        if (foundGoodType == 0) {
            return FrameClock.END_OF_BOXES;
        } else if (searchUnknown != isFragmented) {
            return isFragmented ? BooleanCommand.TRUE : BooleanCommand.FALSE;
        } else {
            return null;
        }
    }

    /**
     * Strips leading zero bytes, keeping at least one, and prepends 0 when the top bit is set so
     * the value reads as positive. {0,0,0x80} gives {0,0x80}, and {0,0} gives {0}. bytes must be
     * non-empty.
     */
    public static byte[] toUnsignedBytes(byte[] bytes) {
        int startOffset;
        for (startOffset = 0; startOffset < bytes.length && bytes[startOffset] == 0; startOffset++) {
        }

        if (startOffset == bytes.length) {
            startOffset = bytes.length - 1;
        }

        boolean hasLeadingSign = (bytes[startOffset] & 128) == 128;
        int length = bytes.length - startOffset;
        byte[] result = new byte[length + (hasLeadingSign ? 1 : 0)];
        System.arraycopy(bytes, startOffset, result, hasLeadingSign ? 1 : 0, length);
        return result;
    }

    public static void requireNonNegative(String message, long value) {
        if (value < 0L) {
            throw new IllegalArgumentException(message + " (" + value + ") must be >= 0");
        }
    }

    public static void checkRounding(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    public static int checkedAdd(int a, int b) {
        // Adding in long can't overflow. MAX_VALUE + 1 gives 2147483648, which differs from its
        // int cast and throws.
        long result = (long) a + b;
        int intResult = (int) result;
        boolean isOverflow = result != intResult;
        if (!isOverflow) {
            return intResult;
        } else {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
    }

    public static final ItemArray[] toMediaArray(List mediaItems) {
        if (!(mediaItems instanceof List)) {
            mediaItems = null;
        }

        // Null or empty input returns the shared zero-length EMPTY_ITEMS.
        if (mediaItems != null && !mediaItems.isEmpty()) {
            ItemArray[] resultArray = (ItemArray[]) mediaItems.toArray(new ItemArray[0]);
            if (resultArray != null) {
                return resultArray;
            }
        }

        return EMPTY_ITEMS;
    }

    public static int divideRounded(int value, int divisor, RoundingMode mode) {
        mode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        } else {
            // Java division truncates toward zero, so quotient is already the DOWN result, and the
            // cases below adjust it by one step.
            int quotient = value / divisor;
            int remainder = value - quotient * divisor;
            if (remainder == 0) {
                return quotient;
            } else {
                // sign is +1 when the operands have the same sign and -1 otherwise. For -7/2,
                // quotient is -3, remainder is -1 and sign is -1. FLOOR gives -4 and CEILING gives
                // -3.
                int sign = 1 | ((value ^ divisor) >> 31);
                switch (mode) {
                    case UNNECESSARY:
                        // The remainder is nonzero here, so UNNECESSARY always throws.
                        checkRounding(remainder == 0);
                        return quotient;
                    case DOWN:
                        return quotient;
                    case FLOOR:
                        if (sign < 0) {
                            return quotient + sign;
                        }
                        return quotient;
                    case UP:
                        return quotient + sign;
                    case CEILING:
                        if (sign > 0) {
                            return quotient + sign;
                        }
                        return quotient;
                    case HALF_DOWN:
                    case HALF_UP:
                    case HALF_EVEN:
                        int absRemainder = Math.abs(remainder);
                        // Zero means an exact half. For 5/2, quotient 2 and remainder 1 give
                        // 1-(2-1)=0, so HALF_EVEN returns 2 and HALF_UP returns 3.
                        int cmpHalf = absRemainder - (Math.abs(divisor) - absRemainder);
                        if (cmpHalf == 0) {
                            if (mode != RoundingMode.HALF_UP && (mode != RoundingMode.HALF_EVEN || (quotient & 1) == 0)) {
                                return quotient;
                            }
                        } else if (cmpHalf <= 0) {
                            return quotient;
                        }
                        return quotient + sign;
                    default:
                        throw new AssertionError();
                }
            }
        }
    }

    public static String sha256Hex(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(data);
            HexEncoder hexFormat = HexEncoder.DEFAULT;
            // 32 hash bytes become 64 lowercase hex characters.
            return hexFormat.lowercase().format(hash);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("Failed to compute SHA-256 hash.", ex);
        }
    }

    public static boolean isSameOrdering(Comparator comparator, Collection itemCollection) {
        Comparator orderComparator;
        comparator.getClass();
        itemCollection.getClass();

        // A SortedSet with a null comparator uses natural order, so it is compared against
        // NaturalOrder.INSTANCE.
        if (itemCollection instanceof SortedSet) {
            orderComparator = ((SortedSet) itemCollection).comparator();
            if (orderComparator == null) {
                orderComparator = NaturalOrder.INSTANCE;
            }
        } else {
            // Collections that are neither sorted sets nor marked sorted never match.
            if (!(itemCollection instanceof SortedCollectionMarker)) {
                return false;
            }

            SortedCollectionMarker marker = (SortedCollectionMarker) itemCollection;
            orderComparator = ((SortedWrapper) marker).comparator;
        }

        return comparator.equals(orderComparator);
    }

    public static int log2Exact(int value) {
        RoundingMode mode = RoundingMode.UNNECESSARY;
        // The mode is fixed at UNNECESSARY, so only powers of two are accepted. 8 has 28 leading
        // zeros and gives 3, while 6 throws.
        if (value <= 0) {
            throw new IllegalArgumentException(StringFormat.format("x (", value, ") must be > 0"));
        } else {
            switch (mode) {
                case UNNECESSARY:
                    checkRounding(value > 0 & (value - 1 & value) == 0);
                    break;
                case DOWN:
                case FLOOR:
                    break;
                case UP:
                case CEILING:
                    return 32 - Integer.numberOfLeadingZeros(value - 1);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int leadingZeros = Integer.numberOfLeadingZeros(value);
                    int numberOfLeadingZerosInExponent = 31 - leadingZeros;
                    return numberOfLeadingZerosInExponent
                            + (~~((-1257966797 >>> leadingZeros) - value) >>> 31);
                default:
                    throw new AssertionError();
            }
            return 31 - Integer.numberOfLeadingZeros(value);
        }
    }

    public static final RegisterOperation registerOp = new RegisterOperation("register", -1, 1L, true);

    /**
     * Ordered register, then unregister. Both entries use the same parameters.
     */
    public static final RegisterOperation[] registerOps = {
            registerOp,
            new RegisterOperation("unregister", -1, 1L, true)
    };

    // kotlinx.serialization cachedSerialNames; its only caller is NullableTypeWrapper (a NullableSerialDescriptor copy)
    public static final Set toSet(ItemArray array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // A SetView supplies its own element set instead of a newly built HashSet.
        if (array instanceof SetView) {
            return ((SetView) array).getElementSet();
        } else {
            HashSet set = new HashSet(array.size());
            int count = array.size();

            for (int i = 0; i < count; i++) {
                set.add(array.get(i));
            }

            return set;
        }
    }
}
