/*
 * Text view for an ad's description. Its self-assigned id is the key EcoNativeAdView.setNativeAd
 * uses to find it and set the description text.
 */
package com.obrinex.ads.nativead.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoNativeDescriptionView extends AppCompatTextView {
    public EcoNativeDescriptionView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeDescriptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs after super, overriding any XML id so every instance answers to
        // R.id.tvNativeDescription.
        setId(R.id.tvNativeDescription);
    }

    public EcoNativeDescriptionView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

}
