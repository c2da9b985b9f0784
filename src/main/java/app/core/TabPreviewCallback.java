package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.overview.EcoTabOverviewView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What a tap on a tab card of the overview does, by kind, given the card's position: 0 makes that
 * tab current, tells onTabSelected and closes the overview; 1 closes that tab (destroying its web
 * view), keeps a current tab (the one now in its place, or a new blank one when none is left),
 * refreshes the grid and tells onTabCountChanged.
 */
public final class TabPreviewCallback implements Function1<Integer, Unit> {
    public final EcoTabOverviewView overview;
    public final int kind;

    public TabPreviewCallback(EcoTabOverviewView overview, int kind) {
        this.overview = overview;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Integer position) {
        TabManager tabManager = this.overview.tabManager;
        if (tabManager == null) {
            return Unit.INSTANCE;
        }
        ArrayList tabs = (ArrayList) tabManager.extra;
        int index = position;
        if (index < 0 || index >= tabs.size()) {
            return Unit.INSTANCE;
        }
        if (this.kind == 0) {
            tabManager.selectTab(index);
            Applier selected = this.overview.onTabSelected;
            if (selected != null) {
                selected.apply(position);
            }
            Function0 closed = this.overview.onOverviewClosed;
            if (closed != null) {
                closed.invoke();
            }
            return Unit.INSTANCE;
        }
        TabView tab = (TabView) tabs.remove(index);
        try {
            tab.destroyWebView();
        } catch (Throwable ignored) {
        }
        if (tab.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) tab.getParent()).removeView(tab);
        }
        int current = tabManager.number;
        if (tabs.isEmpty()) {
            tabManager.number = -1;
            tabManager.addTab();
        } else if (index == current) {
            // The tab that moved into its place (or the new last one) is shown. The stored index
            // is cleared first, since selectTab ignores a select of the current position.
            tabManager.number = -1;
            tabManager.selectTab(Math.min(index, tabs.size() - 1));
        } else if (index < current) {
            tabManager.number = current - 1;
        }
        this.overview.refreshTabs();
        Function0 countChanged = this.overview.onTabCountChanged;
        if (countChanged != null) {
            countChanged.invoke();
        }
        return Unit.INSTANCE;
    }
}
