/*
 * Inflates a fixed layout into this ResourceAdView subclass and finds its icon, content container
 * and title child views lazily. Each findViewById runs once, on first access, after the
 * constructor has attached the layout.
 */
package com.obrinex.ads.floatad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IconTitleView extends ResourceAdView {

    /**
     * Each lookup runs on the first getValue call, so it must come after inflation in the
     * constructor or findViewById finds nothing.
     */
    public final Lazy<android.widget.ImageView> ivIcon = LazyKt.lazy(() -> findViewById(R.id.ivIcon));
    public final Lazy<View> clContent = LazyKt.lazy(() -> findViewById(R.id.clContent));
    public final Lazy<TextView> tvTitle = LazyKt.lazy(() -> findViewById(R.id.tvTitle));

    public IconTitleView(Context context) {
        this(context, null);
    }

    public IconTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views become children of this view, which is
        // where the lazy lookups search.
        LayoutInflater.from(context).inflate(R.layout.view_float_ad_icon_title, this, true);
    }

    private final View getClContent() {
        return clContent.getValue();
    }

    private final android.widget.ImageView getIvIcon() {
        return ivIcon.getValue();
    }

    private final TextView getTvTitle() {
        return tvTitle.getValue();
    }
}
