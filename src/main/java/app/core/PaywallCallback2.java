package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

/**
 * The sale sheet's callbacks, selected by kind. Clicks (Function0), per bound layout
 * (IapItemBinding / RowItemBinding / IapCompactBinding):
 * close 0 / 4 / 10, load-failed retry 1 / 5 / 11, terms 2 / 6 / 13, privacy 3 / 7 / 14,
 * continue 15 / 12 / 9. Kind 8 (Function1) observes PurchaseManager's purchase events.
 */
public final class PaywallCallback2 implements Function0, Function1 {
    public final PaywallSaleDialog dialog;
    public final int kind;

    public PaywallCallback2(PaywallSaleDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /** Kind 8: PurchaseManager posted a purchase (TRUE); the sheet logs it and closes. */
    @Override
    public final Object invoke(Object value) {
        if (this.kind == 8) {
            if (Boolean.TRUE.equals(value)) {
                this.dialog.logPurchaseEvent(this.dialog.itemId, this.dialog.uiType);
            }
        } else {
            invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        PaywallSaleDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
            case 4:
            case 10:
                dialog.dismissDialog();
                break;
            case 1:
            case 5:
            case 11:
                dialog.loadSaleProducts();
                break;
            case 2:
            case 6:
            case 13:
                dialog.openUrl("https://terms.example/terms-conditions/cast-9-terms-conditions");
                break;
            case 3:
            case 7:
            case 14:
                dialog.openUrl("https://policy.example/privacy-policy/screen-mirroring");
                break;
            case 9:
            case 12:
            case 15: {
                // The plan InitCallback picked: a subscription is bought through loadPurchaseInfo,
                // a lifetime product through queryOffer; both first ask PurchaseManager whether it
                // is already owned.
                IapConfig config = dialog.iapConfig;
                if (config != null) {
                    if ("sub".equals(config.getType())) {
                        dialog.loadPurchaseInfo(dialog.itemId);
                    } else if ("lifetime".equals(config.getType())) {
                        dialog.queryOffer(dialog.itemId);
                    }
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
