package app.core;

/**
 * The video of an in-house native ad: its URL, a thumbnail shown until playback starts, its size
 * (the media view keeps this aspect ratio) and how the player starts (autoplay, muted, with or
 * without controls). Not the Connect SDK's MediaInfo, which the cast code imports by name.
 */
public final class MediaInfo {
    public String videoUrl;
    public String thumbnail;
    public int width;
    public int height;
    public boolean autoPlay;
    public boolean muted;
    public boolean controllerEnabled;

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final boolean isControllerEnabled() {
        return this.controllerEnabled;
    }
}
