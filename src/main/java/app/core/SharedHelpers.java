/*
 * Holds static helpers shared across the app, plus one lock. The largest, classifyError, turns any
 * Throwable into a short slug string. It tests exception types along a capped throwable sequence
 * and prefixes of one described message, in a fixed order where the first hit wins. saveAppLocales
 * and loadAppLocales keep one locale string in a private XML file and run under the shared LOCK,
 * so a write, read or delete in this class never overlaps another. The rest are small mappings
 * from ints or Android contexts to values.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3ReconnectFailedException;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartAbortedException;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartTimeoutException;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3UnsupportedException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.SetsKt;
import kotlin.jdk7.AutoCloseableKt;

// Role "implements StateHolder" (abstract getSavedState()/release()) moved to held/copies/app/core/SharedHelpers.roles2.java: nothing constructs them.
public abstract class SharedHelpers {
    public static final int DEFAULT_VALUE;
    /**
     * Monitor shared by saveAppLocales and loadAppLocales, so writing, reading and deleting the
     * locales file happen one at a time within the process.
     */
    public static final Object LOCK;
    /**
     * The table isKnownBoxType searches. Its loop bound is written as 29, which matches the entry
     * count here, so adding or removing entries needs that bound changed too.
     */
    public static final int[] KNOWN_BOX_TYPES;
    // Field EMPTY (new Defaults(8)) moved to held/copies/app/core/SharedHelpers.roles2.java: nothing reads it.

    static {
        DEFAULT_VALUE = 0;
        LOCK = new Object();
        KNOWN_BOX_TYPES = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593,
                1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718,
                862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
                1297305174, 1684175153, 1769172332, 1885955686};
    }


    /**
     * Renders bytes as a quoted-literal style string: quotes and backslash are escaped, and the
     * common control characters use their letter escapes.
     */
    // Role escapeBytes moved to held/copies/app/core/SharedHelpers.roles2.java: copies of protobuf internals nothing live uses.

    // Role logDebug moved to held/copies/app/core/SharedHelpers.roles2.java: nothing calls it (DebugConfig/DebugLogger exist nowhere).

    // Role isDebugEnabled moved to held/copies/app/core/SharedHelpers.roles2.java: nothing calls it (DebugConfig/DebugLogger exist nowhere).

    /**
     * Returns null when logging is disabled, so callers must check the result.
     */
    // Role createIfEnabled moved to held/copies/app/core/SharedHelpers.roles2.java: nothing calls it (DebugConfig/DebugLogger exist nowhere).

    public static String classifyError(Throwable error) {
        // The Kotlin null check rejects a null error here, naming the parameter "error", before
        // any classification runs.
        Intrinsics.checkNotNullParameter(error, "error");
        // This type is matched only on error itself, never on the generated sequence used by the
        // checks below.
        if (error instanceof EcoApV3UnsupportedException) {
            return "tier_b_unsupported";
        }
        // generateSequence yields error, then the callback's result for it, and so on until a
        // null. take(8) caps this at eight throwables, so a match deeper than the eighth is missed
        // and a cyclic chain still ends.
        Iterator it = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(error, (kotlin.jvm.functions.Function1) new UiCallback(24)::apply), 8).iterator();
        while (it.hasNext()) {
            if (((Throwable) it.next()) instanceof EcoApV3StartAbortedException) {
                return "session_closed";
            }
        }
        // Runs only after no abort was found, so a sequence holding both exception types reports
        // session_closed.
        Iterator it2 = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(error, (kotlin.jvm.functions.Function1) new UiCallback(25)::apply), 8).iterator();
        while (it2.hasNext()) {
            if (((Throwable) it2.next()) instanceof EcoApV3StartTimeoutException) {
                return "start_timeout";
            }
        }
        // Every message check below uses this one description. With ignoreCase false, each prefix
        // must match exactly, including case.
        String describe = AtomicHelper3.describe(error);
        if (StringsKt.startsWith(describe, "prepareecomirrorvideo", false)) {
            return "encoder_video";
        }
        if (StringsKt.startsWith(describe, "prepareecomirroraudio", false)) {
            return "encoder_audio";
        }
        if (StringsKt.startsWith(describe, "codec_start:", false)) {
            return "encoder_start";
        }
        if (StringsKt.startsWith(describe, "must be stopped before preparevideo", false)) {
            return "prepare_while_streaming";
        }
        if (StringsKt.startsWith(describe, "not prepared yet", false)) {
            return "encoder_not_prepared";
        }
        if (StringsKt.startsWith(describe, "no video data port", false)) {
            return "no_data_port";
        }
        if (StringsKt.startsWith(describe, "connect data port", false)) {
            return "data_port_refused";
        }
        // The code comes from anywhere in the text via extractCodeGroup. For example, a text with
        // no HTTP_STATUS_PATTERN match gives "record_failed_other".
        if (StringsKt.startsWith(describe, "record: ", false)) {
            return "record_failed_" + extractCodeGroup(describe);
        }
        // Tested before the setup phase prefixes, so a text this helper accepts is reported as
        // stuck even if it also begins with "setup phase".
        if (AtomicHelper3.isSetupSessionStuck(describe)) {
            return "setup_session_stuck";
        }
        // Phase 1 maps to the audio slug and phase 2 to the video slug. Each gets the extracted
        // code or "other" as a suffix.
        if (StringsKt.startsWith(describe, "setup phase 1", false)) {
            return "setup_audio_" + extractCodeGroup(describe);
        }
        if (StringsKt.startsWith(describe, "setup phase 2", false)) {
            return "setup_video_" + extractCodeGroup(describe);
        }
        if (StringsKt.startsWith(describe, "derive stream keys", false) || StringsKt.startsWith(describe, "derive chacha", false)) {
            return "stream_keys";
        }
        if (StringsKt.startsWith(describe, "allocate audio ports", false) || StringsKt.startsWith(describe, "listen event port", false)) {
            return "port_bind";
        }
        if (StringsKt.startsWith(describe, "không có credential", false)) {
            return "no_credential";
        }
        if (StringsKt.startsWith(describe, "malformed saved credentials", false)
                || StringsKt.startsWith(describe, "decode public key", false)
                || StringsKt.startsWith(describe, "decode private key", false)
                || StringsKt.startsWith(describe, "not paired yet", false)) {
            return "credential_bad";
        }
        // Catches any remaining description that starts with "pair", so this broad prefix must
        // stay after the credential checks above.
        if (StringsKt.startsWith(describe, "pair", false)) {
            return "pair_failed";
        }
        // Message-based closures share the session_closed slug with the
        // EcoApV3StartAbortedException walk above.
        if (StringsKt.startsWith(describe, "session đã đóng", false)
                || StringsKt.startsWith(describe, "client is closed", false)
                || StringsKt.startsWith(describe, "mirror is stopped", false)) {
            return "session_closed";
        }
        if (StringsKt.startsWith(describe, "mirror already running", false)) {
            return "already_running";
        }
        // Gives the same slug as the EcoApV3ReconnectFailedException walk further down, but this
        // message check runs first.
        if (StringsKt.startsWith(describe, "dừng lại kết nối thất bại", false)) {
            return "reconnect_failed";
        }
        // A SecurityException among the first eight throwables maps to projection_denied, but only
        // when none of the message prefixes above matched.
        Iterator it3 = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(error, (kotlin.jvm.functions.Function1) new UiCallback(26)::apply), 8).iterator();
        while (it3.hasNext()) {
            if (((Throwable) it3.next()) instanceof SecurityException) {
                return "projection_denied";
            }
        }
        Iterator it4 = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(error, (kotlin.jvm.functions.Function1) new UiCallback(27)::apply), 8).iterator();
        while (it4.hasNext()) {
            if (((Throwable) it4.next()) instanceof EcoApV3ReconnectFailedException) {
                return "reconnect_failed";
            }
        }
        // Runs after the type walks, so a sequence holding a SecurityException never reaches
        // net_denied, even if its text starts with "permission denied".
        if (StringsKt.startsWith(describe, "permission denied", false) || StringsKt.startsWith(describe, "operation not permitted", false)) {
            return "net_denied";
        }
        // find() matches anywhere in the description, not only at its start. The slug suffix is
        // group 1 of the first match.
        if (MirrorSession.HTTP_STATUS_PATTERN.toPattern().matcher(describe).find()) {
            return "http_" + extractCodeGroup(describe);
        }
        // Any IOException in the capped sequence from FunctionAdapter(2) counts as a network
        // failure. The HTTP and permission checks above win over it.
        Iterator it5 = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(error, new FunctionAdapter(2)), 8).iterator();
        while (it5.hasNext()) {
            if (((Throwable) it5.next()) instanceof IOException) {
                return "network";
            }
        }
        // Textual fallback when no IOException type was found. The first marker the description
        // starts with returns network.
        List list = MirrorSession.NETWORK_ERROR_MARKERS;
        if (list == null || !list.isEmpty()) {
            Iterator it6 = list.iterator();
            while (it6.hasNext()) {
                if (StringsKt.startsWith(describe, (String) it6.next(), false)) {
                    return "network";
                }
            }
        }
        // Finds the first throwable in the capped sequence whose simple class name equals
        // "proxyerror" in any case. candidate stays null when none does.
        Iterator it7 = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(error, (kotlin.jvm.functions.Function1) new UiCallback(28)::apply), 8).iterator();
        Object candidate;
        while (true) {
            if (!it7.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it7.next();
            if (((Throwable) candidate).getClass().getSimpleName().equalsIgnoreCase("proxyerror")) {
                break;
            }
        }
        Throwable proxyError = (Throwable) candidate;
        if (proxyError != null) {
            StringBuilder sb = new StringBuilder("other_go:");
            String message = proxyError.getMessage();
            if (message == null) {
                message = "";
            }
            // Drops everything up to and including the first ": ", so "a: b: c" becomes "b: c".
            // Without a separator the whole message is kept, and a null message becomes "".
            int indexOf = StringsKt.indexOf(message, ": ", 0, false);
            if (indexOf != -1) {
                message = message.substring(indexOf + 2, message.length());
                Intrinsics.checkNotNullExpressionValue(message, "substring(...)");
            }
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerCase = message.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // The US-lowercased text has DIGIT_PATTERN matches replaced by "#" and
            // NON_SLUG_PATTERN matches removed. It is then trimmed and cut to 40 characters.
            String replace = MirrorSession.DIGIT_PATTERN.replace(lowerCase, "#");
            sb.append(StringsKt.take(StringsKt.trim(MirrorSession.NON_SLUG_PATTERN.replace(replace, "")).toString(), 40));
            // "other_go:" is 9 characters and the detail is at most 40, so the result is at most
            // 49 and this 100-character cap never shortens it.
            return StringsKt.take(sb.toString(), 100);
        }

        // Look for the first stack frame that belongs to the app's own code.
        kotlin.sequences.Sequence causes = kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(error, new FunctionAdapter(1)), 8);
        // FunctionAdapter(0) expands each throwable in the capped sequence into stack frames. The
        // frames are searched in sequence order, so the match comes from the earliest throwable
        // that has one.
        FunctionAdapter toStackTrace = new FunctionAdapter(0);
        Iterator frameIterator = kotlin.sequences.SequencesKt.flatMap(causes, (kotlin.jvm.functions.Function1) toStackTrace).iterator();
        Object frameCandidate;
        while (true) {
            if (!frameIterator.hasNext()) {
                frameCandidate = null;
                break;
            }
            frameCandidate = frameIterator.next();
            String className = ((StackTraceElement) frameCandidate).getClassName();
            Intrinsics.checkNotNullExpressionValue(className, "getClassName(...)");
            // A frame counts when its full class name contains the package prefix anywhere, not
            // only at the start.
            if (StringsKt.contains(className, "com.obrinex.", false)) {
                break;
            }
        }
        StackTraceElement stackTraceElement = (StackTraceElement) frameCandidate;
        String location = null;
        if (stackTraceElement != null) {
            String className2 = stackTraceElement.getClassName();
            Intrinsics.checkNotNullExpressionValue(className2, "getClassName(...)");
            // Keeps the class name after its last dot plus the method name. Frame class
            // "x.y.Player$Loop" with method "run" gives "Player$Loop.run"; a name without a dot is
            // kept whole.
            location = StringsKt.substringAfterLast(className2, '.', className2) + "." + stackTraceElement.getMethodName();
        }
        StringBuilder sb2 = new StringBuilder("other_");
        sb2.append(error.getClass().getSimpleName());
        if (location != null) {
            String suffix = "@".concat(location);
            if (suffix != null) {
                location = suffix;
            }
        }
        sb2.append(location != null ? location : "");
        // With such a frame, an IllegalStateException gives
        // "other_IllegalStateException@Player$Loop.run". Without one it gives just
        // "other_IllegalStateException". The text is then cut to 100 characters.
        return StringsKt.take(sb2.toString(), 100);
    }

    /**
     * Joins the first i bytes of the queued chunks into one array and removes the chunks it uses
     * from the deque. The chunks must hold at least i bytes in total. Example: chunks of 128 and
     * 512 bytes with i = 300 take all 128 bytes from the first and 172 from the second.
     */
    // Role concatChunks moved to held/copies/app/core/SharedHelpers.roles2.java: copies of Guava internals nothing live uses.

    public static String formatMode(int width, int height, int fps, boolean retry, boolean capped) {
        // capped takes precedence over retry. formatMode(1280, 720, 30, true, true) gives
        // "1280x720@30:capped", and with both flags false it gives "1280x720@30".
        return width + "x" + height + "@" + fps + (capped ? ":capped" : retry ? ":retry" : "");
    }

    public static Activity findActivity(Context context) {
        // Unwraps nested wrappers until it reaches an Activity. A base context that is not a
        // wrapper, or a null, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static PendingIntent createActivityPendingIntent(Context context, Intent intent) {
        // Request code 0 means intents that compare equal share one PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras with the latest ones. FLAG_IMMUTABLE keeps
        // senders from filling in the intent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static int getDialogFixedWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A square screen takes the major resource, since only a width strictly below the height
        // picks the minor one.
        boolean isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels;
        int widthRes = isPortrait ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major;
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(widthRes, typedValue, true);
        int type = typedValue.type;
        // Stays -2 when the resource is neither a dimension nor a fraction. The float is truncated
        // toward zero on return.
        float width = -2.0f;
        if (type == TypedValue.TYPE_DIMENSION) {
            width = typedValue.getDimension(displayMetrics);
        } else if (type == TypedValue.TYPE_FRACTION) {
            // Both bases of the fraction are the screen width, so 80% on a 1080-pixel-wide screen
            // gives 864.
            width = typedValue.getFraction(displayMetrics.widthPixels, displayMetrics.widthPixels);
        }
        return (int) width;
    }

    /**
     * Below API 34 the result is always an empty set.
     */
    // Role getSupportedItems moved to held/copies/app/core/SharedHelpers.roles2.java: nothing live calls it (only CacheLoadObserver, which nothing constructs; Api34 exists nowhere).

    public static int lowNibble(int i) {
        // Keeps the lowest four bits, so any int maps into 0..15. For example, 0x3A gives 10 and
        // -1 gives 15.
        return i & 15;
    }

    public static String extractCodeGroup(String text) {
        // Only the first match is used and its group 1 is returned. No match gives "other".
        kotlin.text.MatchResult match = MirrorSession.HTTP_STATUS_PATTERN.find(text, 0);
        String code = match != null ? match.getGroupValues().get(1) : null;
        return code == null ? "other" : code;
    }

    public static boolean isKnownBoxType(int type, boolean acceptHeic) {
        boolean known;
        // Compares only the upper 24 bits, so a type that differs from this prefix only in its
        // lowest byte is accepted, whatever acceptHeic is.
        if ((type >>> 8) == 3368816) {
            return true;
        }
        // This single code is accepted only when acceptHeic is true. Otherwise it must be found in
        // KNOWN_BOX_TYPES.
        if (type == 1751476579 && acceptHeic) {
            return true;
        }
        int index = 0;
        while (true) {
            if (index >= 29) {
                known = false;
                break;
            } else if (KNOWN_BOX_TYPES[index] == type) {
                known = true;
                break;
            } else {
                index++;
            }
        }
        return known;
    }

    public static void saveAppLocales(Context context, String str) {
        synchronized (LOCK) {
            // An empty string means delete. The file is removed instead of written, and
            // loadAppLocales then returns "".
            boolean equals = str.equals("");
            String fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

            if (!equals) {
                FileOutputStream fileOutputStream = null;
                try {
                    // Mode 0 opens the file privately and truncates it, so each save replaces the
                    // previous content. An open failure is logged and nothing is saved.
                    fileOutputStream = context.openFileOutput(fileName, 0);
                } catch (FileNotFoundException ignored) {
                    Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file ".concat(fileName).concat(" for writing "));
                }
                if (fileOutputStream == null) {
                    return;
                }
                XmlSerializer newSerializer = Xml.newSerializer();
                try {
                    try {
                        newSerializer.setOutput(fileOutputStream, null);
                        // Writes one standalone UTF-8 document with a single locales element whose
                        // application_locales attribute holds str. This is the element
                        // loadAppLocales looks for.
                        newSerializer.startDocument("UTF-8", Boolean.TRUE);
                        newSerializer.startTag(null, "locales");
                        newSerializer.attribute(null, "application_locales", str);
                        newSerializer.endTag(null, "locales");
                        newSerializer.endDocument();
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    } catch (Exception e) {
                        // Write failures are logged and swallowed after the stream is closed, so
                        // the caller cannot tell a failed save from a successful one.
                        Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", e);
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (Throwable t) {
                    // Reached only for throwables the inner catch lets through, such as Errors.
                    // The stream is closed and the throwable rethrown.
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                    throw t;
                }
            } else {
                context.deleteFile(fileName);
            }
        }
    }

    // Role readTableInfo moved to held/copies/app/core/SharedHelpers.roles.java: copies of Room internals nothing live uses.

    public static String loadAppLocales(Context context) {
        synchronized (LOCK) {
            // Stays as the result when no locales element is found or parsing fails.
            String str = "";
            String fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";
            FileInputStream openFileInput;
            try {
                // A missing file returns "" at once and is not treated as an error.
                openFileInput = context.openFileInput(fileName);
            } catch (FileNotFoundException ignored) {
                return "";
            }
            try {
                try {
                    XmlPullParser newPullParser = Xml.newPullParser();
                    newPullParser.setInput(openFileInput, "UTF-8");
                    // The depth before the first event is 0. The loop therefore stops at
                    // END_DOCUMENT (event 1) or at an END_TAG (event 3) back at that level.
                    int depth = newPullParser.getDepth();
                    while (true) {
                        int eventType = newPullParser.next();
                        if (eventType == 1 || (eventType == 3 && newPullParser.getDepth() <= depth)) {
                            break;
                        } else if (eventType != 3 && eventType != 4 && newPullParser.getName().equals("locales")) {
                            str = newPullParser.getAttributeValue(null, "application_locales");
                            break;
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    // After a parse error the default "" stays, so the file is deleted below.
                    Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :".concat(fileName));
                }
            } catch (Throwable t) {
                try {
                    openFileInput.close();
                } catch (IOException ignored) {
                }
                throw t;
            }
            try {
                openFileInput.close();
            } catch (IOException ignored) {
            }
            // An empty or unreadable record is removed, so the next load takes the missing-file
            // path.
            if (str.isEmpty()) {
                context.deleteFile(fileName);
            }
            return str;
        }
    }

    /**
     * Scans box headers for at most 4096 bytes, or the whole input when it is known to be shorter.
     * It returns NONE when no file type was recognized, ACCEPT or REJECT when the fragmentation
     * seen differs from the expected value, and null when it matches.
     */
    // Role probeContainer moved to held/copies/app/core/SharedHelpers.roles.java: copies of media3 internals nothing live uses.

    public static long getTimeoutMillis(int i) {
        // 68 gives 500 and 80 through 85 give 250. Every other value, including 86, gives 20.
        if (i == 68) {
            return 500L;
        }
        if (80 <= i && i < 86) {
            return 250L;
        }
        return 20L;
    }

    public static final void throwIllegalArgument(String str) {
        // The Kotlin check rejects a null message before any IllegalArgumentException is built.
        // The method never returns normally.
        Intrinsics.checkNotNullParameter(str, "message");
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        // Has no null check, unlike throwIllegalArgument, so a null message yields an
        // IllegalStateException without a message.
        throw new IllegalStateException(str);
    }

    /**
     * Reads the stream to its end into chunks that grow by 4x below 4096 and by 2x after that.
     * Because highestOneBit(0) is 0, the first chunk is 128 bytes, then 512, 2048, 8192 and 16384.
     * Every chunk except the last is filled completely before the next is added, which
     * concatChunks relies on.
     */
    // Role readAllBytes moved to held/copies/app/core/SharedHelpers.roles2.java: copies of Guava internals nothing live uses.

    public static int mapRotation(int i) {
        // Shifts 0..3 up by one, so 0 gives 1 and 3 gives 4. Any other input, negative or above 3,
        // gives 0.
        if (i == 0) {
            return 1;
        }
        return i != 1 ? i != 2 ? i != 3 ? 0 : 4 : 3 : 2;
    }

    public static Object getSingletonInstance(String str) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Loads and initializes the named class, then finds a no-argument getInstance declared on
        // that class itself, not inherited. It invokes it with a null receiver, which works only
        // for a static method. Lookup and call failures propagate as the declared exceptions.
        return Class.forName(str).getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
    }

    public static String tokenName(int i) {
        // Codes 1 to 9 map to their names. Every other value, including 0 and 10, reports
        // END_DOCUMENT.
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            default:
                return "END_DOCUMENT";
        }
    }
}
