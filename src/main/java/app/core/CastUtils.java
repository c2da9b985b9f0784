/*
 * Gathers static helpers for the connection-type screen and some general utilities. The screen
 * helpers open the system cast or wireless-display settings through a chain of fallbacks, start a
 * background search task once, rebuild the connect dialog, toggle the ad area and play a touch
 * animation for non-purchasers, and check whether the cast web service is running; they share
 * state through ConnectionTypeActivity fields. The utilities hash text with MurmurHash3, split
 * text into words, combine nullable booleans, parse length-capped BigIntegers through checkLength,
 * and step a mod-3 value over a bit mask.
 */
package app.core;

import android.view.View;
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
 * Implementers get no-op onStart and onStop from here and must supply the four abstract queries;
 * the static helpers need no instance.
 */
public abstract class CastUtils implements CastStateListener, CastEventListener {

    public static final int DEFAULT_FLAGS = 0;

    public abstract int getCount();

    public abstract int getSize();

    public abstract boolean isAvailable(int param1, int param2);

    public abstract boolean isSupported(int param1, int param2);

    // role process(ProcessRequest) moved to held/copies/app/core/CastUtils.roles.java: nothing constructs them (nothing extends CastUtils; ProcessRequest exists nowhere)

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    // roles moved to held/copies/app/core/CastUtils.roles.java: copies of Guava (IntMath, Maps, SortedIterables, Preconditions), Gson (NumberLimits), kotlinx.serialization (cachedSerialNames), media3 (MP4 sniffer, sample table), Tink (curves, big-integer encoding), google-auth (AWS signer) and Play services (feature list) internals nothing live uses
    public static SharedPreferences cachedPrefs = null;

    /**
     * Always passes forcePaywall true, so the activity is not marked as paused and the paywall
     * check runs once a settings screen opens.
     */
    public static void openCastSettings(ConnectionTypeActivity activity) {
        launchCastSettings(activity, true);
    }

