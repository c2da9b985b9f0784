// Part of the stand-in for the FFmpegKit fork (com.antonkarpenko.ffmpegkit, not served by Maven Central).
// Finds the ffmpeg and ffprobe programs of the served org.bytedeco:ffmpeg package (its native jar for
// this OS and CPU must be on the class path). It is looked up by reflection, so the stand-in still
// compiles and runs without that package: every session then fails with the reason in its log.
package com.antonkarpenko.ffmpegkit;

import java.util.HashMap;
import java.util.Map;

final class NativePrograms {
    private static final Map<String, Object> found = new HashMap<>();

    private NativePrograms() {
    }

    /** The path of program ("ffmpeg" or "ffprobe"); throws IllegalStateException when none runs here. */
    static synchronized String locate(String program) {
        Object cached = found.get(program);
        if (cached == null) {
            try {
                Class<?> loader = Class.forName("org.bytedeco.javacpp.Loader");
                Class<?> presets = Class.forName("org.bytedeco.ffmpeg." + program);
                Object path = loader.getMethod("load", Class.class).invoke(null, presets);
                if (!(path instanceof String) || ((String) path).isEmpty()) {
                    throw new IllegalStateException("org.bytedeco Loader gave no path for " + program);
                }
                cached = path;
            } catch (Throwable t) {
                Throwable cause = t instanceof java.lang.reflect.InvocationTargetException && t.getCause() != null
                        ? t.getCause() : t;
                cached = new IllegalStateException("no " + program + " program runs on this host ("
                        + cause.getClass().getName() + ": " + cause.getMessage()
                        + "); the org.bytedeco:ffmpeg package for this platform is needed", cause);
            }
            found.put(program, cached);
        }
        if (cached instanceof IllegalStateException) {
            throw (IllegalStateException) cached;
        }
        return (String) cached;
    }
}
