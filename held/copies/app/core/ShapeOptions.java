/*
 * Holds three int settings, markShape, markFill and position, fixed at construction, next to
 * constant keyword collections: auto/none, dot/sesame/circle, filled/open and
 * after/before/outside.
 */
package app.core;

import java.util.regex.Pattern;

public final class ShapeOptions {
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");
    /**
     * The two-keyword sets go through construct with 2, while the three-keyword sets use of.
     */
    public static final ConstantCollection AUTO_NONE_OPTIONS = ConstantCollection.construct(2, "auto", "none");
    public static final ConstantCollection MARKER_SHAPES = ConstantCollection.of("dot", "sesame", "circle");
    public static final ConstantCollection FILL_STYLES = ConstantCollection.construct(2, "filled", "open");
    public static final ConstantCollection LABEL_POSITIONS = ConstantCollection.of("after", "before", "outside");

    public final int markShape;
    public final int markFill;
    public final int position;

    public ShapeOptions(int markShape, int markFill, int position) {
        this.markShape = markShape;
        this.markFill = markFill;
        this.position = position;
    }
}