    /**
     * Only the first call per activity acts: startRequested is set before launching and is not
     * cleared here, so later calls return at once. A null ip fails the Kotlin null check with an
     * exception naming urlIP.
     */
    public static final void startConnection(ConnectionTypeActivity activity, String ip) {
        Intrinsics.checkNotNullParameter(ip, "urlIP");
        if (!activity.startRequested) {
            activity.startRequested = true;
            activity.getPlaybackHelper().getClass();
            CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            kotlinx.coroutines.MainCoroutineDispatcher dispatchers = Dispatchers.getMain();
            // The search task runs on the Default dispatcher inside the activity's lifecycle
            // scope, so it is cancelled when that lifecycle is destroyed.
            BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SearchBrowseTask(activity, ip, null));
        }
    }

    /**
     * Strings over 10000 characters are rejected before parsing; otherwise BigInteger itself
     * throws NumberFormatException for a malformed number.
     */
    public static BigInteger parseBigInteger(String source) {
        checkLength(source);
        return new BigInteger(source);
    }

    /**
     * Purchasers get no animation. The listener receives the same Animation object and mode 0.
     */
    public static final void playTouchAnimation(ConnectionTypeActivity activity) {
        Animation animation;
        if (!BaseCastActivity.isPurchased()) {
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_touch_view_cycle);
            ((ActivityConnectionTypeBinding) activity.getBinding()).touchView.startAnimation(animation);
            animation.setAnimationListener(new SlideAnimationListener(activity, animation, 0));
        }
    }

    /**
     * Replaces any existing connect dialog: one that reports ready is dismissed with animation,
     * and the reference is cleared in every case before a new dialog is built.
     */
    public static final void showDialog(ConnectionTypeActivity activity) {
        if (activity.connectDialog != null) {
            CastDialogFragment existing = activity.connectDialog;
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
        // Each callback is a ConnectionTypeDialogJob bound to the activity, told apart only by the
        // integer code passed in.
        dialog.retryJob = new ConnectionTypeDialogJob(activity, 8);
        dialog.timeoutJob = new ConnectionTypeDialogJob(activity, 9);
        dialog.dismissJob = new ConnectionTypeDialogJob(activity, 0);
        dialog.connectDialogJob = new ConnectionTypeDialogJob(activity, 1);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        dialog.showScanDialog(fragmentManager, null);
    }

    /**
     * Computes the 32-bit MurmurHash3 of the text's UTF-8 bytes, starting from a hash of 0; the
     * constants are that algorithm's mixing constants.
     */
    public static int murmur3Hash(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int len = bytes.length;
        int seed = 0;
        int h1 = 0;
        int round = 0;
        // emod counts trailing bytes that do not fill a 4-byte block. For a 7-byte input emod is 3
        // and blockMax is 4, so one full block is mixed and bytes 4 to 6 form the tail.
        int emod = len & 3;
        int blockMax = len - emod;

        int block;
        int mixed;
        while (round < blockMax) {
            // Bytes are read little-endian. The top byte needs no mask because its sign bits are
            // shifted out past bit 31.
            block = ((bytes[round] & 255)
                    | ((bytes[round + 1] & 255) << 8)
                    | ((bytes[round + 2] & 255) << 16)
                    | (bytes[round + 3] << 24)) * -862048943;
            mixed = h1 ^ (Integer.rotateLeft(block, 15) * 461845907);
            h1 = (Integer.rotateLeft(mixed, 13) * 5) + -430675100;
            round += 4;
        }

        // Tail bytes are packed the same little-endian way, with seed used only as a scratch
        // accumulator. They are mixed into h1 without the rotate-and-add step used for full
        // blocks.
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

        // Finalization folds in the byte length and applies the avalanche mix, so small input
        // changes spread across all 32 bits.
        seed = h1 ^ len;
        seed = (seed ^ (seed >>> 16)) * -2048144789;
        seed = (seed ^ (seed >>> 13)) * -1028477387;
        return seed ^ (seed >>> 16);
    }

    // role getPrefs(Context) moved to held/copies/app/core/CastUtils.roles.java: nothing calls it (PrefsLoader.load / PrefsFactory exist nowhere)

    public static String[] splitWords(String text, boolean keepAlphanumeric) {
        // Returns null for null text and an empty array when no word characters occur. Letters,
        // digits and combining marks extend the current word, and other characters end it. For
        // "ab中c" the result is ab, 中, c.
        if (text == null) {
            return null;
        } else {
            ArrayList<String> result = new ArrayList<>();
            char[] chars = text.toCharArray();
            // typeStart tells whether a word is in progress, and startPos holds its first char
            // index.
            boolean typeStart = false;
            int startPos = 0;

            int len;
            for (int i = 0; i < text.length(); i += len) {
                // Iterating by code point keeps surrogate pairs together. len is 2 for a
                // supplementary character, so the index skips both chars.
                int codePoint = Character.codePointAt(chars, i);
                len = Character.charCount(codePoint);
                if (Character.isLetter(codePoint)) {
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
                    // Letters in the CJK, Hangul and kana blocks and the enclosed-CJK block, plus
                    // two fixed code-point ranges, are treated as ideographic.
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
                            // Any word in progress is emitted first, so the tokens stay in text
                            // order.
                            result.add(new String(chars, startPos, i - startPos));
                        }
                        result.add(new String(chars, i, len));
                        typeStart = false;
                        continue;
                    }
                }

                // Combining marks stay inside a word.
                if (!Character.isLetterOrDigit(codePoint)
                        && Character.getType(codePoint) != Character.NON_SPACING_MARK
                        && Character.getType(codePoint) != Character.COMBINING_SPACING_MARK) {
                    // With keepAlphanumeric true, an apostrophe stays in a word or starts one:
                    // "don't" gives one token. With false it gives don and t.
                    if (keepAlphanumeric
                            && Character.charCount(codePoint) == 1
                            && Character.toChars(codePoint)[0] == '\'') {
                        if (!typeStart) {
                            startPos = i;
                        }
                        typeStart = true;
                        continue;
                    }

                    // Other separators, such as spaces and punctuation, close the current word and
                    // are dropped.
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

            // A word that runs to the end of the text has no separator after it, so it is flushed
            // here.
            if (typeStart) {
                result.add(new String(chars, startPos, text.length() - startPos));
            }

            return (String[]) result.toArray(new String[result.size()]);
        }
    }

    /**
     * Combines values as a three-valued OR. Any true gives true. Otherwise, any null, or fewer
     * values than expectedSize, gives null, and only at least expectedSize values that are all
     * false give false. With expectedSize 2, [false, null] and [false] give null and [false,
     * false] gives false. An empty list gives false only when expectedSize is 0 or less.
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

        // The true check has to come first so that a single true wins even while other entries are
        // still null.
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

    /**
     * Throws for strings longer than 10000 chars and quotes only the first 30 in the message. A
     * null string throws NullPointerException from length().
     */
    public static void checkLength(String str) {
        if (str.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + str.substring(0, 30) + "...");
        }
    }

    /**
     * The values are the View constants. Non-purchasers get 0 (visible) or 4 (invisible, space
     * kept). Purchasers always get 8 (gone, no space), whatever visible says.
     */
    public static final void setViewVisible(ConnectionTypeActivity activity, boolean visible) {
        if (!BaseCastActivity.isPurchased()) {
            ((ActivityConnectionTypeBinding) activity.getBinding()).layoutAds.setVisibility(visible ? 0 : 4);
        } else {
            ((ActivityConnectionTypeBinding) activity.getBinding()).layoutAds.setVisibility(8);
        }
    }

    /**
     * Steps to the next allowed value after position in the cycle 0, 1, 2. 0 is always allowed, 1
     * needs bit 0 of selectionRange and 2 needs bit 1. For position 0 and mask 2, 1 is skipped and
     * 2 is returned. For position 1 and mask 0, 2 is skipped and 0 is returned.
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

        // Reached only when both other values are disallowed. For positions 0 to 2, that means
        // position 0 with neither bit set, so 0 stays.
        return position;
    }

    /**
     * Returns false for a null context or when no ActivityManager is returned. Returns true only
     * if a running service's class name equals CastWebService's. On recent Android versions
     * getRunningServices lists only the caller's own services, which covers this check.
     */
    public static final boolean isCastServiceRunning(Context context) {
        Object systemService = context != null ? context.getSystemService("activity") : null;
        if (systemService instanceof ActivityManager) {
            ActivityManager activityManager = (ActivityManager) systemService;
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
            if (services != null && !services.isEmpty() && !services.isEmpty()) {
                Iterator<ActivityManager.RunningServiceInfo> iterator = services.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningServiceInfo info = iterator.next();
                    ComponentName component = info.service;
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

    /**
     * Tries the platform cast settings action, then the wireless display settings action, then one
     * vendor picker action, then two vendor settings activities by explicit component, stopping at
     * the first that starts. Each failure, such as ActivityNotFoundException, falls through to the
     * next.
     */
    public static final void launchCastSettings(ConnectionTypeActivity activity, boolean forcePaywall) {
        // wasPaused is set to the opposite of forcePaywall before any screen opens. pendingResume
        // is set up front and cleared only if every attempt fails.
        activity.setWasPaused(!forcePaywall);
        // streamConfig records whether a settings screen was opened and is handed to the delayed
        // UiTask below.
        MutableFlag streamConfig = new MutableFlag();
        streamConfig.value = true;
        activity.setDirectFromProjection(false);
        activity.setPendingResume(true);
        ((ActivityConnectionTypeBinding) activity.getBinding()).loadingAdsLayout.setVisibility(View.GONE);

        try {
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
                            // Every option failed, so both flags are reset and the
                            // device_not_supported text is passed to runPlayerTask.
                            activity.setPendingResume(false);
                            streamConfig.value = false;
                            String message = activity.getString(R.string.device_not_supported);
                            activity.runPlayerTask(message);
                        }
                    }
                }
            }
        }

        // The paywall is considered only when a settings screen did open and the caller asked for
        // it. pending is cleared before showPaywallIfNeeded is called.
        boolean shouldScheduleTimer = activity.getPendingResume() && forcePaywall;
        if (shouldScheduleTimer) {
            MirrorPaywallTrigger.pending.set(false);
            MirrorPaywallTrigger.showPaywallIfNeeded();
        }

        // The UiTask with code 7 is scheduled 550 ms later whether or not a settings screen
        // opened.
        activity.runDelayed(550L, new UiTask(7, streamConfig, activity));
    }

}
