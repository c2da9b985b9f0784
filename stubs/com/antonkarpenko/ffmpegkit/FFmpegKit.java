// Stand-in for com.antonkarpenko.ffmpegkit.FFmpegKit (FFmpegKit fork, not served by Maven Central).
// executeAsync runs the real ffmpeg program of the served org.bytedeco:ffmpeg package on a background
// thread with the command's arguments and reports its real logs and exit code; where no such program
// runs, the session ends FAILED with a log line that says why. cancel stops a running session's process.
package com.antonkarpenko.ffmpegkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {
    private static final Map<Long, AbstractSession> running = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ffmpegkit");
        t.setDaemon(true);
        return t;
    });

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        final FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command), completeCallback,
                logCallback, statisticsCallback);
        running.put(session.getSessionId(), session);
        executor.execute(() -> {
            try {
                session.execute();
            } finally {
                running.remove(session.getSessionId());
            }
        });
        return session;
    }

    public static void cancel(long sessionId) {
        AbstractSession session = running.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }
}
