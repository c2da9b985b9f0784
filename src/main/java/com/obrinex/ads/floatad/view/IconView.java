/*
 * Inflates the icon layout into this ResourceAdView subclass and finds its icon image and icon
 * container lazily, each on first access after construction.
 */
package com.obrinex.ads.floatad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IconView extends ResourceAdView {

    public final Lazy<android.widget.ImageView> ivIcon = LazyKt.lazy(() -> findViewById(R.id.ivIcon));
    public final Lazy<View> clIcon = LazyKt.lazy(() -> findViewById(R.id.clIcon));

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true adds the inflated views under this view, where the
        // lazy lookups then search.
        LayoutInflater.from(context).inflate(R.layout.view_float_ad_icon, this, true);
    }

    private final View getClIcon() {
        return clIcon.getValue();
    }

    private final android.widget.ImageView getIvIcon() {
        return ivIcon.getValue();
    }
}
