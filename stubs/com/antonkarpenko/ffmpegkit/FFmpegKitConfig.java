// Stand-in for com.antonkarpenko.ffmpegkit.FFmpegKitConfig (FFmpegKit fork, not served by Maven Central).
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public final class FFmpegKitConfig {
    private FFmpegKitConfig() {
    }

    /**
     * Splits a command line into arguments at spaces outside quotes. Single or double quotes that are
     * not preceded by a backslash group text and are dropped; a quote inside the other kind is literal;
     * adjacent quoted and plain parts form one argument ("a"'"'"b" gives a"b). Backslashes are kept.
     */
    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = null;
        boolean inSingle = false;
        boolean inDouble = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            char previous = i > 0 ? command.charAt(i - 1) : 0;
            if (c == ' ' && !inSingle && !inDouble) {
                if (current != null) {
                    args.add(current.toString());
                    current = null;
                }
                continue;
            }
            if (current == null) {
                current = new StringBuilder();
            }
            if (c == '\'' && previous != '\\' && !inDouble) {
                inSingle = !inSingle;
            } else if (c == '"' && previous != '\\' && !inSingle) {
                inDouble = !inDouble;
            } else {
                current.append(c);
            }
        }
        if (current != null) {
            args.add(current.toString());
        }
        return args.toArray(new String[0]);
    }

    /** Runs the session's ffprobe program and waits for it to end. */
    public static void ffprobeExecute(FFprobeSession session) {
        session.execute();
    }
}
