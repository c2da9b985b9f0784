/*
 * Holds one period's identity, content timing and ad layout, and answers per-ad duration queries
 * from that layout. Callers fill it through set, which also resets the ad layout to
 * AdPlaybackState.NONE, so any ad state must be assigned to adDurationMs afterwards. equals and
 * hashCode cover the same six fields, so periods can serve as value keys.
 */
package app.core;

import java.util.Objects;
import androidx.media3.common.AdPlaybackState;

public final class PlaybackPeriod {
    public Object id;
    public boolean annotation;
    public Object positionMs;
    public int contentStartMs;
    public long contentDurationMs;
    /**
     * Ad layout read by getAdDurationUs and prepareAdGroup; it starts as AdPlaybackState.NONE and
     * set puts it back to that.
     */
    public AdPlaybackState adDurationMs = AdPlaybackState.NONE;

    public PlaybackPeriod() {
        super();
    }

    public final void set(Object id, Object positionMs, int contentStartMs, long contentDurationMs, boolean annotation) {
        AdPlaybackState adGroups;
        adGroups = AdPlaybackState.NONE;
        this.id = id;
        this.positionMs = positionMs;
        this.contentStartMs = contentStartMs;
        this.contentDurationMs = contentDurationMs;
        this.adDurationMs = adGroups;
        this.annotation = annotation;
    }

    /**
     * Looks up the group, then indexes its durationsUs by adIndexInAdGroup; an index past that
     * array throws ArrayIndexOutOfBoundsException.
     */
    public final long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
        AdGroup adGroup;
        adGroup = this.adDurationMs.getAdGroup(adGroupIndex);
        // Returned when the ad count of the group is unknown
        long durationUs = -9223372036854775807L;
        if (adGroup.count != -1) {
            durationUs = adGroup.durationsUs[adIndexInAdGroup];
        }
        return durationUs;
    }

    /**
     * Only looks up group i and dereferences it, so whatever getAdGroup throws for an invalid
     * index surfaces here; nothing is stored.
     */
    public final void prepareAdGroup(int i) {
        this.adDurationMs.getAdGroup(i).getClass();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, not a subclass, so equality stays symmetric.
        if (object != null && PlaybackPeriod.class.equals(object.getClass())) {
            PlaybackPeriod other = (PlaybackPeriod) object;
            if (Objects.equals(this.id, other.id)
                    && Objects.equals(this.positionMs, other.positionMs)
                    && this.contentStartMs == other.contentStartMs
                    && this.contentDurationMs == other.contentDurationMs
                    && this.annotation == other.annotation
                    && Objects.equals(this.adDurationMs, other.adDurationMs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        Object object = this.id;
        if (object == null) {
            hashCode = 0;
        } else {
            hashCode = object.hashCode();
        }
        Object object3 = this.positionMs;
        int positionHash = 0;
        if (object3 != null) {
            positionHash = object3.hashCode();
        }
        // 217 is 7 * 31, the seed folded with the id hash; for example a null id and null
        // positionMs with contentStartMs 5 give ((217 * 31) * 31 + 5) * 31 = 6464802, and larger
        // values simply wrap in int arithmetic.
        int result = (((hashCode + 217) * 31 + positionHash) * 31 + this.contentStartMs) * 31;
        long duration = this.contentDurationMs;
        // The long is folded by XOR of its high and low 32 bits, so 0x100000001 contributes 1 ^ 1
        // = 0; 961 is 31 * 31, and annotation adds 1 or 0.
        return ((((result + (int) (duration ^ (duration >>> 32))) * 961 + (this.annotation ? 1 : 0)) * 31) + this.adDurationMs.hashCode());
    }
}
