/*
 * Tracks one cache key's values on disk: a recorded byte length per value index, plus a clean file
 * named key.index and a dirty file named key.index.tmp in the cache's directory. When the cache
 * sets useTempFiles, the constructor builds both file arrays once. Otherwise the arrays stay null
 * and the getters build each File on demand with the same names. Both paths read valueCount and
 * directory from the owning DiskCache.
 */
package app.core;

import java.io.File;

public final class CacheEntry {
    public boolean readable;
    public Editor currentEditor;
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public File[] cleanFiles;
    public File[] dirtyFiles;

    public CacheEntry(DiskCache diskCache, String key) {
        this.cache = diskCache;
        this.key = key;
        int count = diskCache.valueCount;
        File file = diskCache.directory;
        this.lengths = new long[count];
        if (diskCache.useTempFiles) {
            this.cleanFiles = new File[count];
            this.dirtyFiles = new File[count];
            // One builder holds "key." and is cut back to that prefix after each index. For key
            // "a1" and index 2, the clean name is "a1.2" and the dirty name is "a1.2.tmp".
            StringBuilder sb = new StringBuilder(key);
            sb.append('.');
            int length = sb.length();
            for (int index = 0; index < count; index++) {
                sb.append(index);
                this.cleanFiles[index] = new File(file, sb.toString());
                sb.append(".tmp");
                this.dirtyFiles[index] = new File(file, sb.toString());
                sb.setLength(length);
            }
        }
    }

    public final File getCleanFile(int i) {
        File[] files = this.cleanFiles;
        if (files != null) {
            return files[i];
        }
        // Used when the constructor left the arrays null, and gives the same name the array would
        // have held.
        return new File(this.cache.directory, this.key + "." + i);
    }

    public final File getDirtyFile(int i) {
        File[] files = this.dirtyFiles;
        if (files != null) {
            return files[i];
        }
        return new File(this.cache.directory, this.key + "." + i + ".tmp");
    }

    /**
     * Each length is written after a space, so lengths {3, 10} give " 3 10" and an empty array
     * gives an empty string.
     */
    public final String lengthsString() {
        StringBuilder sb = new StringBuilder();
        for (long length : this.lengths) {
            sb.append(' ');
            sb.append(length);
        }
        return sb.toString();
    }
}
