package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/** Attribute sets read by the app's own views. */
public final class StyleableAttrs {
    /**
     * EcoListAppLiteView: 0 the header height, 1 the item layout, 2 the horizontal padding.
     */
    public static final int[] ATTRS = R.styleable.EcoListAppLiteView;

    private StyleableAttrs() {
    }
}
