/*
 * Turns the loaded price details of one plan into display state on a BillActivity. invoke first
 * casts, unboxes and null-checks its loosely typed arguments. It then builds a price-per-period
 * string and the content_offer text from the IapConfig and string resources. A non-empty trial
 * label sends the plan down the trial path through showDescription. Otherwise highlighted text is
 * stored and the plan goes to bindOfferDetails or applyPlan. Nothing is returned; every effect is
 * a field write or method call on the shared activity.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

/**
 * Receives the loaded price details of one subscription plan and shows them on
 * BillActivity. 'kind' selects the plan: 0 for the first, 1 for the second and
 * any other value for the third.
 */
public final class IapOfferDispatcher implements BillingActivityRef {
    public final int kind;
    public final BillActivity activity;
    /**
     * The plan's time supplies both the full and the short period labels, and its highlight flag
     * is passed to every activity display call.
     */
    public final IapConfig config;

    public IapOfferDispatcher(int kind, BillActivity activity, IapConfig config, String label) {
        this.kind = kind;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void invoke(Object priceAmount, Object trialLabel, Object priceLabel, Object timeLabel,
                             Integer priceTagVisible, Long priceAmountMicros, Object priceCurrencyCode) {
        String price = (String) priceAmount;
        String dayTrial = (String) trialLabel;
        String priceOffer = (String) priceLabel;
        String timeOffer = (String) timeLabel;
        // Unboxing throws NullPointerException if priceTagVisible or priceAmountMicros is null,
        // before any activity state is touched.
        int priceTagVisibleInt = priceTagVisible;
        long priceAmountMicrosLong = priceAmountMicros;
        String priceCurrencyCodeStr = (String) priceCurrencyCode;
        int i = BillActivity.requestCode;
        // The Kotlin intrinsic throws on a null argument, naming the parameter. A null string
        // therefore stops the call before any activity field is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(price, "price");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dayTrial, "dayTrial");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceOffer, "priceOffer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeOffer, "timeOffer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceCurrencyCodeStr, "priceCurrencyCode");
        IapConfig item = this.config;
        String time = item.getTime();
        BillActivity activity1 = this.activity;
        // priceContent is the price, a slash, then the period label for the plan's time. It is
        // substituted into content_offer along with the cancel-anytime text, and it is also the
        // part that gets highlighted.
        String priceContent = price + "/" + PaywallHelper.getPeriodLabel(activity1, time);
        String cancelAnytime = activity1.getString(R.string.cancel_anytime_2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelAnytime, "getString(...)");
        String contentOffer = activity1.getString(R.string.content_offer, priceContent, cancelAnytime);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentOffer, "getString(...)");
        // On the trial path, offerType and the plan number passed to showDescription both become
        // 1, 2 or 3 by kind. hasPendingPurchase, trialDays and the short period label are set
        // before showDescription is called.
        if (dayTrial.length() > 0) {
            switch (this.kind) {
                case 0 -> {
                    activity1.offerType = 1;
                    activity1.hasPendingPurchase = true;
                    activity1.trialDays = dayTrial;
                    activity1.planLabel = PaywallHelper.getPeriodShortLabel(activity1, item.getTime());
                    activity1.showDescription(price, item, item.isHighLight(), 1, priceAmountMicrosLong, priceCurrencyCodeStr);
                }
                case 1 -> {
                    activity1.offerType = 2;
                    activity1.hasPendingPurchase = true;
                    activity1.trialDays = dayTrial;
                    activity1.planLabel = PaywallHelper.getPeriodShortLabel(activity1, item.getTime());
                    activity1.showDescription(price, item, item.isHighLight(), 2, priceAmountMicrosLong, priceCurrencyCodeStr);
                }
                default -> {
                    activity1.offerType = 3;
                    activity1.hasPendingPurchase = true;
                    activity1.trialDays = dayTrial;
                    activity1.planLabel = PaywallHelper.getPeriodShortLabel(activity1, item.getTime());
                    activity1.showDescription(price, item, item.isHighLight(), 3, priceAmountMicrosLong, priceCurrencyCodeStr);
                }
            }
        } else {
            // With no trial label, the highlighted content_offer text goes to a different activity
            // field per plan: cancelAnytimeText, renewNotice or cancelAnytimeText2.
            switch (this.kind) {
                case 0 ->
                        activity1.cancelAnytimeText = PaywallHelper.highlightPrices(activity1, contentOffer, priceContent, cancelAnytime);
                case 1 -> activity1.renewNotice = PaywallHelper.highlightPrices(activity1, contentOffer, priceContent, cancelAnytime);
                default -> activity1.cancelAnytimeText2 = PaywallHelper.highlightPrices(activity1, contentOffer, priceContent, cancelAnytime);
            }
            // Plan number passed on: 1, 2, or 3 for any other kind.
            int planIndex = this.kind == 0 ? 1 : this.kind == 1 ? 2 : 3;
            // Offer details are bound only when both the offer price and offer time labels are
            // non-empty. If either is empty, applyPlan is used instead.
            if (priceOffer.length() > 0 && timeOffer.length() > 0) {
                // This call gets the full period label from getPeriodLabel, not the short label
                // used on the trial path, together with the raw offer strings and the unboxed tag
                // visibility.
                activity1.bindOfferDetails(price, PaywallHelper.getPeriodLabel(activity1, item.getTime()), priceOffer, timeOffer, priceTagVisibleInt, item.isHighLight(), planIndex);
            } else {
                // applyPlan gets the same price, micros and currency arguments that
                // showDescription gets on the trial path, with planIndex in place of the offer
                // type.
                activity1.applyPlan(price, item, item.isHighLight(), planIndex, priceAmountMicrosLong, priceCurrencyCodeStr);
            }
        }
    }
}
