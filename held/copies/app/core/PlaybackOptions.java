/*
 * Holds mutable playback settings in public fields, with getters and a copy constructor. The
 * no-argument constructor sets the defaults: disabled, index -1, offset 0, not paused, a repeat
 * count of 1, not looping and no source. copy() builds a new instance field by field, so both
 * objects refer to the same MediaSource.
 */
package app.core;

public final class PlaybackOptions {

    public boolean enabled;
    public int index;
    public int offset;
    public boolean paused;
    public int repeatCount;
    public MediaSource source;
    public boolean looping;

    public PlaybackOptions() {
        this.enabled = false;
        this.index = -1;
        this.offset = 0;
        this.paused = false;
        this.repeatCount = 1;
        this.looping = false;
    }

    /**
     * Only the source reference is copied, so the copy and the original share one MediaSource
     * object.
     */
    public PlaybackOptions(PlaybackOptions other) {
        super();
        this.enabled = other.enabled;
        this.index = other.index;
        this.offset = other.offset;
        this.paused = other.paused;
        this.repeatCount = other.repeatCount;
        this.source = other.source;
        this.looping = other.looping;
    }

    public PlaybackOptions copy() {
        return new PlaybackOptions(this);
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getIndex() {
        return this.index;
    }

    public int getOffset() {
        return this.offset;
    }

    public MediaSource getSource() {
        return this.source;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isLooping() {
        return this.looping;
    }
}
