/*
 * Fills the main-screen price banner and handles taps on its CTA, with the branch chosen by the
 * kind fixed at construction. Both branches work through the owning fragment's state: kind 0 reads
 * its binding and context and clears its priceLoading flag, while the click branch reads its
 * iapConfig to pick a purchase request. Analytics.secondaryInstance and PurchaseManager.instance
 * are created on first use here and then shared by later calls.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;

/**
 * Kind 0 receives the loaded price string and fills the banner. Any other kind handles a click on
 * the CTA view.
 */
public final class PriceBannerHandler implements Applier {
    /**
     * Fixed at construction: 0 selects the price branch of apply, and any other value selects the
     * click branch.
     */
    public final int kind;
    public final BaseFragment owner;

    public PriceBannerHandler(final BaseFragment fragment, final int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            case 0:
                final String price = (String)o;
                Intrinsics.checkNotNullParameter(price, "price");
                // The flag is cleared first, so it is already false even if a later null check
                // throws.
                owner.priceLoading = false;
                // The shared Analytics object is created with argument 2 only when absent, then
                // reused by every later call.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                final Analytics secondaryInstance = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(secondaryInstance);
                secondaryInstance.logEvent("MainScr_BannerPay_Show");
                final ViewBinding binding = owner.binding;
                // The binding must still exist. If it is null here, checkNotNull throws.
                Intrinsics.checkNotNull(binding);
                ((AppCompatTextView)((MainBinding2)binding).priceBanner.ctaButton).setEnabled(true);
                // Both slots are filled below before the array is passed to getString as format
                // arguments.
                final Object[] args = new Object[2];
                // The context is read and null-checked here and twice more; a detached fragment
                // throws before the banner text changes.
                final Context context = owner.context;
                Intrinsics.checkNotNull(context);
                final String lifetimeLabel = context.getString(R.string.lifetime);
                Intrinsics.checkNotNullExpressionValue(lifetimeLabel, "getString(...)");
                final String lowerCase = lifetimeLabel.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // Locale.ROOT keeps the lowercasing free of device-locale rules. For example,
                // price "$9.99" with the label "Lifetime" gives "$9.99/lifetime".
                final String priceLabel = price + "/" + lowerCase;
                final Context formatContext = owner.context;
                Intrinsics.checkNotNull(formatContext);
                final Context onlyContext = owner.context;
                Intrinsics.checkNotNull(onlyContext);
                args[0] = onlyContext.getString(R.string.only);
                args[1] = priceLabel;
                // content_happy_monthly is formatted with two arguments: the "only" string, then
                // the price label.
                final String message = formatContext.getString(R.string.content_happy_monthly, args);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                final ViewBinding bannerBinding = owner.binding;
                Intrinsics.checkNotNull(bannerBinding);
                ((AppCompatTextView)((MainBinding2)bannerBinding).priceBanner.priceText).setText(message);
                return Unit.INSTANCE;
            // The argument is cast to View, so a value of another type fails here with a
            // ClassCastException.
            default:
                final View view = (View)o;
                Intrinsics.checkNotNullParameter(view, "it");
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                final Analytics secondaryInstance2 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(secondaryInstance2);
                secondaryInstance2.logEvent("MainScr_BannerPay_CTA_Clicked");
                // With no config the type stays null, so neither branch below matches and only the
                // click event is logged.
                final IapConfig iapConfig = owner.iapConfig;
                String type;
                if (iapConfig != null) {
                    type = iapConfig.getType();
                }
                else {
                    type = null;
                }
                // For "sub", the product ID comes from the config. It falls back to
                // PurchaseManager.weeklyDuoId when the config or its ID is null.
                if (Intrinsics.areEqual(type, "sub")) {
                    final IapConfig iapConfig2 = owner.iapConfig;
                    String productId;
                    if (iapConfig2 == null || (productId = iapConfig2.getProductID()) == null) {
                        // The PurchaseManager is created on first use and supplies the fallback
                        // ID.
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        final PurchaseManager instance = PurchaseManager.instance;
                        Intrinsics.checkNotNull(instance);
                        productId = instance.weeklyDuoId;
                    }
                    CommonUtils.requestBannerAd(owner, productId);
                }
                else if (Intrinsics.areEqual(type, "lifetime")) {
                    // Unlike "sub", "lifetime" has no fallback: a null config or null product ID
                    // skips the request. Any other type also requests nothing.
                    final IapConfig iapConfig3 = owner.iapConfig;
                    if (iapConfig3 != null) {
                        final String productID = iapConfig3.getProductID();
                        if (productID != null) {
                            CommonUtils.requestInterstitialAd(owner, productID);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
