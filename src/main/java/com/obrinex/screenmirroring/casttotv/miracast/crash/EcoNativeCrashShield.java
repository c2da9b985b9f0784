package com.obrinex.screenmirroring.casttotv.miracast.crash;

import android.content.Context;
import android.util.Log;

import app.core.BackgroundTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The native crash shield installed at app start (BackgroundTask kind 14). A native crash leaves
 * its report in files/native_crash.log; on the next start install() hands that report to
 * BackgroundTask kind 5, which records it once the Go layer has said whether it already reported
 * the same death. The signal handler that writes the report is native code, which this build does
 * not have, so no new report is written here.
 */
public final class EcoNativeCrashShield {
    public static final EcoNativeCrashShield instance = new EcoNativeCrashShield();

    private volatile boolean installed;

    public final void install(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        try {
            File report = new File(context.getFilesDir(), "native_crash.log");
            if (report.exists() && report.length() > 0) {
                String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
                report.delete();
                Thread thread = new Thread(new BackgroundTask(5, text), "EcoNativeCrashReport");
                thread.setDaemon(true);
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            }
        } catch (Throwable th) {
            Log.w("EcoCrashShield", "native crash report", th);
        }
    }

    /** The POSIX name of a signal number, or "SIG" + the number for others. */
    public static String signalName(int signal) {
        switch (signal) {
            case 4:
                return "SIGILL";
            case 5:
                return "SIGTRAP";
            case 6:
                return "SIGABRT";
            case 7:
                return "SIGBUS";
            case 8:
                return "SIGFPE";
            case 11:
                return "SIGSEGV";
            case 13:
                return "SIGPIPE";
            default:
                return "SIG" + signal;
        }
    }

    /** The exception message for a native crash report: the signal, if known, and its first line. */
    public static String describeCrash(String report, Integer signal) {
        String firstLine = report == null ? "" : report.trim();
        int end = firstLine.indexOf('\n');
        if (end >= 0) {
            firstLine = firstLine.substring(0, end);
        }
        if (signal == null) {
            return "native crash: " + firstLine;
        }
        return "native crash " + signalName(signal) + ": " + firstLine;
    }
}
