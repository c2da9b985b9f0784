/*
 * On each invoke, returns one of four objects chosen by the index fixed at construction: a new
 * PlainAdView or a child view looked up in the ResourceAdView.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obrinex.ads.floatad.view.PlainAdView;
import com.obrinex.ads.floatad.view.ResourceAdView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class ViewSupplier implements Function0 {

    @Override
    public final Object invoke() {
        // 0 creates a new PlainAdView on every call, 1 finds tvAd, 2 finds cvClose, and any other
        // value, negatives included, finds ivClose.
        switch (index) {
            default:
                // findViewById returns null when the id is absent, and the result is passed on
                // without a check.
                return (ImageView) adView.findViewById(R.id.ivClose);

            case 2:
                return (CardView) adView.findViewById(R.id.cvClose);

            case 1:
                return (TextView) adView.findViewById(R.id.tvAd);

            case 0:
                return new PlainAdView();
        }
    }

    public ViewSupplier(ResourceAdView resourceAdView, int type) {
        index = type;
        adView = resourceAdView;
    }

    public final int index;
    public final ResourceAdView adView;
}
