/*
 * Ad view that inflates the same icon layout as IconView and finds the same two child ids lazily;
 * because its name matches android.widget.ImageView, that type is written out in full.
 */
package com.obrinex.ads.floatad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImageView extends ResourceAdView {

    public final Lazy<android.widget.ImageView> ivIcon = LazyKt.lazy(() -> findViewById(R.id.ivIcon));
    public final Lazy<View> clIcon = LazyKt.lazy(() -> findViewById(R.id.clIcon));

    public ImageView(Context context) {
        this(context, null);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must finish here before any lazy field is read, because each lookup searches
        // this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_float_ad_icon, this, true);
    }

    private final View getClIcon() {
        return clIcon.getValue();
    }

    private final android.widget.ImageView getIvIcon() {
        return ivIcon.getValue();
    }
}
