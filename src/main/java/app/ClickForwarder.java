package app;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

/**
 * Forwards a click of the cross-promotion banner to its handler: index 0 is the open/install
 * button, index 1 the ad-info icon.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final ViewCrossBanner host;
    public final int index;

    public ClickForwarder(ViewCrossBanner host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (this.index == 0) {
            ViewCrossBanner.onInstallButtonClick(this.host, view);
            return;
        }
        ViewCrossBanner.onOpenButtonClick(this.host, view);
    }
}
