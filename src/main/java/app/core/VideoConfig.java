/*
 * Immutable video surface settings: width, height, maximum frame rate, AVC profile and AVC level,
 * with value equality over all five fields.
 */
package app.core;

public final class VideoConfig {
    /**
     * Defaults to 1920x1080, with maxFps 0, profile 100 and level 42.
     */
    public static final VideoConfig DEFAULT = new VideoConfig(1920, 1080, 0, 100, 42);
    public final int avcLevel;
    public final int avcProfile;
    public final int height;
    public final int maxFps;
    public final int width;

    /**
     * Arguments are taken in the order width, height, maxFps, avcProfile, avcLevel.
     */
    public VideoConfig(int n, int n2, int n3, int n4, int n5) {
        this.width = n;
        this.height = n2;
        this.maxFps = n3;
        this.avcProfile = n4;
        this.avcLevel = n5;
    }

    /**
     * Fields are compared in constructor order, and the first mismatch returns false.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoConfig)) {
            return false;
        }
        object = (VideoConfig)object;
        if (this.width != ((VideoConfig)object).width) {
            return false;
        }
        if (this.height != ((VideoConfig)object).height) {
            return false;
        }
        if (this.maxFps != ((VideoConfig)object).maxFps) {
            return false;
        }
        if (this.avcProfile != ((VideoConfig)object).avcProfile) {
            return false;
        }
        return this.avcLevel == ((VideoConfig)object).avcLevel;
    }

    /**
     * Base-31 polynomial over the same five fields that equals compares, so it agrees with equals:
     * width*31^4 + height*31^3 + maxFps*31^2 + profile*31 + level, with int overflow wrapping.
     */
    public final int hashCode() {
        return Integer.hashCode(this.avcLevel) + (Integer.hashCode(this.avcProfile) + (Integer.hashCode(this.maxFps) + (Integer.hashCode(this.height) + Integer.hashCode(this.width) * 31) * 31) * 31) * 31;
    }

    /**
     * After the leading label, prints the size as WIDTHxHEIGHT followed by maxFps, profile and
     * level; the default gives 1920x1080 maxFps=0 avc=profile:100 level:42.
     */
    public final String toString() {
        int n = this.width;
        int n2 = this.height;
        int n3 = this.maxFps;
        int n4 = this.avcProfile;
        int n5 = this.avcLevel;
        StringBuilder stringBuilder = new StringBuilder("bề mặt=");
        stringBuilder.append(n);
        stringBuilder.append("x");
        stringBuilder.append(n2);
        stringBuilder.append(" maxFps=");
        stringBuilder.append(n3);
        stringBuilder.append(" avc=profile:");
        stringBuilder.append(n4);
        stringBuilder.append(" level:");
        stringBuilder.append(n5);
        return stringBuilder.toString();
    }
}
