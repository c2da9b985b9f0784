package app.core;

public final class ContentInsets {
    public final int left;
    public final int right;

    public ContentInsets(int left, int right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Check if both inset values differ from the other's by less than 32.
     *
     * @param other Other ContentInsets to compare
     * @return True if all inset values are within the threshold
     */
    public final boolean isWithin(ContentInsets other) {
        return Math.abs(left - other.left) < 32
                && Math.abs(right - other.right) < 32;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentInsets)) return false;

        ContentInsets that = (ContentInsets) o;

        if (left != that.left) return false;
        return right == that.right;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(left);
        result = 31 * result + Integer.hashCode(right);
        return result;
    }

    @Override
    public final String toString() {
        return "ContentInsets(left=" + left + ", right=" + right + ')';
    }

    public static final ContentInsets ZERO = new ContentInsets(0, 0);
}
