/*
 * Kotlin Function0 task that, when invoked, makes an exit view visible and returns Unit. It is
 * built either from a paywall layout binding, whose imgExit is used, or from a bare view with no
 * binding.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ExitImageHider implements Function0 {

    public final int index;
    public final LayoutConnectSuccessPaywall1Binding binding;
    /** The close image the task shows (the layout's imgExit). */
    public final View exit;

    public ExitImageHider(LayoutConnectSuccessPaywall1Binding binding, int index) {
        this.index = index;
        this.binding = binding;
        // imgExit is read once here, so invoke uses this captured view and does not consult the
        // binding again.
        this.exit = binding.imgExit;
    }

    /** The same delayed reveal for the other connect-success layouts: exit is their imgExit. */
    public ExitImageHider(View exit, int index) {
        this.index = index;
        this.binding = null;
        this.exit = exit;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        LayoutConnectSuccessPaywall1Binding views = this.binding;
        // Both index paths do the same thing: visibility 0 is View.VISIBLE. A null exit view fails
        // the Kotlin null check with a NullPointerException before it is touched.
        switch (i) {
            case 0:
                int mode = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                View exit = this.exit;
                Intrinsics.checkNotNullExpressionValue(exit, "imgExit");
                exit.setVisibility(0);
                return unit;
            default:
                int mode2 = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                View exit2 = this.exit;
                Intrinsics.checkNotNullExpressionValue(exit2, "imgExit");
                exit2.setVisibility(0);
                return unit;
        }
    }
}
