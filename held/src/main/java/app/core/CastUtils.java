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

/**
 * Base for cast helpers; also collects stateless static helpers that don't touch instance state.
 */
public abstract class CastUtils implements CastStateListener, CastEventListener {

    public static final int DEFAULT_FLAGS = 0;

    public abstract int getCount();

    public abstract int getSize();

    public abstract boolean isAvailable(int param1, int param2);

    public abstract boolean isSupported(int param1, int param2);

    public abstract Object process(ProcessRequest request, Continuation continuation);

    /**
     * Listener callbacks are no-ops here, so subclasses override only what they need.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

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

    /**
     * Filled once by getPrefs under its lock; read it only through getPrefs.
     */
    public static SharedPreferences cachedPrefs = null;

    public static void openCastSettings(ConnectionTypeActivity activity) {
        launchCastSettings(activity, true);
    }

    public static final void startConnection(ConnectionTypeActivity activity, String ip) {
        Intrinsics.checkNotNullParameter(ip, "urlIP");
        // The flag makes repeated calls launch the search task at most once per activity.
        if (!activity.startRequested) {
            activity.startRequested = true;
            // getClass() throws if the playback helper is null, before any work starts.
            activity.getPlaybackHelper().getClass();
            CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            AndroidDispatchers dispatchers = DispatcherProvider.dispatcher;
            BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SearchBrowseTask(activity, ip, null));
        }
    }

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

    public static BigInteger parseBigInteger(String source) {
        checkLength(source);
        return new BigInteger(source);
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

    public static final void playTouchAnimation(ConnectionTypeActivity activity) {
        Animation animation;
        // Runs only for users without a purchase. The listener is attached after the animation
        // starts.
        if (!BaseCastActivity.isPurchased()) {
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_touch_view_cycle);
            ((ActivityConnectionTypeBinding) activity.getBinding()).touchView.startAnimation(animation);
            animation.setAnimationListener(new SlideAnimationListener(activity, animation, 0));
        }
    }

    public static final void showDialog(ConnectionTypeActivity activity) {
        if (activity.connectDialog != null) {
            CastDialogFragment existing = activity.connectDialog;
            // A ready dialog is dismissed before being replaced, so at most one connect dialog
            // stays referenced.
            if (existing.isDialogReady()) {
                BaseDialogFragment dialog = activity.connectDialog;
                if (dialog != null) {
                    dialog.dismissWithAnimation();
                }
            }
        }
        activity.connectDialog = null;

        CastDialogFragment dialog = new CastDialogFragment();
        activity.connectDialog = dialog;
        dialog.retryJob = new ClickAction(activity, 8);
        dialog.timeoutJob = new ClickAction(activity, 9);
        dialog.dismissJob = new ClickAction(activity, 0);
        dialog.connectDialogJob = new ClickAction(activity, 1);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        dialog.showScanDialog(fragmentManager, null);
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

    /**
     * 32-bit MurmurHash3 of the UTF-8 bytes with seed 0. Full 4-byte blocks are read
     * little-endian, then 1 to 3 tail bytes, then the final avalanche.
     */
    public static int murmur3Hash(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int len = bytes.length;
        int seed = 0;
        int h1 = 0;
        int round = 0;
        // For 7 bytes, emod is 3 and blockMax is 4: one full block, then a 3-byte tail.
        int emod = len & 3;
        int blockMax = len - emod;

        int block;
        int mixed;
        while (round < blockMax) {
            block = ((bytes[round] & 255)
                    | ((bytes[round + 1] & 255) << 8)
                    | ((bytes[round + 2] & 255) << 16)
                    | (bytes[round + 3] << 24)) * -862048943;
            mixed = h1 ^ (Integer.rotateLeft(block, 15) * 461845907);
            h1 = (Integer.rotateLeft(mixed, 13) * 5) + -430675100;
            round += 4;
        }

        if (emod == 1) {
            block = (bytes[blockMax] & 255) * -862048943;
            h1 ^= Integer.rotateLeft(block, 15) * 461845907;
        } else if (emod == 2) {
            seed ^= (bytes[blockMax + 1] & 255) << 8;
            block = (bytes[blockMax] & 255 | seed) * -862048943;
            h1 ^= Integer.rotateLeft(block, 15) * 461845907;
        } else if (emod == 3) {
            seed ^= (bytes[blockMax + 2] & 255) << 16;
            seed |= (bytes[blockMax + 1] & 255) << 8;
            block = (bytes[blockMax] & 255 | seed) * -862048943;
            h1 ^= Integer.rotateLeft(block, 15) * 461845907;
        }

        // Mixing in the length makes inputs that differ only in trailing zero bytes hash
        // differently.
        seed = h1 ^ len;
        seed = (seed ^ (seed >>> 16)) * -2048144789;
        seed = (seed ^ (seed >>> 13)) * -1028477387;
        return seed ^ (seed >>> 16);
    }

    public static SharedPreferences getPrefs(Context context) throws Exception {
        SharedPreferences prefs;
        // Locking on the class object means the first caller creates the instance and every caller
        // shares it.
        synchronized (SharedPreferences.class) {
            if (cachedPrefs == null) {
                prefs = (SharedPreferences) PrefsLoader.load(new PrefsFactory(5, context));
                cachedPrefs = prefs;
            }
            prefs = cachedPrefs;
        }
        return prefs;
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

    /**
     * Returns null for null input. Ideographic, kana and hangul letters each become a
     * one-character word. Runs of letters, digits and marks form words, and everything else
     * separates. With keepAlphanumeric, "it's 東京" gives [it's, 東, 京]. Without it, the result is
     * [it, s, 東, 京].
     */
    public static String[] splitWords(String text, boolean keepAlphanumeric) {
        if (text == null) {
            return null;
        } else {
            ArrayList<String> result = new ArrayList<>();
            char[] chars = text.toCharArray();
            boolean typeStart = false;
            int startPos = 0;

            int len;
            // Steps by code point, so a surrogate pair is never split across words.
            for (int i = 0; i < text.length(); i += len) {
                int codePoint = Character.codePointAt(chars, i);
                len = Character.charCount(codePoint);
                if (Character.isLetter(codePoint)) {
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
                    if (block.equals(Character.UnicodeBlock.BOPOMOFO)
                            || block.equals(Character.UnicodeBlock.BOPOMOFO_EXTENDED)
                            || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY)
                            || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                            || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT)
                            || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                            || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                            || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                            || block.equals(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS)
                            || block.equals(Character.UnicodeBlock.HANGUL_JAMO)
                            || block.equals(Character.UnicodeBlock.HANGUL_SYLLABLES)
                            || block.equals(Character.UnicodeBlock.HIRAGANA)
                            || block.equals(Character.UnicodeBlock.KATAKANA)
                            || block.equals(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS)
                            || codePoint >= 65382 && codePoint <= 65437
                            || codePoint >= 65441 && codePoint <= 65500) {
                        // Ideographic characters each form a word of their own
                        if (typeStart) {
                            // Ends any word in progress before emitting the ideograph by itself.
                            result.add(new String(chars, startPos, i - startPos));
                        }
                        result.add(new String(chars, i, len));
                        typeStart = false;
                        continue;
                    }
                }

                // Types 6 and 8 are Character.NON_SPACING_MARK and COMBINING_SPACING_MARK, so
                // combining marks stay inside a word.
                if (!Character.isLetterOrDigit(codePoint)
                        && Character.getType(codePoint) != 6
                        && Character.getType(codePoint) != 8) {
                    // An apostrophe can extend a word or start one, but only when keepAlphanumeric
                    // is true.
                    if (keepAlphanumeric
                            && Character.charCount(codePoint) == 1
                            && Character.toChars(codePoint)[0] == '\'') {
                        if (!typeStart) {
                            startPos = i;
                        }
                        typeStart = true;
                        continue;
                    }

                    if (typeStart) {
                        result.add(new String(chars, startPos, i - startPos));
                    }
                    typeStart = false;
                } else {
                    if (!typeStart) {
                        startPos = i;
                    }
                    typeStart = true;
                }
            }

            // Flushes a word that runs to the end of the text.
            if (typeStart) {
                result.add(new String(chars, startPos, text.length() - startPos));
            }

            return (String[]) result.toArray(new String[result.size()]);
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

    /**
     * Three-valued OR. Any true gives true. Otherwise any null, or fewer than expectedSize values,
     * gives null. All false gives false, and an empty list with expectedSize 0 gives false.
     */
    public static final Boolean combineBooleans(int expectedSize, ArrayList<Boolean> values) {
        if (!values.isEmpty()) {
            Iterator<Boolean> iterator = values.iterator();

            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(iterator.next(), true)) {
                    return true;
                }
            }
        }

        if (!values.isEmpty()) {
            Iterator<Boolean> iterator = values.iterator();
            boolean hasNull = false;

            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    hasNull = true;
                    break;
                }
            }

            if (hasNull) {
                return null;
            }
        }

        if (values.size() < expectedSize) {
            return null;
        } else {
            if (!values.isEmpty()) {
                Iterator<Boolean> iterator = values.iterator();

                while (iterator.hasNext()) {
                    if (!Intrinsics.areEqual(iterator.next(), false)) {
                        return null;
                    }
                }
            }

            return false;
        }
    }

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

    public static void requireNonNegative(String message, long value) {
        if (value < 0L) {
            throw new IllegalArgumentException(message + " (" + value + ") must be >= 0");
        }
    }

    public static void checkLength(String str) {
        if (str.length() > 10000) {
            // The substring is in range because the length here is over 10000.
            throw new NumberFormatException("Number string too large: " + str.substring(0, 30) + "...");
        }
    }

    public static void checkRounding(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    public static final void setViewVisible(ConnectionTypeActivity activity, boolean visible) {
        // Purchased users get GONE. Otherwise the ad layout is VISIBLE or INVISIBLE and keeps its
        // space.
        if (!BaseCastActivity.isPurchased()) {
            ((ActivityConnectionTypeBinding) activity.getBinding()).layoutAds.setVisibility(visible ? 0 : 4);
        } else {
            ((ActivityConnectionTypeBinding) activity.getBinding()).layoutAds.setVisibility(8);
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

    /**
     * Moves forward through positions 0, 1 and 2. Position 0 is always allowed, 1 needs bit 0 of
     * selectionRange, and 2 needs bit 1. From 0 with range 2, it returns 2. If nothing else is
     * allowed, position is returned unchanged.
     */
    public static int nextMod3(int position, int selectionRange) {
        for (int attempt = 1; attempt <= 2; attempt++) {
            int next = (position + attempt) % 3;
            if (next == 0
                    || next == 1 && (selectionRange & 1) != 0
                    || next == 2 && (selectionRange & 2) != 0) {
                return next;
            }
        }

        return position;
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

    public static final boolean isCastServiceRunning(Context context) {
        // A null context or a missing ActivityManager gives false.
        Object systemService = context != null ? context.getSystemService("activity") : null;
        if (systemService instanceof ActivityManager) {
            ActivityManager activityManager = (ActivityManager) systemService;
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
            if (services != null && !services.isEmpty() && !services.isEmpty()) {
                Iterator<ActivityManager.RunningServiceInfo> iterator = services.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningServiceInfo info = iterator.next();
                    ComponentName component = info.service;
                    // Matches by class name only, so a service with the same class name from
                    // another package would also match.
                    if (Intrinsics.areEqual(component.getClassName(), CastWebService.class.getName())) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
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

    public static final void launchCastSettings(ConnectionTypeActivity activity, boolean forcePaywall) {
        // Set before any launch attempt so the activity state is right when it comes back to the
        // foreground.
        activity.wasPaused = !forcePaywall;
        MirrorOptions streamConfig = new MirrorOptions();
        streamConfig.enabled = true;
        activity.directFromProjection = false;
        // Assumed true up front and cleared only if every intent fails. The paywall check below
        // depends on this.
        activity.pendingResume = true;
        ((ActivityConnectionTypeBinding) activity.getBinding()).loadingAdsLayout.setVisibility(8);

        try {
            // Each startActivity throws if nothing handles the intent, so control falls through to
            // the next option: two platform settings actions, then vendor-specific actions and
            // components.
            activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
        } catch (Exception ex) {
            try {
                activity.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
            } catch (Exception ex1) {
                try {
                    activity.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
                } catch (Exception ex2) {
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.lge.lgcastmanager", "com.lge.lgcastmanager.CastSettingActivity"));
                        activity.startActivity(intent);
                    } catch (Exception ex3) {
                        try {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(
                                    "com.coloros.screenprojection",
                                    "com.coloros.screenprojection.ui.activity.ScreenProjectionSettingsActivity"));
                            activity.startActivity(intent);
                        } catch (Exception ex4) {
                            // Every option failed, so streaming is disabled and the user is told
                            // the device isn't supported.
                            activity.pendingResume = false;
                            streamConfig.enabled = false;
                            String message = activity.getString(R.string.device_not_supported);
                            activity.runPlayerTask(message);
                        }
                    }
                }
            }
        }

        // The paywall is considered only when a settings screen actually opened and forcePaywall
        // was requested.
        boolean shouldScheduleTimer = activity.pendingResume && forcePaywall;
        if (shouldScheduleTimer) {
            MirrorPaywallTrigger.pending.set(false);
            MirrorPaywallTrigger.showPaywallIfNeeded();
        }

        // Runs in every case, with streamConfig reflecting whether a settings screen opened.
        activity.runDelayed(550L, new UiTask(7, streamConfig, activity));
    }

    public static final RegisterOperation registerOp = new RegisterOperation("register", -1, 1L, true);
    /**
     * Ordered register, then unregister. Both entries use the same parameters.
     */
    public static final RegisterOperation[] registerOps = {
            registerOp,
            new RegisterOperation("unregister", -1, 1L, true)
    };
}
