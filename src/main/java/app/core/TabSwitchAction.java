/*
 * Switches a two-tab FAQ screen when applied to a clicked View: intKey 0 selects the primary tab
 * and any other value selects the secondary. The selected tab gets white text and the selected
 * background, and the other gets the other color and no background. The matching list is shown and
 * the other is set to GONE. Both branches return Unit.INSTANCE.
 */
package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TabSwitchAction implements Applier {

    public final int intKey;
    public final FaqFragment presenter;
    public final MainActivity activity;

    /**
     * The presenter's binding is read on each apply rather than here, so it must be set before the
     * first apply.
     */
    public TabSwitchAction(FaqFragment presenter, MainActivity context, int intKey) {
        this.intKey = intKey;
        this.presenter = presenter;
        this.activity = context;
    }

    @Override
    public final Object apply(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        FaqFragment presenter = this.presenter;
        // Only 0 picks the primary tab; every other key, negative ones included, falls to default.
        switch (this.intKey) {
            case 0:
                // Throws a NullPointerException when the applied value is null. The value is
                // otherwise unused, though the cast requires it to be a View.
                Intrinsics.checkNotNullParameter((View) obj, "it");

                ViewUtils.setTextColorRes(((ActivityFaqBinding) presenter.binding).tabPrimary, activity, R.color.white);
                ViewUtils.setTextColorRes(((ActivityFaqBinding) presenter.binding).tabSecondary, activity, R.color.color_262626);

                ((ActivityFaqBinding) presenter.binding).tabPrimary.setBackground(activity.getDrawable(R.drawable.bg_tab_mirror_selected));
                ((ActivityFaqBinding) presenter.binding).tabSecondary.setBackground(null);

                View recyclerView = ((ActivityFaqBinding) presenter.binding).rvPrimary;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                // Exactly one of the two lists is shown after either branch.
                recyclerView.setVisibility(View.VISIBLE);
                View recyclerViewRemote = ((ActivityFaqBinding) presenter.binding).rvSecondary;
                Intrinsics.checkNotNullExpressionValue(recyclerViewRemote, "recyclerViewRemote");
                recyclerViewRemote.setVisibility(View.GONE);
                return unit;
            // Mirror of case 0 with the two tabs and the two lists swapped.
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");

                ViewUtils.setTextColorRes(((ActivityFaqBinding) presenter.binding).tabSecondary, activity, R.color.white);
                ViewUtils.setTextColorRes(((ActivityFaqBinding) presenter.binding).tabPrimary, activity, R.color.color_262626);

                ((ActivityFaqBinding) presenter.binding).tabSecondary.setBackground(activity.getDrawable(R.drawable.bg_tab_mirror_selected));
                ((ActivityFaqBinding) presenter.binding).tabPrimary.setBackground(null);

                recyclerViewRemote = ((ActivityFaqBinding) presenter.binding).rvSecondary;
                Intrinsics.checkNotNullExpressionValue(recyclerViewRemote, "recyclerViewRemote");
                recyclerViewRemote.setVisibility(View.VISIBLE);
                recyclerView = ((ActivityFaqBinding) presenter.binding).rvPrimary;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                recyclerView.setVisibility(View.GONE);
                return unit;
        }
    }
}
