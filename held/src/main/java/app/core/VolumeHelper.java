/*
 * Reports the media stream volume as current divided by maximum, giving 0 when no audio manager is
 * returned or the maximum is 0. With the cache flag on, the ratio is kept in static volatile
 * fields for a flag-set number of milliseconds, read without locking while fresh and recomputed
 * under a shared lock otherwise. With the flag off, each call reads the audio manager.
 * getCachedValue reads a separate instance field and returns 1 when that field is negative.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads the media stream volume, optionally caching it for a configured time.
 */
public final class VolumeHelper {

    public float value;

    public boolean isEnabled;

    public final float getCachedValue() {
        synchronized (this) {
            // A negative value counts as unset, so 1 is returned in its place.
            if (value >= 0f) {
                return value;
            } else {
                return 1f;
            }
        }
    }

    /**
     * -1 marks that nothing is cached yet, and both fields are volatile so the unlocked fast path
     * sees writes made under the lock.
     */
    public static volatile float cachedVolume = -1f;
    public static volatile long lastVolumeTime = 0;

    public static final Object volumeLock = new Object();

    /**
     * Get current system volume (media stream), cached when the flag allows it
     * @return Volume ratio between 0.0 and 1.0
     */
    public static float getVolume(Context context) {
        FlagStore flags = FlagStore.instance;
        if ((Boolean) flags.values.get(AdsSettings.volumeCacheEnabled)) {
            AppComponents2 
            .shared
            .clock
            .getClass();
            long now = System.currentTimeMillis();
            // The ttl is read on each call, so a changed flag value takes effect on the next call.
            long ttl = ((Integer) flags.values.get(AdsSettings.volumeCacheTtlMs)).intValue();

            // Fast path: return cached value if still valid (no lock needed)
            if (cachedVolume != -1f && (now - lastVolumeTime) < ttl) {
                return cachedVolume;
            }

            synchronized (volumeLock) {
                AppComponents2 
            .shared
            .clock
            .getClass();
                 // The time is read again because waiting for the lock may have let the cached
                 // entry expire.
                 now = System.currentTimeMillis();
                
                // Double-check after acquiring lock
                if (cachedVolume != -1f && (now - lastVolumeTime) < ttl) {
                    return cachedVolume;
                }

                AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (manager == null) {
                    // A missing audio manager caches 0 for the full ttl, so later calls return 0
                    // without asking again until it expires.
                    cachedVolume = 0f;
                    lastVolumeTime = now;
                    return cachedVolume;
                }

                int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int current = manager.getStreamVolume(AudioManager.STREAM_MUSIC);

                // Example: current 7 of max 15 gives about 0.467.
                cachedVolume = (max == 0) ? 0f : (float) current / max;
                lastVolumeTime = now;

                return cachedVolume;
            }
        } else {
            // Caching disabled: read the AudioManager directly
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (manager == null) return 0f;

            int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current = manager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (max == 0) {
                return 0f;
            }
            return (float) current / max;
        }
    }
}
