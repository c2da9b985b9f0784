/*
 * Text view for an ad's headline. The id it sets on itself is what EcoNativeAdView.setNativeAd
 * looks up to show the headline text.
 */
package com.obrinex.ads.nativead.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoNativeHeadlineView extends AppCompatTextView {
    public EcoNativeHeadlineView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeHeadlineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set after super, so any XML id is overridden and the lookup by R.id.tvNativeHeadline
        // still matches.
        setId(R.id.tvNativeHeadline);
    }

    public EcoNativeHeadlineView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
