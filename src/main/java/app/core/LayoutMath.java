package app.core;

/**
 * Placement arithmetic for the preview overlays.
 */
public final class LayoutMath {
    private LayoutMath() {
    }

    /**
     * Start offset of content of width content centred in total, divided into divisor equal gaps,
     * plus margin. Example: total 1080, content 600, divisor 2, margin 40 gives 280.
     */
    public static int centerOffset(int total, int content, int divisor, int margin) {
        return (total - content) / divisor + margin;
    }
}
