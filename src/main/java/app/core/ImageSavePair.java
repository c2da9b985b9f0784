/*
 * An immutable pair of two non-null strings with value equality. Its string form is labelled
 * ImageSave.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSavePair {
    public final String first;
    public final String second;

    public ImageSavePair(String first, String second) {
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
        if (!(obj instanceof ImageSavePair)) {
            return false;
        }
        ImageSavePair imageSavePair = (ImageSavePair) obj;
        if (!Intrinsics.areEqual(this.first, imageSavePair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, imageSavePair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 × hash(first) + hash(second), so swapping the two strings
        // usually gives a different hash.
        int hash = this.first.hashCode() * 31;
        return this.second.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageSave(first=");
        sb.append(this.first);
        sb.append(", second=");
        sb.append(this.second);
        sb.append(')');
        return sb.toString();
    }
}
