/*
 * Image view for an ad's icon. EcoNativeAdView finds it by its fixed id and loads the icon into it
 * through ViewUtils.loadImage.
 */
package com.obrinex.ads.nativead.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoNativeIconView extends AppCompatImageView {
    public EcoNativeIconView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Applied after super, so any android:id from XML gives way to R.id.ivNativeIcon.
        setId(R.id.ivNativeIcon);
    }
    public EcoNativeIconView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
