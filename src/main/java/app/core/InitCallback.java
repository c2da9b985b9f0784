package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.ProductDetails;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The billing-setup callback the sale sheet hands PurchaseManager.initialize: kind 1 for the first
 * load (startPurchase), kind 0 for a reload (loadSaleProducts). On the UI thread, a failed setup
 * goes to showLoadError (which retries once, then shows the failure); a ready one takes the shown
 * plan PurchaseManager picked for the sheet, puts its price on the layout and brings the continue
 * button back in place of the load-failed text.
 */
public final class InitCallback implements Function2 {
    public final FragmentActivity activity;
    public final PaywallSaleDialog dialog;
    public final int kind;

    public InitCallback(FragmentActivity activity, PaywallSaleDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean success = ((Boolean) p1).booleanValue();
        PaywallSaleDialog dialog = this.dialog;
        this.activity.runOnUiThread(() -> {
            if (!dialog.isAdded()) {
                return;
            }
            if (!success) {
                dialog.showLoadError(true);
                return;
            }
            IapConfig config = null;
            for (IapConfig c : PurchaseManager.getInstance().getConfigs()) {
                if (c.isShow()) {
                    config = c;
                    break;
                }
            }
            if (config == null || config.getProductID() == null) {
                return;
            }
            dialog.iapConfig = config;
            dialog.itemId = config.getProductID();
            String price = loadPrice(dialog, PurchaseManager.getInstance().findPurchaseById(dialog.itemId));
            ViewBinding pb = dialog.paywallBinding;
            View animation = null;
            View header = null;
            View title = null;
            TextView priceView = null;
            if (pb instanceof RowItemBinding) {
                RowItemBinding b = (RowItemBinding) pb;
                animation = b.animation;
                header = b.container;
                title = b.title;
                priceView = b.subtitle;
            } else if (pb instanceof IapCompactBinding) {
                IapCompactBinding b = (IapCompactBinding) pb;
                animation = b.animation;
                header = b.header;
                title = b.title;
                priceView = b.price;
            } else if (pb instanceof IapItemBinding) {
                IapItemBinding b = (IapItemBinding) pb;
                animation = b.animationView;
                header = b.contentFrame;
                title = b.titleView;
                priceView = b.priceView;
            }
            if (pb != null) {
                animation.setVisibility(View.GONE);
                ViewUtils.hide(title);
                ViewUtils.show(header);
                if (price != null) {
                    priceView.setText(price);
                }
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * The plan's price from the product details PurchaseManager loaded (a subscription's last
     * pricing phase, or the one-time offer); its micros and currency are kept for the purchase
     * event. Null while the product is not loaded.
     */
    private static String loadPrice(PaywallSaleDialog dialog, ProductDetails details) {
        if (details == null) {
            return null;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            if (phases.isEmpty()) {
                return null;
            }
            ProductDetails.PricingPhase phase = phases.get(phases.size() - 1);
            dialog.priceMicros = phase.getPriceAmountMicros();
            dialog.currencyCode = phase.getPriceCurrencyCode();
            return PriceFormatKt.formatPrice(phase.getFormattedPrice());
        }
        ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
        if (oneTime == null) {
            return null;
        }
        dialog.priceMicros = oneTime.getPriceAmountMicros();
        dialog.currencyCode = oneTime.getPriceCurrencyCode();
        return PriceFormatKt.formatPrice(oneTime.getFormattedPrice());
    }
}
