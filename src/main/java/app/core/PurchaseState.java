package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of res/layout/layout_banner_iap_remote.xml, the price banner that fragment_home.xml
 * includes (MainBinding2.priceBanner); ProIapBinding builds it with kind 5. The get-now button is
 * read under two names (ctaButton, buyButton) and the price text under two (priceText,
 * descriptionText); both names hold the same view.
 */
public final class PurchaseState implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public Object ctaButton;
    public Object buyButton;
    public Object priceText;
    public Object descriptionText;

    public PurchaseState(ConstraintLayout rootView, AppCompatImageView bg, AppCompatImageView bgBtn, AppCompatTextView btnGetNow, AppCompatImageView imgBanner, ConstraintLayout layout, AppCompatTextView price, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.ctaButton = btnGetNow;
        this.buyButton = btnGetNow;
        this.priceText = price;
        this.descriptionText = price;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
