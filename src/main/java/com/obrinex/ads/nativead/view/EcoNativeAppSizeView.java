/*
 * Text view for an ad's app size. The id it stamps on itself is what EcoNativeAdView.setNativeAd
 * looks up to fill it with the size from the ad content.
 */
package com.obrinex.ads.nativead.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoNativeAppSizeView extends AppCompatTextView {
    public EcoNativeAppSizeView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeAppSizeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Applied after super, so it replaces any android:id given in XML.
        setId(R.id.tvNativeAppSize);
    }

    
    public EcoNativeAppSizeView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
