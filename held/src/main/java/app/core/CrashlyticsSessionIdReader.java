/*
 * Reads and records the current session id through a file-backed cache, holding the cache's lock
 * for each operation. A read for an id that differs from the cached id looks in that id's
 * directory under the storage root, creating it if needed. It takes the lowest matching file by
 * the cache's ordering. A read for the cached id returns the cached value. A write persists the
 * new id with the cached value, then marks it as cached, so writing the same id again does
 * nothing.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CrashlyticsSessionIdReader {
    public final CollectionSettings reportStore;
    public final SessionIdCache sessionCache;

    public CrashlyticsSessionIdReader(CollectionSettings reportStore, StorageDirs storage) {
        super();
        this.reportStore = reportStore;
        this.sessionCache = new SessionIdCache(storage);
    }

    public final String getCurrentSessionId(String devSessionId) {
        SessionIdCache cache = this.sessionCache;
        String cachedValue;
        synchronized (cache) {
            if (!Objects.equals((String) cache.cachedId, devSessionId)) {
                StorageDirs store = (StorageDirs) cache.storage;
                SessionFileFilter filter = SessionIdCache.SESSION_FILTER;
                File sessionDir = new File((File) store.root, devSessionId);
                sessionDir.mkdirs();
                List sessionFiles = StorageDirs.toList(sessionDir.listFiles(filter));
                String sessionId;
                if (sessionFiles.isEmpty()) {
                    sessionId = null;
                    // With no matching files the result is null, and only a warning is logged.
                    Log.w("FirebaseCrashlytics", "Unable to read App Quality Sessions session id.", null);
                } else {
                    // Drop the 4-character prefix of the file name
                    sessionId = ((File) Collections.min(sessionFiles, SessionIdCache.SESSION_ORDER)).getName().substring(4);
                }

                // This path returns the disk result without storing it, so the next call with the
                // same id reads the directory again.
                return sessionId;
            }
            cachedValue = (String) cache.cachedValue;
        }
        return cachedValue;
    }

    public final void setCurrentSessionId(String sessionId) {
        SessionIdCache cache = this.sessionCache;
        synchronized (cache) {
            if (!Objects.equals((String) cache.cachedId, sessionId)) {
                StorageDirs store = (StorageDirs) cache.storage;
                SessionIdCache.writeSessionId(store, sessionId, (String) cache.cachedValue);
                cache.cachedId = sessionId;
            }
        }
    }
}
