package app.core;

import java.io.File;

/** The folder that crash reporting keeps its files in; Analytics kind 6 reads its settings cache from it. */
public final class CrashFileStore {
    public final Object filesDir;

    public CrashFileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
