/*
 * Text view for an ad's rating. EcoNativeAdView finds it by its fixed id and sets the rating as
 * plain String.valueOf text.
 */
package com.obrinex.ads.nativead.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoNativeRatingView extends AppCompatTextView {
    public EcoNativeRatingView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeRatingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs after super, so any XML id is replaced and the view always answers to
        // R.id.tvNativeRating.
        setId(R.id.tvNativeRating);
    }

    public EcoNativeRatingView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
