package com.obrinex.ads.floatad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the floating ad views (IconView, IconTitleView, ImageView): each subclass inflates its
 * layout into this frame and looks its children up by id.
 */
public abstract class ResourceAdView extends FrameLayout {

    public ResourceAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Base of PlainAdView, the plain object ViewSupplier hands out for a floating ad view.
     */
    public static class Callback {}
}
