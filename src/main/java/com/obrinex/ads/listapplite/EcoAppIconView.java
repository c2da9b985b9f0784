/*
 * An image view whose constructor always sets its id to R.id.ivIcon, replacing any XML id.
 */
package com.obrinex.ads.listapplite;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoAppIconView extends AppCompatImageView {
    public EcoAppIconView(Context context) {
        this(context, null, 2, null);
    }

    public EcoAppIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setId(R.id.ivIcon);
    }

    /**
     * Bit 2 of mask discards attributeSet, which is how the one-argument constructor ends up with
     * null attributes.
     */
    public EcoAppIconView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
