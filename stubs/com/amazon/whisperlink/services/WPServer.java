// Stand-in for com.amazon.whisperlink.services.WPServer (WhisperLink SDK, no Maven coordinates).
// Only the per-thread "current caller transport" slot is used by the app (as field o0); nothing
// serves WhisperLink calls on this host, so it stays empty and callers fall back to their own app id.
package com.amazon.whisperlink.services;

public class WPServer {
    /** Transport of the call being served on the current thread, or null. */
    public static final ThreadLocal<Object> o0 = new ThreadLocal<>();
}
