/*
 * Value object for encoder settings with field-by-field equality, a matching hash and a readable
 * toString, so two instances with the same width, height and fps count as equal.
 */
package app.core;

public final class PreparedEncoder {
    public final int width;
    public final int height;
    public final int fps;

    public PreparedEncoder(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;

    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedEncoder)) {
            return false;
        }
        PreparedEncoder preparedEncoder = (PreparedEncoder) obj;
        // Fields are compared one at a time and the first difference returns false.
        if (this.width != preparedEncoder.width) {
            return false;
        }
        if (this.height != preparedEncoder.height) {
            return false;
        }
        return this.fps == preparedEncoder.fps;
    }

    @Override
    public final int hashCode() {
        // The hash uses all three fields that equals compares, so equal encoders get equal hashes.
        return Integer.hashCode(this.fps) + HashUtils.mixInt(this.height,
                Integer.hashCode(this.width) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PreparedEncoder(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", fps=");
        // The result reads like PreparedEncoder(width=1280, height=720, fps=30), with fps and the
        // closing parenthesis added by appendIntChar.
        return EnumNameUtils.appendIntChar(sb, this.fps, ')');
    }
}
