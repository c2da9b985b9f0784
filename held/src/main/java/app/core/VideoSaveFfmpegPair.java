/*
 * Immutable pair of two strings with data-class style equality, hashing and string form. The
 * constructor rejects null for either part, so hashCode can call both parts without a null check.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSaveFfmpegPair {
    public final String first;
    public final String second;

    public VideoSaveFfmpegPair(String first, String second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSaveFfmpegPair)) {
            return false;
        }
        VideoSaveFfmpegPair videoSaveFfmpegPair = (VideoSaveFfmpegPair) obj;
        // Both parts must match in their own positions, so ("a", "b") does not equal ("b", "a").
        if (!Intrinsics.areEqual(this.first, videoSaveFfmpegPair.first) || !Intrinsics.areEqual(this.second, videoSaveFfmpegPair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * first + second, so ("a", "b") gives 97*31 + 98 = 3105, which stays
        // consistent with equals.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoSaveFfmpeg(first=");
        sb.append(this.first);
        sb.append(", second=");
        return CodecStrings.appendAndBuild(sb, this.second, ')');
    }
}
