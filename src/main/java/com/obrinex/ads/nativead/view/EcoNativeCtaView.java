/*
 * Button for an ad's call to action. EcoNativeAdView finds it by the id it sets and gives it the
 * text and the shared click listener.
 */
package com.obrinex.ads.nativead.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoNativeCtaView extends AppCompatButton {
    public EcoNativeCtaView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeCtaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set after super, so any android:id from XML is overridden and the lookup by
        // R.id.btnNativeCta still succeeds.
        setId(R.id.btnNativeCta);
    }

    
    public EcoNativeCtaView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
