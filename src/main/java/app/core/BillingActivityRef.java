package app.core;

import com.android.billingclient.api.ProductDetails;
import java.util.List;

/**
 * Receives the price details loaded for one subscription plan (see loadPriceInfo and
 * BillActivity.onFetchFinished): the recurring price, the free-trial length in days, the
 * introductory offer price and its billing period, the introductory billing cycle count, the
 * recurring price in micros and its currency code.
 */
public interface BillingActivityRef {
    void invoke(Object price, Object dayTrial, Object priceOffer, Object timeOffer,
                Integer billingCycleCount, Long priceAmountMicros, Object priceCurrencyCode);

    /**
     * Product details queried by launchSubscriptionCheck. Receivers that only take the loaded
     * prices through invoke ignore them.
     */
    default void onProductDetails(List<ProductDetails> productDetails) {
    }
}
