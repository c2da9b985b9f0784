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

public abstract class SharedHelpers implements StateHolder {
    public static final int DEFAULT_VALUE;
    public static final Object LOCK;
    public static final int[] KNOWN_BOX_TYPES;
    public static final Defaults EMPTY;

    static {
        DEFAULT_VALUE = 0;
        LOCK = new Object();
        KNOWN_BOX_TYPES = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593,
                1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718,
                862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
                1297305174, 1684175153, 1769172332, 1885955686};
        EMPTY = new Defaults(8);
    }

    public abstract Bundle getSavedState();

    public abstract void release();

    /**
     * Renders bytes as a quoted-literal style string: quotes and backslash are escaped, and the
     * common control characters use their letter escapes.
     */
    public static String escapeBytes(ByteSequence byteSequence) {
        StringBuilder builder = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); i++) {
            byte value = byteSequence.byteAt(i);
            if (value == 34) {
                builder.append("\\\"");
            } else if (value == 39) {
                builder.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        // Java bytes are signed, so every byte from 0x80 to 0xFF is negative here
                        // and takes the octal branch, as does 127.
                        if (value >= 32 && value <= 126) {
                            builder.append((char) value);
                            break;
                        } else {
                            // Non-printable bytes are written as three-digit octal escapes.
                            builder.append('\\');
                            // The mask keeps only the low two bits of the sign-extended value, so
                            // the result is the unsigned octal form. Example: byte -56 (200) gives
                            // "\310".
                            builder.append((char) (((value >>> 6) & 3) + 48));
                            builder.append((char) (((value >>> 3) & 7) + 48));
                            builder.append((char) ((value & 7) + 48));
                            break;
                        }
                }
            } else {
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }

    public static void logDebug(String message) {
        if ((Boolean) DebugConfig.enabled.get()) {
            ConcurrencyHelpers.debug(message);
        }
    }

    public static boolean isDebugEnabled() {
        return (Boolean) DebugConfig.enabled.get();
    }

    /**
     * Returns null when logging is disabled, so callers must check the result.
     */
    public static DebugLogger createIfEnabled() {
        if (DebugLogger.enabled) {
            return new DebugLogger();
        }
        return null;
    }

    /**
     * Maps a failure to a short, stable reason code. Checks run in a fixed order and the first
     * match wins, so a specific prefix must stay ahead of any broader one that also matches it.
     * Each cause-chain walk looks at no more than 8 throwables.
     */
    public static String classifyError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (error instanceof EcoApV3UnsupportedException) {
            return "tier_b_unsupported";
        }
        Iterator it = SequenceHelpers.take(SequenceHelpers.orEmptySequence(error, new UiCallback(24)), 8).iterator();
        while (it.hasNext()) {
            if (((Throwable) it.next()) instanceof EcoApV3StartAbortedException) {
                return "session_closed";
            }
        }
        Iterator it2 = SequenceHelpers.take(SequenceHelpers.orEmptySequence(error, new UiCallback(25)), 8).iterator();
        while (it2.hasNext()) {
            if (((Throwable) it2.next()) instanceof EcoApV3StartTimeoutException) {
                return "start_timeout";
            }
        }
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
        if (StringsKt.startsWith(describe, "record: ", false)) {
            // When HTTP_STATUS_PATTERN finds no group, this yields "record_failed_other".
            return "record_failed_" + extractCodeGroup(describe);
        }
        if (AtomicHelper3.isSetupSessionStuck(describe)) {
            return "setup_session_stuck";
        }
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
        // This broad "pair" prefix comes after the credential checks on purpose. Moving it earlier
        // would relabel those failures as pair_failed.
        if (StringsKt.startsWith(describe, "pair", false)) {
            return "pair_failed";
        }
        if (StringsKt.startsWith(describe, "session đã đóng", false)
                || StringsKt.startsWith(describe, "client is closed", false)
                || StringsKt.startsWith(describe, "mirror is stopped", false)) {
            return "session_closed";
        }
        if (StringsKt.startsWith(describe, "mirror already running", false)) {
            return "already_running";
        }
        if (StringsKt.startsWith(describe, "dừng lại kết nối thất bại", false)) {
            return "reconnect_failed";
        }
        // Exception types in the cause chain are checked only after every message prefix. A
        // SecurityException whose description matches an earlier prefix is reported under that
        // prefix instead.
        Iterator it3 = SequenceHelpers.take(SequenceHelpers.orEmptySequence(error, new UiCallback(26)), 8).iterator();
        while (it3.hasNext()) {
            if (((Throwable) it3.next()) instanceof SecurityException) {
                return "projection_denied";
            }
        }
        Iterator it4 = SequenceHelpers.take(SequenceHelpers.orEmptySequence(error, new UiCallback(27)), 8).iterator();
        while (it4.hasNext()) {
            if (((Throwable) it4.next()) instanceof EcoApV3ReconnectFailedException) {
                return "reconnect_failed";
            }
        }
        if (StringsKt.startsWith(describe, "permission denied", false) || StringsKt.startsWith(describe, "operation not permitted", false)) {
            return "net_denied";
        }
        if (MirrorSession.HTTP_STATUS_PATTERN.pattern.matcher(describe).find()) {
            return "http_" + extractCodeGroup(describe);
        }
        // Any IOException in the chain counts as "network". That includes IOException subclasses
        // reported by the checks above, so this check must stay below them.
        Iterator it5 = SequenceHelpers.take(SequenceHelpers.orEmptySequence(error, new FunctionAdapter(2)), 8).iterator();
        while (it5.hasNext()) {
            if (((Throwable) it5.next()) instanceof IOException) {
                return "network";
            }
        }
        List list = MirrorSession.NETWORK_ERROR_MARKERS;
        if (list == null || !list.isEmpty()) {
            Iterator it6 = list.iterator();
            while (it6.hasNext()) {
                if (StringsKt.startsWith(describe, (String) it6.next(), false)) {
                    return "network";
                }
            }
        }
        Iterator it7 = SequenceHelpers.take(SequenceHelpers.orEmptySequence(error, new UiCallback(28)), 8).iterator();
        Object candidate;
        while (true) {
            if (!it7.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it7.next();
            if (((Throwable) candidate).getClass().getSimpleName().equals("proxyerror")) {
                break;
            }
        }
        Throwable proxyError = (Throwable) candidate;
        // The slug keeps only the text after the first ": ". It is lowercased with Locale.US so
        // the code does not depend on the device language, digits are replaced per DIGIT_PATTERN,
        // and characters matched by NON_SLUG_PATTERN are removed. The slug is cut to 40 characters
        // and the whole code to 100.
        if (proxyError != null) {
            StringBuilder sb = new StringBuilder("other_go:");
            String message = proxyError.getMessage();
            if (message == null) {
                message = "";
            }
            int indexOf = StringsKt.indexOf(message, ": ", 0, false);
            if (indexOf != -1) {
                message = message.substring(indexOf + 2, message.length());
                Intrinsics.checkNotNullExpressionValue(message, "substring(...)");
            }
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerCase = message.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            String replace = MirrorSession.DIGIT_PATTERN.replace(lowerCase, "#");
            sb.append(StringsKt.take(StringsKt.trim(MirrorSession.NON_SLUG_PATTERN.replace(replace, "")).toString(), 40));
            return StringsKt.take(sb.toString(), 100);
        }

        // Look for the first stack frame that belongs to the app's own code.
        ItemSequence causes = SequenceHelpers.take(SequenceHelpers.orEmptySequence(error, new CauseSelector(1)), 8);
        FunctionAdapter toStackTrace = new FunctionAdapter(0);
        SequenceIteratorFn iteratorFn = SequenceIteratorFn.INSTANCE;
        FlatMapSequence flatMapSequence = new FlatMapSequence(causes, toStackTrace);
        FlatMapIterator frameIterator = new FlatMapIterator(flatMapSequence);
        Object frameCandidate;
        while (true) {
            if (!frameIterator.hasNext()) {
                frameCandidate = null;
                break;
            }
            frameCandidate = frameIterator.next();
            String className = ((StackTraceElement) frameCandidate).getClassName();
            Intrinsics.checkNotNullExpressionValue(className, "getClassName(...)");
            if (StringsKt.contains(className, "com.obrinex.", false)) {
                break;
            }
        }
        StackTraceElement stackTraceElement = (StackTraceElement) frameCandidate;
        String location = null;
        if (stackTraceElement != null) {
            String className2 = stackTraceElement.getClassName();
            Intrinsics.checkNotNullExpressionValue(className2, "getClassName(...)");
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
        return StringsKt.take(sb2.toString(), 100);
    }

    /**
     * Joins the first i bytes of the queued chunks into one array and removes the chunks it uses
     * from the deque. The chunks must hold at least i bytes in total. Example: chunks of 128 and
     * 512 bytes with i = 300 take all 128 bytes from the first and 172 from the second.
     */
    public static byte[] concatChunks(ArrayDeque arrayDeque, int i) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) arrayDeque.remove();
        // A first chunk of exactly i bytes is returned as is, without a copy.
        if (first.length == i) {
            return first;
        }
        int length = i - first.length;
        byte[] copyOf = Arrays.copyOf(first, i);
        while (length > 0) {
            byte[] chunk = (byte[]) arrayDeque.remove();
            int min = Math.min(length, chunk.length);
            System.arraycopy(chunk, 0, copyOf, i - length, min);
            length -= min;
        }
        return copyOf;
    }

    /**
     * "capped" takes precedence over "retry". Example: 1920, 1080, 60 with capped set gives
     * "1920x1080@60:capped".
     */
    public static String formatMode(int i, int i2, int i3, boolean retry, boolean capped) {
        return i + "x" + i2 + "@" + i3 + (capped ? ":capped" : retry ? ":retry" : "");
    }

    /**
     * Unwraps the ContextWrapper chain until an Activity is found. Returns null when the chain
     * ends at a base context that is not a wrapper.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static PendingIntent createActivityPendingIntent(Context context, Intent intent) {
        return PendingIntent.getActivity(context, 0, intent, 201326592);
    }

    /**
     * Width and height are compared, so a square screen uses the major dimension. A value of type
     * 5 is read as a dimension and a value of type 6 as a fraction of the screen width. Any other
     * type returns -2.
     */
    public static int getDialogFixedWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels;
        int i = isPortrait ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major;
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(i, typedValue, true);
        int i2 = typedValue.type;
        float f = -2.0f;
        if (i2 == 5) {
            f = typedValue.getDimension(displayMetrics);
        } else if (i2 == 6) {
            f = typedValue.getFraction(displayMetrics.widthPixels, displayMetrics.widthPixels);
        }
        return (int) f;
    }

    /**
     * Below API 34 the result is always an empty set.
     */
    public static Set getSupportedItems() {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34.supportedItems();
        }
        return SetsKt.emptySet();
    }

    /**
     * Keeps the low 4 bits. Example: 0x3A gives 10.
     */
    public static int lowNibble(int i) {
        return i & 15;
    }

    /**
     * Returns group 1 of HTTP_STATUS_PATTERN, or "other" when there is no match or the group is
     * empty.
     */
    public static String extractCodeGroup(String str) {
        RegexMatch match = RegexFinder.find(MirrorSession.HTTP_STATUS_PATTERN, str);
        String str2 = match != null ? (String) ((MatchGroups) match.groups()).get(1) : null;
        return str2 == null ? "other" : str2;
    }

    /**
     * Any value whose top 24 bits equal the tested prefix matches. The extra value matches only
     * when acceptHeic is set.
     */
    public static boolean isKnownBoxType(int i, boolean acceptHeic) {
        boolean known;
        if ((i >>> 8) == 3368816) {
            return true;
        }
        if (i == 1751476579 && acceptHeic) {
            return true;
        }
        int i2 = 0;
        while (true) {
            // The bound 29 must equal KNOWN_BOX_TYPES.length. If the table grows without this
            // bound changing, the new entries are never checked.
            if (i2 >= 29) {
                known = false;
                break;
            } else if (KNOWN_BOX_TYPES[i2] == i) {
                known = true;
                break;
            } else {
                i2++;
            }
        }
        return known;
    }

    /**
     * An empty string deletes the record instead of writing it. LOCK is shared with loadAppLocales
     * so that a read never sees a file that is half written.
     */
    public static void saveAppLocales(Context context, String str) {
        synchronized (LOCK) {
            boolean equals = str.equals("");
            String fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

            if (!equals) {
                FileOutputStream fileOutputStream = null;
                try {
                    // If the file cannot be opened, the call only logs a warning and returns.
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
                        newSerializer.startDocument("UTF-8", Boolean.TRUE);
                        newSerializer.startTag(null, "locales");
                        newSerializer.attribute(null, "application_locales", str);
                        newSerializer.endTag(null, "locales");
                        newSerializer.endDocument();
                        // The stream is closed on every path. Serializer failures are logged and
                        // never thrown to the caller.
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    } catch (Exception e) {
                        Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", e);
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (Throwable t) {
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

    public static TableSchema readTableInfo(SqliteConnection connection, String str) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        SqlStatement statement = connection.prepare("PRAGMA table_info(`" + str + "`)");
        Map columns;
        try {
            if (statement.step()) {
                int i = StatementUtil.columnIndexOf(statement, "name");
                int i2 = StatementUtil.columnIndexOf(statement, "type");
                int i3 = StatementUtil.columnIndexOf(statement, "notnull");
                int i4 = StatementUtil.columnIndexOf(statement, "pk");
                int i5 = StatementUtil.columnIndexOf(statement, "dflt_value");
                MutableMapBuilder builder = new MutableMapBuilder();
                do {
                    String name = statement.getText(i);
                    String type = statement.getText(i2);
                    boolean notNull = statement.getLong(i3) != 0L;
                    int primaryKeyPosition = (int) statement.getLong(i4);
                    String defaultValue = statement.isNull(i5) ? null : statement.getText(i5);
                    builder.put(name, new TableColumn(primaryKeyPosition, 2, name, type, defaultValue, notNull));
                } while (statement.step());
                columns = builder.build();
            } else {
                // A table without rows, such as one that does not exist, yields an empty column
                // map rather than an error.
                columns = EmptyMapHolder.EMPTY;
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                AutoCloseableKt.closeFinally(statement, t);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);

        SqlStatement foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`" + str + "`)");
        IntArrayList foreignKeys;
        try {
            int i6 = StatementUtil.columnIndexOf(foreignKeyStatement, "id");
            int i7 = StatementUtil.columnIndexOf(foreignKeyStatement, "seq");
            int i8 = StatementUtil.columnIndexOf(foreignKeyStatement, "table");
            int i9 = StatementUtil.columnIndexOf(foreignKeyStatement, "on_delete");
            int i10 = StatementUtil.columnIndexOf(foreignKeyStatement, "on_update");
            Iterable readForeignKeyColumns = AudioRingBuffer.readForeignKeyColumns(foreignKeyStatement);
            // readForeignKeyColumns steps through the statement, so it must be reset before the
            // rows are walked again.
            foreignKeyStatement.reset();
            IntArrayList builder = new IntArrayList();
            while (foreignKeyStatement.step()) {
                // Only the first row of each foreign key (seq 0) starts a new entry.
                if (foreignKeyStatement.getLong(i7) != 0L) {
                    continue;
                }
                int i11 = (int) foreignKeyStatement.getLong(i6);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                for (Object item : readForeignKeyColumns) {
                    if (((ColumnRef) item).id == i11) {
                        arrayList3.add(item);
                    }
                }
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    ColumnRef ref = (ColumnRef) it.next();
                    arrayList.add(ref.columnName);
                    arrayList2.add(ref.refColumn);
                }
                builder.add(new TableForeignKey(foreignKeyStatement.getText(i8), foreignKeyStatement.getText(i9), foreignKeyStatement.getText(i10), arrayList, arrayList2));
            }
            foreignKeys = FutureUtil.copyOf(builder);
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                AutoCloseableKt.closeFinally(foreignKeyStatement, t);
            }
        }
        AutoCloseableKt.closeFinally(foreignKeyStatement, null);

        SqlStatement indexStatement = connection.prepare("PRAGMA index_list(`" + str + "`)");
        IntArrayList indices;
        try {
            int i12 = StatementUtil.columnIndexOf(indexStatement, "name");
            int i13 = StatementUtil.columnIndexOf(indexStatement, "origin");
            int i14 = StatementUtil.columnIndexOf(indexStatement, "unique");
            if (i12 == -1 || i13 == -1 || i14 == -1) {
                indices = null;
            } else {
                IntArrayList builder = new IntArrayList();
                boolean complete = true;
                while (indexStatement.step()) {
                    // Only rows whose origin is "c" are kept. In SQLite these are indices made by
                    // CREATE INDEX, not the implicit ones from UNIQUE or PRIMARY KEY.
                    if (!"c".equals(indexStatement.getText(i13))) {
                        continue;
                    }
                    TableIndex index = AudioRingBuffer.readIndex(connection, indexStatement.getText(i12), indexStatement.getLong(i14) == 1L);
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    builder.add(index);
                }
                indices = complete ? FutureUtil.copyOf(builder) : null;
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                AutoCloseableKt.closeFinally(indexStatement, t);
            }
        }
        AutoCloseableKt.closeFinally(indexStatement, null);
        return new TableSchema(str, columns, foreignKeys, indices);
    }

    /**
     * Returns "" when the file is missing or cannot be parsed. An empty result also deletes the
     * file, so a broken record is not parsed again next time.
     */
    public static String loadAppLocales(Context context) {
        synchronized (LOCK) {
            String str = "";
            String fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";
            FileInputStream openFileInput;
            try {
                openFileInput = context.openFileInput(fileName);
            } catch (FileNotFoundException ignored) {
                return "";
            }
            try {
                try {
                    XmlPullParser newPullParser = Xml.newPullParser();
                    newPullParser.setInput(openFileInput, "UTF-8");
                    int depth = newPullParser.getDepth();
                    while (true) {
                        int eventType = newPullParser.next();
                        // The loop stops at the end of the document or at a closing tag at or
                        // above the starting depth. The first start tag named "locales" supplies
                        // the value.
                        if (eventType == 1 || (eventType == 3 && newPullParser.getDepth() <= depth)) {
                            break;
                        } else if (eventType != 3 && eventType != 4 && newPullParser.getName().equals("locales")) {
                            str = newPullParser.getAttributeValue(null, "application_locales");
                            break;
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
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
    public static ProbeResult probeContainer(ProbeInput extractorInput, boolean fragmented, boolean acceptHeic) {
        long length = extractorInput.getLength();
        boolean lengthKnown = length != -1;
        int i = (int) (lengthKnown && length <= 4096 ? length : 4096);
        ByteReader parsableByteArray = new ByteReader(64);
        int i2 = 0;
        boolean foundFileType = false;
        boolean isFragmented;
        while (true) {
            if (i2 >= i) {
                isFragmented = false;
                break;
            }
            parsableByteArray.reset(8);
            if (!extractorInput.readFully(parsableByteArray.data, 0, 8, true)) {
                isFragmented = false;
                break;
            }
            long j = parsableByteArray.readUnsignedInt();
            int readInt = parsableByteArray.readInt();
            int headerSize;
            if (j == 1) {
                // 64-bit box size follows the type.
                extractorInput.peekFully(parsableByteArray.data, 8, 8);
                headerSize = 16;
                parsableByteArray.skipBytes(16);
                j = parsableByteArray.readLong();
            } else {
                // If the input length is unknown, j stays 0 here and is rejected by the size check
                // below.
                if (j == 0) {
                    // Size 0 means the box extends to the end of the input.
                    long length2 = extractorInput.getLength();
                    if (length2 != -1) {
                        j = (length2 - extractorInput.getPosition()) + 8;
                    }
                }
                headerSize = 8;
            }
            // A size smaller than its own header is invalid. Only one box type with an 8-byte
            // header is let through, and it is treated as header-only.
            if (j < headerSize) {
                if (readInt != 1718773093 || headerSize != 8) {
                    return new UnknownBox(readInt, headerSize, 0, j);
                }
                j = headerSize;
            }
            i2 += headerSize;
            // For these two box types the scan limit grows by the box size, capped at the known
            // length. For the first type the loop continues so that its children are read as the
            // next boxes.
            if (readInt == 1836019574 || readInt == 1970628964) {
                i += (int) j;
                if (lengthKnown && i > length) {
                    i = (int) length;
                }
                if (readInt == 1836019574) {
                    continue;
                }
            }
            if (readInt == 1953653099 || readInt == 1835297121 || readInt == 1835626086) {
                continue;
            } else if (readInt == 1836019558 || readInt == 1836475768) {
                isFragmented = true;
                break;
            } else {
                if (readInt == 1835295092) {
                    foundFileType = true;
                }
                // The scan stops when a box would end at or past the limit. It also stops for this
                // one type when its size exceeds 1000000.
                if ((readInt == 1937007212 && j > 1000000) || i2 + j - headerSize >= i) {
                    isFragmented = false;
                    break;
                }
                int i4 = (int) (j - headerSize);
                i2 += i4;
                // For this box the body is read as a leading int, four skipped bytes, and then a
                // list of ints. Any value accepted by isKnownBoxType marks the file type as found.
                // Otherwise the values read so far are returned in a TrackBox.
                if (readInt == 1718909296) {
                    if (i4 < 8) {
                        return new UnknownBox(readInt, 8, 0, i4);
                    }
                    parsableByteArray.reset(i4);
                    extractorInput.peekFully(parsableByteArray.data, 0, i4);
                    int readInt2 = parsableByteArray.readInt();
                    if (isKnownBoxType(readInt2, acceptHeic)) {
                        foundFileType = true;
                    }
                    parsableByteArray.skip(4);
                    int bytesLeft = parsableByteArray.bytesLeft() / 4;
                    int[] iArr = null;
                    if (!foundFileType && bytesLeft > 0) {
                        iArr = new int[bytesLeft];
                        int i5 = 0;
                        while (true) {
                            if (i5 >= bytesLeft) {
                                break;
                            }
                            int readInt3 = parsableByteArray.readInt();
                            iArr[i5] = readInt3;
                            if (isKnownBoxType(readInt3, acceptHeic)) {
                                foundFileType = true;
                                break;
                            }
                            i5++;
                        }
                    }
                    if (!foundFileType) {
                        return new TrackBox(readInt2, 5, iArr);
                    }
                } else if (i4 != 0) {
                    extractorInput.skipFully(i4);
                }
            }
        }
        if (!foundFileType) {
            return AdLoader2.NONE;
        }
        if (fragmented != isFragmented) {
            return isFragmented ? BooleanCommand.ACCEPT : BooleanCommand.REJECT;
        }
        return null;
    }

    /**
     * 68 gives 500 ms, 80 to 85 inclusive give 250 ms, and every other value gives 20 ms.
     */
    public static long getTimeoutMillis(int i) {
        if (i == 68) {
            return 500L;
        }
        if (80 <= i && i < 86) {
            return 250L;
        }
        return 20L;
    }

    /**
     * The message is null-checked first, so a null message fails that check rather than becoming
     * the exception text.
     */
    public static final void throwIllegalArgument(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * Reads the stream to its end into chunks that grow by 4x below 4096 and by 2x after that.
     * Because highestOneBit(0) is 0, the first chunk is 128 bytes, then 512, 2048, 8192 and 16384.
     * Every chunk except the last is filled completely before the next is added, which
     * concatChunks relies on.
     */
    public static byte[] readAllBytes(ByteInput inputStream) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque(20);
        int min = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int i = 0;
        while (i < 2147483639) {

            int min2 = Math.min(min, 2147483639 - i);
            byte[] buffer = new byte[min2];
            arrayDeque.add(buffer);
            int i2 = 0;
            while (i2 < min2) {
                int read = inputStream.read(buffer, i2, min2 - i2);
                if (read == -1) {
                    return concatChunks(arrayDeque, i);
                }
                i2 += read;
                i += read;
            }
            long j = min;
            // The growth is computed in long and clamped so that doubling a large size cannot wrap
            // to a negative int.
            long grown = j * (min < 4096 ? 4 : 2);
            if (grown > 2147483647L) {
                min = Integer.MAX_VALUE;
            } else if (grown < -2147483648L) {
                min = Integer.MIN_VALUE;
            } else {
                min = (int) grown;
            }
        }
        // The total is capped at 2147483639 bytes. One more successful read means the input does
        // not fit in a single array.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        } else {
            return concatChunks(arrayDeque, 2147483639);
        }
    }

    /**
     * Maps 0 to 1, 1 to 2, 2 to 3 and 3 to 4. Any other value gives 0.
     */
    public static int mapRotation(int i) {
        if (i == 0) {
            return 1;
        }
        return i != 1 ? i != 2 ? i != 3 ? 0 : 4 : 3 : 2;
    }

    /**
     * Calls a static no-argument getInstance on the named class. Lookup and invocation failures
     * propagate to the caller.
     */
    public static Object getSingletonInstance(String str) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return Class.forName(str).getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
    }

    /**
     * Every value outside 1 to 9, including 0, is reported as END_DOCUMENT.
     */
    public static String tokenName(int i) {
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
