package app;

import kotlin.jvm.functions.Function0;
import android.view.View;

import app.core.TabManager;

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.overview.EcoTabOverviewView;

/**
 * Buttons of the tab overview. Index 0 (add tab) opens a new tab, reports the new count and
 * closes the overview so the new tab shows; at the 10-tab cap no tab is added and the overview
 * still closes. Index 1 (close) only closes the overview.
 */
public final class OverviewClickListener implements View.OnClickListener {
    public final EcoTabOverviewView overview;
    public final int index;

    public OverviewClickListener(EcoTabOverviewView overview, int index) {
        this.overview = overview;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (this.index == 0) {
            TabManager tabManager = this.overview.tabManager;
            if (tabManager != null && tabManager.addTab() != null) {
                Function0 countChanged = this.overview.onTabCountChanged;
                if (countChanged != null) {
                    countChanged.invoke();
                }
            }
        }
        Function0 closed = this.overview.onOverviewClosed;
        if (closed != null) {
            closed.invoke();
        }
    }
}
