// Stand-in for com.antonkarpenko.ffmpegkit.AbstractSession (FFmpegKit fork, not served by Maven Central).
// A session runs the real ffmpeg/ffprobe program (see NativePrograms) as a child process with the
// session's arguments: each line it prints to standard error is a log line, standard output is kept
// as the session's output (ffprobe only), and its exit code is the return code. Where no program runs,
// the session ends FAILED with return code 1 and a log line that says why.
package com.antonkarpenko.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {
    private static final AtomicLong nextSessionId = new AtomicLong(1);

    protected final long sessionId = nextSessionId.getAndIncrement();
    protected final String[] arguments;
    protected final LogCallback logCallback;
    protected final LogRedirectionStrategy logRedirectionStrategy;

    private final StringBuffer logs = new StringBuffer();
    private final StringBuffer output = new StringBuffer();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile Process process;
    private volatile boolean cancelled;

    protected AbstractSession(String[] arguments, LogCallback logCallback, LogRedirectionStrategy logRedirectionStrategy) {
        this.arguments = arguments == null ? new String[0] : arguments;
        this.logCallback = logCallback;
        this.logRedirectionStrategy = logRedirectionStrategy;
    }

    public long getSessionId() {
        return sessionId;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getAllLogsAsString() {
        return logs.toString();
    }

    /** What the program printed to standard output (kept for ffprobe sessions). */
    public String getOutput() {
        return output.toString();
    }

    /** Runs program with this session's arguments and waits for it to end. */
    void run(String program, boolean keepStdout, StatisticsCallback statisticsCallback) {
        state = SessionState.RUNNING;
        try {
            String path = NativePrograms.locate(program);
            List<String> command = new ArrayList<>();
            command.add(path);
            command.addAll(Arrays.asList(arguments));
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process p = builder.start();
            process = p;
            if (cancelled) {
                p.toHandle().destroy();
            }
            Thread stdoutReader = new Thread(() -> readStdout(p.getInputStream(), keepStdout),
                    "ffmpegkit-" + sessionId + "-stdout");
            stdoutReader.setDaemon(true);
            stdoutReader.start();
            readLines(p.getErrorStream(), statisticsCallback);
            stdoutReader.join();
            returnCode = new ReturnCode(p.waitFor());
            state = SessionState.COMPLETED;
        } catch (IllegalStateException | IOException | InterruptedException e) {
            fail(program, e);
        } finally {
            process = null;
        }
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            // Signals the program (SIGTERM) without closing its streams, so its last lines and exit
            // code are still read.
            p.toHandle().destroy();
        }
    }

    private void fail(String program, Exception e) {
        String line = "FFmpegKit stand-in: " + program + " session " + sessionId + " failed: " + e.getMessage();
        addLog(line);
        java.io.StringWriter trace = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(trace));
        failStackTrace = trace.toString();
        returnCode = new ReturnCode(1);
        state = SessionState.FAILED;
    }

    private void addLog(String line) {
        logs.append(line).append('\n');
        LogCallback callback = logCallback;
        if (callback != null) {
            try {
                callback.apply(new Log(sessionId, line));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void readStdout(InputStream in, boolean keep) {
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = in.read(buf)) > 0) {
                if (keep) {
                    output.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException ignored) {
            // The process ended or was cancelled.
        }
    }

    /** Splits standard error at \n or \r (ffmpeg ends its status lines with \r). */
    private void readLines(InputStream in, StatisticsCallback statisticsCallback) throws IOException {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        int c;
        while (true) {
            c = reader.read();
            if (c == -1 || c == '\n' || c == '\r') {
                if (line.length() > 0) {
                    String text = line.toString();
                    line.setLength(0);
                    addLog(text);
                    if (statisticsCallback != null) {
                        Statistics statistics = parseStatistics(text);
                        if (statistics != null) {
                            try {
                                statisticsCallback.apply(statistics);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
                if (c == -1) {
                    return;
                }
            } else {
                line.append((char) c);
            }
        }
    }

    /** Reads "time=HH:MM:SS.ss" of a status line ("frame=... time=... speed=..."), else null. */
    private Statistics parseStatistics(String text) {
        int at = text.indexOf("time=");
        if (at < 0 || !(text.startsWith("frame=") || text.startsWith("size="))) {
            return null;
        }
        int end = text.indexOf(' ', at);
        String value = text.substring(at + 5, end < 0 ? text.length() : end).trim();
        String[] parts = value.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            boolean negative = parts[0].startsWith("-");
            double seconds = Math.abs(Integer.parseInt(parts[0])) * 3600.0 + Integer.parseInt(parts[1]) * 60.0
                    + Double.parseDouble(parts[2]);
            return new Statistics(sessionId, (negative ? -seconds : seconds) * 1000.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
