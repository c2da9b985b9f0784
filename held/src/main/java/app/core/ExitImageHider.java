package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;

public final class ExitImageHider implements Action3 {

    public final int index;
    public final PaywallBindingNine binding;

    public ExitImageHider(PaywallBindingNine binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        z77 unit = z77.a;
        PaywallBindingNine views = this.binding;
        switch (i) {
            case 0:
                int mode = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                View exit = views.imgExit;
                qg3.h(exit, "imgExit");
                exit.setVisibility(0);
                return unit;
            default:
                int mode2 = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                View exit2 = views.imgExit;
                qg3.h(exit2, "imgExit");
                exit2.setVisibility(0);
                return unit;
        }
    }
}
