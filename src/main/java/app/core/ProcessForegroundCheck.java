/*
 * Reports, as a Boolean from ValueProvider.get, whether this process's importance is at the cached
 * level or beyond. If the memory-state query throws, it logs a warning and returns false.
 */
package app.core;

import android.app.ActivityManager;
import android.util.Log;

public final class ProcessForegroundCheck implements ValueProvider {
    public static final ProcessForegroundCheck INSTANCE = new ProcessForegroundCheck();

    @Override
    public final Object get() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        boolean background = false;
        check: {
            try {
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
            } catch (RuntimeException e) {
                Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
                // Leaving the block keeps background false, so a failed query never counts as
                // background.
                break check;
            }
            int length = String.valueOf(runningAppProcessInfo.importance).length();
            new StringBuilder(length + 17);
            // 400 is RunningAppProcessInfo.IMPORTANCE_CACHED
            if (runningAppProcessInfo.importance >= 400) {
                background = true;
            }
        }
        return Boolean.valueOf(background);
    }
}
