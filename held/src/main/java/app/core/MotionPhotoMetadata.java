/*
 * Immutable value holding a start position and a size for the photo and for the video, plus a
 * photo presentation timestamp. Equality and hashing both use all five longs, so equal instances
 * always hash alike, and toString prints them in constructor order.
 */
package app.core;

import kotlin.Metadata;

public final class MotionPhotoMetadata {


    public final long photoPresentationTimestampUs;

    public final long photoSize;
    public final long photoStartPosition;

    public final long videoSize;


    public final long videoStartPosition;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of any other class are never equal to this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        // All five fields must match; two instances that differ only in videoSize are unequal.
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier fold seeded with 527, which is 17 times 31. With h1 to h5 as the
        // Log3.hash results in constructor order, the value is
        // ((((h1+527)*31+h2)*31+h3)*31+h4)*31+h5. It is computed in int arithmetic, so large sums
        // wrap.
        return ((((((((Log3.hash(this.photoStartPosition) + 527) * 31) + Log3.hash(this.photoSize)) * 31) + Log3.hash(this.photoPresentationTimestampUs)) * 31) + Log3.hash(this.videoStartPosition)) * 31) + Log3.hash(this.videoSize);
    }

    @Override
    public String toString() {
        // Copies the fields to locals, then prints each one after its name, for example "Motion
        // photo metadata: photoStartPosition=0, photoSize=10, ...".
        long j = this.photoStartPosition;
        long j2 = this.photoSize;
        long j3 = this.photoPresentationTimestampUs;
        long j4 = this.videoStartPosition;
        long j5 = this.videoSize;
        StringBuilder sb = new StringBuilder();
        sb.append("Motion photo metadata: photoStartPosition=");
        sb.append(j);
        sb.append(", photoSize=");
        sb.append(j2);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(j3);
        sb.append(", videoStartPosition=");
        sb.append(j4);
        sb.append(", videoSize=");
        sb.append(j5);
        return sb.toString();
    }
}
