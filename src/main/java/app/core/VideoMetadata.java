package app.core;

import java.io.Serializable;

/**
 * Three values kept together: a video's width, height and rotation (CastHelper.readVideoMetadata),
 * or an offer's two price texts and its free-trial days (PurchaseManager's primary and secondary
 * offers).
 */
public final class VideoMetadata<A, B, C> implements Serializable {
    public final A first;
    public final B second;
    public final C third;

    public VideoMetadata(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final A first() {
        return this.first;
    }

    public final B second() {
        return this.second;
    }

    public final C third() {
        return this.third;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }
}
