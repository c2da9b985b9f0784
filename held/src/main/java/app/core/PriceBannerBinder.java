/*
 * Callback that receives formatted price strings and shows them on screen. The kind value fixes
 * how target is treated. Kind 0 treats target as a BaseFragment and fills its main-screen price
 * banner with trial or auto-renew text. Any other kind treats target as a PaywallSaleDialog, shows
 * its sale container and writes sale text with the price in bold into whichever of three binding
 * types the dialog holds.
 */
package app.core;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import kotlin.text.StringsKt;

public final class PriceBannerBinder implements BillingActivityRef {
    /**
     * 0 selects the fragment banner path and every other value selects the sale-dialog path.
     * target must match the chosen path, or the cast at the start of invoke throws
     * ClassCastException.
     */
    public final int kind;
    public final Fragment target;

    public PriceBannerBinder(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Text arguments arrive as Object and are cast to String. priceValue is unboxed to long in the
     * dialog path, so it must be non-null there.
     */
    @Override
    public final void invoke(Object priceText, Object trialText, Object savingsText,
                     Object originalPriceText, Integer origPrice, Long priceValue, Object currencyCode) {
        switch (this.kind) {
            case 0: {
                BaseFragment fragment = (BaseFragment) this.target;
                String price = (String) priceText;
                String trial = (String) trialText;
                String saving = (String) savingsText;
                String originalPrice = (String) originalPriceText;
                String currency = (String) currencyCode;
                // Kotlin null checks: a null among these five strings throws before the fragment
                // changes. The exception messages report the names given here, not the local
                // variable names.
                Intrinsics.checkNotNullParameter(price, "price");
                Intrinsics.checkNotNullParameter(trial, "dayTrial");
                Intrinsics.checkNotNullParameter(saving, "priceOffer");
                Intrinsics.checkNotNullParameter(originalPrice, "timeOffer");
                Intrinsics.checkNotNullParameter(currency, "priceCurrencyCode");
                // Clears the fragment's loading flag once prices have arrived.
                fragment.priceLoading = false;
                // Creates the shared secondary Analytics on first use and reuses it after that.
                // The banner-shown event is logged on every price delivery.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics helper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(helper);
                helper.logEvent("MainScr_BannerPay_Show");
                // Kept on the fragment for later use.
                fragment.currencyCode = currency;
                ViewBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((AppCompatTextView) ((MainBinding2) binding).priceBanner.buyButton).setEnabled(true);
                // A non-empty trial string picks the limited-time trial message, which takes the
                // trial, the price and the period label. An empty one picks the auto-renew
                // message, which takes only the price and the label. Example: trial "7 days" with
                // price "$4.99" fills the first format with both values.
                if (trial.length() > 0) {
                    ViewBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    TextView timeText = (AppCompatTextView) ((MainBinding2) binding2).priceBanner.descriptionText;
                    Context context = fragment.hostContext;
                    // hostContext must be non-null here. checkNotNull throws otherwise.
                    Intrinsics.checkNotNull(context);
                    IapConfig config = fragment.iapConfig;
                    // With no iapConfig, getPeriodLabel receives null instead of a period string.
                    timeText.setText(context.getString(R.string.trial_limited_time, new Object[]{trial, price, CommonUtils.getPeriodLabel(fragment, config != null ? config.getTime() : null)}));
                    // This break ends the switch, so the fragment path never runs the dialog code
                    // below. The else branch ends the same way.
                    break;
                } else {
                    ViewBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    TextView desText = (AppCompatTextView) ((MainBinding2) binding3).priceBanner.descriptionText;
                    Context context2 = fragment.hostContext;
                    Intrinsics.checkNotNull(context2);
                    IapConfig config2 = fragment.iapConfig;
                    desText.setText(context2.getString(R.string.just_price_value_auto_renew_cancel_anytime, new Object[]{price, CommonUtils.getPeriodLabel(fragment, config2 != null ? config2.getTime() : null)}));
                    break;
                }
            }
            default: {
                PaywallSaleDialog dialog = (PaywallSaleDialog) this.target;
                String price = (String) priceText;
                String trial = (String) trialText;
                String saving = (String) savingsText;
                String originalPrice = (String) originalPriceText;
                long priceMicros = (long) priceValue;
                String currency = (String) currencyCode;
                // Unlike the fragment path, no null checks are made on these strings before use.
                dialog.currencyCode = currency;
                // hostContext may be null. Every string and font lookup below then falls back to
                // requireHostContext().
                Context ctx = dialog.hostContext;
                ViewBinding binding = dialog.binding;
                // With no binding, nothing is shown. Otherwise the first of three binding types
                // that matches is filled, and a binding of any other type is left unchanged.
                if (binding != null) {
                    if (binding instanceof RowItemBinding) {
                        RowItemBinding rowBinding = (RowItemBinding) binding;
                        TextView desTextView = rowBinding.descriptionText;
                        // Hides the plain price container and shows the sale container. The
                        // compact and item bindings below do the same.
                        rowBinding.priceContainer.setVisibility(8);
                        rowBinding.saleContainer.setVisibility(0);
                        IapConfig config = dialog.iapConfig;
                        // Only a config whose time is "year" uses the three-value sale text, which
                        // adds a third value built from the currency and priceValue. Any other
                        // time, or no config at all, uses the two-value text.
                        if (Intrinsics.areEqual(config != null ? config.getTime() : null, "year")) {
                            // The third value is produced by formatPrice from the currency code
                            // and the long priceValue, not from the price string.
                            String originalPriceText2 = PaywallSaleDialog.formatPrice(currency, priceMicros);
                            // Both sides of the conditional build the same string, one from ctx
                            // and one from requireHostContext().
                            String text = ctx != null ? ctx.getString(R.string.des_price_sale, price, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null), originalPriceText2) : dialog.requireHostContext().getString(R.string.des_price_sale, price, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null), originalPriceText2);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            SpannableString spannable = new SpannableString(text);
                            // Finds the first case-sensitive occurrence of the price in the
                            // formatted text and spans exactly its length. Example: text "Only
                            // $4.99 per year" with price "$4.99" gives index 5 and end 10.
                            int index = StringsKt.indexOf(text, price, 0, false);
                            int end = index + price.length();
                            // If the bold font cannot be loaded and null comes back, the text is
                            // still set, just without the span.
                            Typeface typeface = FontLoader.getFont(ctx != null ? ctx : dialog.requireHostContext(), R.font.inter_bold);
                            if (typeface != null) {
                                spannable.setSpan(new TypefaceSpan(typeface), index, end, 33);
                            }
                            desTextView.setText(spannable);
                            break;
                        } else {
                            // priceText and price are the same object, so passing priceText gives
                            // the same text as passing price.
                            String text = ctx != null ? ctx.getString(R.string.des_price_sale2, priceText, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null)) : dialog.requireHostContext().getString(R.string.des_price_sale2, priceText, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null));
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            SpannableString spannable2 = new SpannableString(text);
                            int index2 = StringsKt.indexOf(text, price, 0, false);
                            // The length comes from priceText, which is the price string, so the
                            // span covers the same characters found by indexOf.
                            int end2 = index2 + ((String) priceText).length();
                            Typeface typeface2 = FontLoader.getFont(ctx != null ? ctx : dialog.requireHostContext(), R.font.inter_bold);
                            if (typeface2 != null) {
                                spannable2.setSpan(new TypefaceSpan(typeface2), index2, end2, 33);
                            }
                            desTextView.setText(spannable2);
                            break;
                        }
                    } else if (binding instanceof IapCompactBinding) {
                        // The compact layout follows the same steps as the row layout: hide the
                        // price container, pick the yearly or two-value text, then bold the price.
                        IapCompactBinding compactBinding = (IapCompactBinding) binding;
                        TextView desTextView2 = compactBinding.descriptionText;
                        compactBinding.priceContainer.setVisibility(8);
                        compactBinding.saleContainer.setVisibility(0);
                        IapConfig config2 = dialog.iapConfig;
                        // The same "year" test as the row layout: only a yearly config gets the
                        // formatted third value.
                        if (Intrinsics.areEqual(config2 != null ? config2.getTime() : null, "year")) {
                            String originalPriceText3 = PaywallSaleDialog.formatPrice(currency, priceMicros);
                            String text = ctx != null ? ctx.getString(R.string.des_price_sale, price, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null), originalPriceText3) : dialog.requireHostContext().getString(R.string.des_price_sale, price, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null), originalPriceText3);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            SpannableString spannable3 = new SpannableString(text);
                            // Example: with price "€3" and text "Pay €3 monthly", the span runs
                            // from 4 to 6.
                            int index3 = StringsKt.indexOf(text, price, 0, false);
                            int end3 = index3 + price.length();
                            Typeface typeface3 = FontLoader.getFont(ctx != null ? ctx : dialog.requireHostContext(), R.font.inter_bold);
                            if (typeface3 != null) {
                                spannable3.setSpan(new TypefaceSpan(typeface3), index3, end3, 33);
                            }
                            desTextView2.setText(spannable3);
                            break;
                        } else {
                            String text = ctx != null ? ctx.getString(R.string.des_price_sale2, priceText, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null)) : dialog.requireHostContext().getString(R.string.des_price_sale2, priceText, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null));
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            SpannableString spannable4 = new SpannableString(text);
                            int index4 = StringsKt.indexOf(text, price, 0, false);
                            // As in the row layout, priceText supplies the span length because it
                            // is the same string as price.
                            int end4 = index4 + ((String) priceText).length();
                            Typeface typeface4 = FontLoader.getFont(ctx != null ? ctx : dialog.requireHostContext(), R.font.inter_bold);
                            if (typeface4 != null) {
                                spannable4.setSpan(new TypefaceSpan(typeface4), index4, end4, 33);
                            }
                            desTextView2.setText(spannable4);
                            break;
                        }
                    } else if (binding instanceof IapItemBinding) {
                        // The item layout is the third and last binding type checked, and it
                        // follows the same steps again.
                        IapItemBinding itemBinding = (IapItemBinding) binding;
                        TextView desTextView3 = itemBinding.descriptionText;
                        itemBinding.priceContainer.setVisibility(8);
                        itemBinding.saleContainer.setVisibility(0);
                        IapConfig config3 = dialog.iapConfig;
                        // The yearly test picks the three-value text here as well. Every other
                        // time string uses the two-value text.
                        if (Intrinsics.areEqual(config3 != null ? config3.getTime() : null, "year")) {
                            String originalPriceText4 = PaywallSaleDialog.formatPrice(currency, priceMicros);
                            String text = ctx != null ? ctx.getString(R.string.des_price_sale, price, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null), originalPriceText4) : dialog.requireHostContext().getString(R.string.des_price_sale, price, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null), originalPriceText4);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            SpannableString spannable5 = new SpannableString(text);
                            int index5 = StringsKt.indexOf(text, price, 0, false);
                            int end5 = index5 + price.length();
                            // When ctx is null, the font context falls back to
                            // requireHostContext(), as the text lookup above does.
                            Typeface typeface5 = FontLoader.getFont(ctx != null ? ctx : dialog.requireHostContext(), R.font.inter_bold);
                            if (typeface5 != null) {
                                spannable5.setSpan(new TypefaceSpan(typeface5), index5, end5, 33);
                            }
                            desTextView3.setText(spannable5);
                            break;
                        } else {
                            String text = ctx != null ? ctx.getString(R.string.des_price_sale2, priceText, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null)) : dialog.requireHostContext().getString(R.string.des_price_sale2, priceText, dialog.getPeriodLabel(dialog.iapConfig != null ? dialog.iapConfig.getTime() : null));
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            SpannableString spannable6 = new SpannableString(text);
                            int index6 = StringsKt.indexOf(text, price, 0, false);
                            // The span end is the found index plus the price length, so it always
                            // ends where the matched price ends.
                            int end6 = index6 + ((String) priceText).length();
                            Typeface typeface6 = FontLoader.getFont(ctx != null ? ctx : dialog.requireHostContext(), R.font.inter_bold);
                            if (typeface6 != null) {
                                spannable6.setSpan(new TypefaceSpan(typeface6), index6, end6, 33);
                            }
                            desTextView3.setText(spannable6);
                            break;
                        }
                    }
                }
                // Reached only when binding is null or of none of the three types. Every matched
                // branch breaks earlier.
                break;
            }
        }
    }
}
