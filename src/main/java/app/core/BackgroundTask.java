/*
 * Runs one of several background jobs chosen by kind, and the kinds here work together to report
 * crashes from the previous run. Kind 14 runs with the application: it installs the native crash
 * shield and the Go panic reporter, rotates the Go fatal log to a .prev file, sends stderr into a
 * fresh log and starts a kind 3 thread on the rotated file. Kind 3 looks in that file for a fatal
 * marker, reports any hit to Crashlytics and sets FatalReporter.goFatalReported. Kind 5 waits on
 * that flag to decide whether a native crash is recorded as its own exception or only as a log
 * line.
 */
package app.core;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.SystemClock;
import android.system.Os;
import android.util.Log;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager2.widget.ViewPager2;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.crash.EcoNativeCrashException;
import com.obrinex.screenmirroring.casttotv.miracast.crash.EcoNativeCrashShield;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoGoFatalException;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gardario.Gardario;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class BackgroundTask implements Runnable {
    public final int kind;
    /**
     * Type depends on kind: a File for 3, a String crash report for 5 and the
     * ScreenCastApplication for 14.
     */
    public final Object payload;

    public BackgroundTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Used by kind 14 to hand the rotated fatal log to a kind 3 task.
     */
    public BackgroundTask(File file) {
        this.kind = 3;
        FatalReporter reporter = FatalReporter.INSTANCE;
        this.payload = file;
    }

    @Override
    public final void run() {
        // Signal number parsed in kind 5. It stays null when the report has no sig= field or the
        // digits do not fit an int.
        Integer i = null;
        switch (this.kind) {
            // Kinds 0-2, 4, 6-13, 15 and the default (Material / dynamic-animation springs, ViewPager2,
            // Lottie, lifecycle-process, Crashlytics key and event stores) moved to
            // held/copies/app/core/BackgroundTask.roles.java: copies of library internals nothing live uses.
            case 3: {
                FatalReporter reporter = FatalReporter.INSTANCE;
                File file = (File) this.payload;
                Object result;
                try {
                    // A missing or empty file returns without deleting the file and without
                    // setting goFatalReported, so a waiting kind 5 task keeps polling until its
                    // deadline.
                    if (!file.exists() || file.length() == 0) {
                        return;
                    }
                    String text;
                    // Files up to 1048576 bytes (1 MiB) are read whole. Larger ones get one read
                    // into a 1 MiB buffer, so only their start is kept, and a read result of 0 or
                    // -1 gives an empty string.
                    if (file.length() <= 1048576) {
                        text = kotlin.io.FilesKt.readText(file, Charsets.UTF_8);
                    } else {
                        // Large logs are only read up to the first 1 MiB
                        FileInputStream stream = new FileInputStream(file);
                        try {
                            byte[] buffer = new byte[1048576];
                            int read = stream.read(buffer);
                            text = new String(buffer, 0, read <= 0 ? 0 : read, Charsets.UTF_8);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(stream, th);
                            throw th;
                        }
                        stream.close();
                    }
                    LineIterator it = new LineIterator(text);
                    String line = null;
                    // Takes the first line that contains any fatal marker, compared
                    // case-sensitively. line stays null if nothing matches, and an empty marker
                    // list skips every line.
                    loop1:
                    while (it.hasNext()) {
                        String candidate = (String) it.next();
                        List markers = FatalReporter.fatalMarkers;
                        if (markers != null && markers.isEmpty()) {
                            continue;
                        }
                        Iterator markerIterator = markers.iterator();
                        while (markerIterator.hasNext()) {
                            if (StringsKt.contains(candidate, (String) markerIterator.next(), false)) {
                                line = candidate;
                                break loop1;
                            }
                        }
                    }
                    String marker = line;
                    // No marker means no Go fatal was found, so the flag becomes FALSE and the log
                    // is removed.
                    if (marker == null) {
                        FatalReporter.goFatalReported = Boolean.FALSE;
                        file.delete();
                        return;
                    }
                    Log.e("EcoApV3Fatal", "t\u1ea7ng Go \u0111\u00e3 ch\u1ebft \u1edf l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc: ".concat(marker));
                    // head is the whole text with the first occurrence of the marker line removed,
                    // and prefix is everything before that line. head goes to the stack parser and
                    // prefix goes to the log below.
                    String head = StringsKt.replaceFirst(text, marker, "", false);
                    String prefix = StringsKt.substringBefore(text, marker, "");
                    StackTraceParser parser = StackTraceParser.INSTANCE;
                    StackTraceElement[] elements = StackTraceParser.parse(head);
                    StringBuilder sb = new StringBuilder("khung tr\u00ean c\u00f9ng: ");
                    Intrinsics.checkNotNullParameter(elements, "<this>");
                    // The first parsed frame, if there is one, is logged as the top frame. An
                    // empty array logs fallback text instead.
                    Object top = elements.length == 0 ? null : elements[0];
                    Log.e("EcoApV3Fatal", sb.append(top == null ? "(kh\u00f4ng d\u1ecbch \u0111\u01b0\u1ee3c)" : top).toString());
                    // The message is the trimmed marker line, and the stack trace is replaced by
                    // the frames parsed from head.
                    EcoGoFatalException ecoGoFatalException = new EcoGoFatalException(StringsKt.trim(marker).toString());
                    ecoGoFatalException.setStackTrace(elements);
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setCustomKey("go_fatal", true);
                    String signal = null;
                    // "signal " is 7 characters, so the substring starts at SIG and is then cut at
                    // the first character that is not a letter or digit. For example, "signal
                    // SIGSEGV: segmentation violation" gives SIGSEGV.
                    int signalIndex = StringsKt.indexOf(text, "signal SIG", 0, false);
                    if (signalIndex >= 0) {
                        String substring = text.substring(signalIndex + 7);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        int length = substring.length();
                        for (int i6 = 0; i6 < length; i6++) {
                            if (!Character.isLetterOrDigit(substring.charAt(i6))) {
                                substring = substring.substring(0, i6);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                break;
                            }
                        }
                        if (!(substring.length() == 0)) {
                            signal = substring;
                        }
                    }
                    if (signal != null) {
                        crashlytics.setCustomKey("go_fatal_signal", signal);
                    }
                    // Counts characters of the decoded text, not bytes of the file.
                    crashlytics.setCustomKey("go_fatal_bytes", text.length());
                    // Up to 2048 characters before the marker and the last 8192 characters of head
                    // go into the Crashlytics log, ahead of the recorded exception.
                    crashlytics.log(StringsKt.take(prefix, 2048));
                    crashlytics.log(StringsKt.takeLast(head, 8192));
                    crashlytics.recordException(ecoGoFatalException);
                    // TRUE tells a waiting kind 5 task that the Go layer has already reported this
                    // run. It is set only after recordException returns, and the file is deleted
                    // last.
                    FatalReporter.goFatalReported = Boolean.TRUE;
                    result = file.delete();
                } catch (Throwable th) {
                    // Any failure ends here, including a read error or one from Crashlytics. The
                    // flag is then forced to FALSE, so kind 5 records its own exception instead of
                    // waiting out its deadline.
                    result = ResultKt.createFailure(th);
                }
                Throwable th2 = KResult.getFailure(result);
                if (th2 != null) {
                    FatalReporter.goFatalReported = Boolean.FALSE;
                    Log.w("EcoApV3Fatal", "kh\u00f4ng b\u00e1o c\u00e1o \u0111\u01b0\u1ee3c fatal c\u1ee7a l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc", th2);
                }
                return;
            }
            case 5: {
                String report = (String) this.payload;
                Log.e("EcoCrashShield", "l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc ch\u1ebft v\u00ec crash native: ".concat(report));
                // Polls goFatalReported every 50 ms for at most 15000 ms. While the flag is null,
                // kind 3 has not decided yet.
                long deadline = System.currentTimeMillis() + 15000;
                boolean goReported = false;
                Object sleepResult;
                // Wait for the Go layer to decide whether it already reported the previous run
                do {
                    if (System.currentTimeMillis() >= deadline) {
                        Log.w("EcoCrashShield", "h\u1ebft gi\u1edd ch\u1edd k\u1ebft lu\u1eadn c\u1ee7a t\u1ea7ng Go \u2014 v\u1eabn b\u00e1o c\u00e1o");
                        break;
                    }
                    FatalReporter reporter = FatalReporter.INSTANCE;
                    Boolean decided = FatalReporter.goFatalReported;
                    if (decided != null) {
                        goReported = decided.booleanValue();
                        break;
                    }
                    try {
                        Thread.sleep(50);
                        sleepResult = Unit.INSTANCE;
                    } catch (Throwable th4) {
                        sleepResult = ResultKt.createFailure(th4);
                    }
                } while (KResult.getFailure(sleepResult) == null);
                // When the Go layer already recorded a fatal, the native report is only added as a
                // log line and no second exception is recorded.
                if (goReported) {
                    try {
                        FirebaseCrashlytics.getInstance().log("native: " + report);
                    } catch (Throwable th5) {
                        ResultKt.createFailure(th5);
                    }
                } else {
                    Object outcome;
                    try {
                        // For example, a report containing sig=11 gives 11, which sets
                        // native_signal and the name from EcoNativeCrashShield.signalName. Without
                        // a match, only native_crash, the log line and the exception are recorded.
                        kotlin.text.MatchResult match = new kotlin.text.Regex("sig=(\\d+)").find(report, 0);
                        if (match != null) {
                            String str = (String) match.getGroupValues().get(1);
                            if (str != null) {
                                i = StringsKt.toIntOrNull(str);
                            }
                        }
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        outcome = crashlytics;
                        crashlytics.setCustomKey("native_crash", true);
                        if (i != null) {
                            int intValue = i.intValue();
                            crashlytics.setCustomKey("native_signal", intValue);
                            crashlytics.setCustomKey("native_signal_name", EcoNativeCrashShield.signalName(intValue));
                        }
                        crashlytics.log(report);
                        crashlytics.recordException(new EcoNativeCrashException(EcoNativeCrashShield.describeCrash(report, i)));
                    } catch (Throwable th6) {
                        outcome = ResultKt.createFailure(th6);
                    }
                    // A failure anywhere in the Crashlytics calls is logged as a warning and goes
                    // no further.
                    Throwable fatalFailure = KResult.getFailure(outcome);
                    if (fatalFailure != null) {
                        Log.w("EcoCrashShield", "kh\u00f4ng b\u00e1o c\u00e1o \u0111\u01b0\u1ee3c crash native c\u1ee7a l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc", fatalFailure);
                    }
                }
                return;
            }
            case 14: {
                ScreenCastApplication app = (ScreenCastApplication) this.payload;
                int i7 = ScreenCastApplication.DEFAULT_FLAG;
                Object result = Unit.INSTANCE;
                // The native crash shield is installed first, so it is in place even if the
                // Go-side setup below fails.
                EcoNativeCrashShield.instance.install(app);
                StackTraceParser parser = StackTraceParser.INSTANCE;
                Object panicResult;
                try {
                    // If registering the parser as the Go panic reporter fails, the failure is
                    // only logged and the fatal log setup still runs.
                    Gardario.setPanicReporter(parser);
                    panicResult = result;
                } catch (Throwable th10) {
                    panicResult = ResultKt.createFailure(th10);
                }
                Throwable failureOrNull = KResult.getFailure(panicResult);
                if (failureOrNull != null) {
                    Log.w("EcoApV3Panic", "kh\u00f4ng c\u00e0i \u0111\u01b0\u1ee3c panic reporter cho t\u1ea7ng Go", failureOrNull);
                }
                FatalReporter reporter = FatalReporter.INSTANCE;
                try {
                    File tep = new File(app.getFilesDir(), "gardario_fatal.log");
                    File tep2 = new File(app.getFilesDir(), "gardario_fatal.log.prev");
                    // Any old .prev is deleted first so the rename has a free target. An empty
                    // current log is not rotated, which leaves any existing .prev in place.
                    if (tep.exists() && tep.length() > 0) {
                        tep2.delete();
                        tep.renameTo(tep2);
                    }
                    // Redirect stderr into the fatal log so Go runtime crashes are captured
                    FileOutputStream stream = new FileOutputStream(tep, false);
                    Os.dup2(stream.getFD(), 2);
                    FatalReporter.stderrStream = stream;
                    FatalReporter.bytesWritten.set(0L);
                    reporter.log("app start pid=" + android.os.Process.myPid());
                    // With no previous log there is nothing for kind 3 to check, so the flag is
                    // set to FALSE at once and a kind 5 task does not have to wait.
                    if (!tep2.exists()) {
                        FatalReporter.goFatalReported = Boolean.FALSE;
                    }
                    // Otherwise a daemon thread at minimum priority runs kind 3 on the .prev file,
                    // which may be the file just rotated or one left from an earlier run. That
                    // task sets the flag when it finishes.
                    if (tep2.exists()) {
                        Thread thread = new Thread(new BackgroundTask(tep2), "EcoApV3FatalReport");
                        thread.setDaemon(true);
                        thread.setPriority(1);
                        thread.start();
                    }
                } catch (Throwable th11) {
                    // An exception thrown before the flag is set or the thread is started leaves
                    // goFatalReported as it was, and the failure is only logged.
                    result = ResultKt.createFailure(th11);
                }
                Throwable installFailure = KResult.getFailure(result);
                if (installFailure != null) {
                    Log.w("EcoApV3Fatal", "kh\u00f4ng c\u00e0i \u0111\u01b0\u1ee3c b\u1ed9 b\u1eaft fatal c\u1ee7a t\u1ea7ng Go", installFailure);
                }
                return;
            }
        }
    }
}
