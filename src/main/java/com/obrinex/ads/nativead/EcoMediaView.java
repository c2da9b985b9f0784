/*
 * FrameLayout subclass created by layout inflation through its context and attribute-set
 * constructor, with a setter that takes a NativeAd.
 */
package com.obrinex.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.NativeAd;

public final class EcoMediaView extends FrameLayout {

    public EcoMediaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setNativeAd(NativeAd nativeAd) {
        throw null;
    }
}
