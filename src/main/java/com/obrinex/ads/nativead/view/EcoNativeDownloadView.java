/*
 * Text view for an ad's download count. EcoNativeAdView finds it by its fixed id and writes the
 * compact count text into it.
 */
package com.obrinex.ads.nativead.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class EcoNativeDownloadView extends AppCompatTextView {
    public EcoNativeDownloadView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeDownloadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Applied after super, so any android:id from XML is replaced by R.id.tvNativeDownload.
        setId(R.id.tvNativeDownload);
    }

    public EcoNativeDownloadView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
