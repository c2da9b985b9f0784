/*
 * Binds one NativeAd to a ConstraintLayout of optional child views. setNativeAd stores the ad,
 * then finds each child by the fixed id that its class in com.obrinex.ads.nativead.view sets on
 * itself. It fills the children that are present and skips the rest, so a layout may hold any
 * subset of them. setMediaView reads the stored ad, so it only does something after setNativeAd.
 * The InfoAdsDialog is built lazily by showInfoDialog or setInfoAdsCallback.
 */
package com.obrinex.ads.nativead;

import app.core.CallToActionClickListener;
import app.core.DispatchTask;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.InfoAdsCallback;
import app.core.InfoAdsDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.core.NativeAd;
import app.core.NativeAdContent;
import app.core.ViewUtils;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.ads.nativead.view.EcoMediaView;
import com.obrinex.ads.nativead.view.EcoNativeAppSizeView;
import com.obrinex.ads.nativead.view.EcoNativeCtaView;
import com.obrinex.ads.nativead.view.EcoNativeDescriptionView;
import com.obrinex.ads.nativead.view.EcoNativeDownloadView;
import com.obrinex.ads.nativead.view.EcoNativeHeadlineView;
import com.obrinex.ads.nativead.view.EcoNativeIconView;
import com.obrinex.ads.nativead.view.EcoNativeRatingView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class EcoNativeAdView extends ConstraintLayout {
    /**
     * The dialog is created on the first getValue call and that instance is reused, so a callback
     * set earlier stays on the dialog that is later shown.
     */
    public final Lazy dialogInfoAdsHolder;
    public NativeAd nativeAd;

    public EcoNativeAdView(Context context) {
        this(context, null, 2, null);
    }

    public EcoNativeAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        final Function0<InfoAdsDialog> info = () -> new InfoAdsDialog(context);
        this.dialogInfoAdsHolder = LazyKt.lazy(info);

    }
    /**
     * Bit 2 of i marks attributeSet as omitted: i = 2 passes null, as the one-argument constructor
     * does, while i = 0 keeps the given set.
     */
    public EcoNativeAdView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    
    public static void showInfoDialog(EcoNativeAdView view) {

        view.getDialogInfoAds().show();
    }

    
        private final InfoAdsDialog getDialogInfoAds() {
        return (InfoAdsDialog) this.dialogInfoAdsHolder.getValue();
    }

        @Override
        public final void onFinishInflate() {
        super.onFinishInflate();
        // post queues the DispatchTask on the view's message queue, so it runs on the UI thread
        // after onFinishInflate returns.
        post(new DispatchTask(2, this));
    }


        public final void setCallToActionViews(View... views) {
        Intrinsics.checkNotNullParameter(views, "views");
        // One listener instance serves every view passed; an empty array leaves nothing wired.
        final CallToActionClickListener info = new CallToActionClickListener(this, 0);
        for (View view : views) {
            view.setOnClickListener(info);
        }
    }

    
        public final void setInfoAdsCallback(InfoAdsCallback ecoInfoAdsCallback) {
        Intrinsics.checkNotNullParameter(ecoInfoAdsCallback, "ecoInfoAdsCallback");
        getDialogInfoAds().callback = ecoInfoAdsCallback;
    }


        public final void setMediaView(EcoMediaView ecoMediaView) {
        Intrinsics.checkNotNullParameter(ecoMediaView, "ecoMediaView");
        NativeAd nativeAd = this.nativeAd;
        // Before setNativeAd has stored an ad, this is a no-op.
        if (nativeAd != null) {
            ecoMediaView.setNativeAd(nativeAd);
        }
    }

    
        public final void setNativeAd(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // Assigned before the lookups because setMediaView reads this field, not the parameter.
        this.nativeAd = nativeAd;
        NativeAdContent nativeAdContent = nativeAd.content;

        // findViewById returns null when the layout has no child with this id, and that part is
        // then skipped.
        EcoNativeIconView ecoNativeIconView = (EcoNativeIconView) findViewById(R.id.ivNativeIcon);
        if (ecoNativeIconView != null) {
            ViewUtils.loadImage(ecoNativeIconView, nativeAdContent.getIcon());
        }
        EcoNativeHeadlineView ecoNativeHeadlineView = (EcoNativeHeadlineView) findViewById(R.id.tvNativeHeadline);
        if (ecoNativeHeadlineView != null) {
            ecoNativeHeadlineView.setText(nativeAdContent.getHeadline());
        }
        EcoNativeCtaView ecoNativeCtaView = (EcoNativeCtaView) findViewById(R.id.btnNativeCta);
        if (ecoNativeCtaView != null) {
            // setOnClickListener replaces any listener from an earlier bind with the shared
            // call-to-action one.
            setCallToActionViews(ecoNativeCtaView);
            ecoNativeCtaView.setText(nativeAdContent.getCta());
        }

        EcoMediaView ecoMediaView = (EcoMediaView) findViewById(R.id.mediaViewNative);
        if (ecoMediaView != null) {
            setMediaView(ecoMediaView);
        }
        EcoNativeDescriptionView ecoNativeDescriptionView = (EcoNativeDescriptionView) findViewById(R.id.tvNativeDescription);
        if (ecoNativeDescriptionView != null) {
            ecoNativeDescriptionView.setText(nativeAdContent.getDescription());
        }
        EcoNativeAppSizeView ecoNativeAppSizeView = (EcoNativeAppSizeView) findViewById(R.id.tvNativeAppSize);
        if (ecoNativeAppSizeView != null) {
            ecoNativeAppSizeView.setText(nativeAdContent.getAppSize());
        }
        EcoNativeRatingView ecoNativeRatingView = (EcoNativeRatingView) findViewById(R.id.tvNativeRating);
        if (ecoNativeRatingView != null) {
            ecoNativeRatingView.setText(String.valueOf(nativeAdContent.getRating()));
        }
        EcoNativeDownloadView ecoNativeDownloadView = (EcoNativeDownloadView) findViewById(R.id.tvNativeDownload);
        if (ecoNativeDownloadView != null) {
            // Large download counts are shown in a compact form (e.g. 2M, 15k).
            double downloads = nativeAdContent.getDownloads();
            String text;
            // Checked from the largest threshold down: 3,200,000 becomes 3.2, which "%.0f" prints
            // as "3M", and 48,700 becomes 48.7, which is rounded to "49k".
            if (downloads >= 1000000.0d) {
                text = String.format("%.0fM", Arrays.copyOf(new Object[]{Double.valueOf(downloads / 1000000)}, 1));
            } else if (downloads >= 1000.0d) {
                text = String.format("%.0fk", Arrays.copyOf(new Object[]{Double.valueOf(downloads / 1000)}, 1));
            } else {
                // Below 1000 the double is printed as is, so 850 shows as "850.0".
                text = String.valueOf(downloads);
            }
            ecoNativeDownloadView.setText(text);

        }
    }
}
