package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the loaded price of one lifetime plan and shows it on BillActivity. 'kind' selects
 * the plan as in IapOfferDispatcher: 0 for the first, 1 for the second and any other value for
 * the third.
 */
public final class LifetimeOfferDispatcher implements Function1<String, Unit> {
    public final int kind;
    public final BillActivity activity;
    public final IapConfig config;

    /**
     * Only kind, activity and config are stored; the constructor keeps no copy of label.
     */
    public LifetimeOfferDispatcher(int kind, BillActivity activity, IapConfig config, String label) {
        this.kind = kind;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final Unit invoke(String price) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(price, "price");
        // Plan number passed on: 1, 2, or 3 for any other kind.
        int planIndex = this.kind == 0 ? 1 : this.kind == 1 ? 2 : 3;
        this.activity.refreshPlanUi(planIndex, price, this.config.isHighLight());
        return Unit.INSTANCE;
    }
}
