/*
 * Value object holding a media URI, a normalized id, stream keys, a configuration list and a
 * duration, with equality and hashing over those five fields.
 */
package app.core;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

import app.core.s03;
import app.core.sc3;

public final class MediaItemSpec {
    static {
        CoreHelpers.validateAllArgs(0, 1, 2, 3, 4);
        ArgValidator.validate(5);
        ArgValidator.validate(6);
        ArgValidator.validate(7);
    }

    public final Uri uri;
    public final String mediaId;
    public final List streamKeys;
    public final FixedList drmConfiguration;
    public final long durationUs;

    public MediaItemSpec(Uri uri, String uriString, s03 mimeType, List streamKeys, FixedList drmConfiguration, long durationUs) {
        this.uri = uri;
        // The id is normalized once here, so equals and hashCode compare normalized strings.
        this.mediaId = MimeUtils.normalize(uriString);
        this.streamKeys = streamKeys;
        this.drmConfiguration = drmConfiguration;
        sc3 builder = new sc3();
        // Each configuration element must be a non-null EmptyPayload: a wrong type fails the cast
        // and a null fails requireNonNull, aborting construction.
        for (int i = 0; i < drmConfiguration.size(); i++) {
            EmptyPayload sessionSpec = (EmptyPayload) drmConfiguration.get(i);
            Objects.requireNonNull(sessionSpec);
            builder.b(new EmptyPayload());
        }
        builder.g();
        this.durationUs = durationUs;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        else if (object instanceof MediaItemSpec) {
            MediaItemSpec spec = (MediaItemSpec) object;
            if (!this.uri.equals(spec.uri)
              || !Objects.equals(this.mediaId, spec.mediaId)
              || !Objects.equals(null, null)) {
                return false;
            }
            if (!this.streamKeys.equals(spec.streamKeys)
              || !this.drmConfiguration.equals(spec.drmConfiguration)) {
                return false;
            }
            return this.durationUs == spec.durationUs;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, as a polynomial in 31: 29791 is
        // 31 cubed and 961 is 31 squared. uri must be non-null, while a null mediaId hashes as 0.
        int uriHash = this.uri.hashCode() * 31;
        String mediaId = this.mediaId;
        int mediaIdHash = mediaId == null ? 0 : mediaId.hashCode();
        int hash = (uriHash + mediaIdHash) * 29791;
        hash = (hash + this.streamKeys.hashCode()) * 961;
        FixedList configuration = this.drmConfiguration;
        // The last step is widened to long so durationUs is added before the truncation back to
        // int.
        return (int) ((configuration.hashCode() + hash) * 31 * 31L + this.durationUs);
    }
}
