/*
 * Shows the open browser tabs as a two-column grid of preview cards, with a tab count label, a
 * close button and an add-tab button. The constructor inflates the layout, checks that all four
 * required children exist, and wires the grid adapter and both buttons to helper objects that each
 * receive this view. refreshTabs is the only place the grid is filled: it reads the tab list and
 * selected index from the TabManager given through setTabManager, turns each tab into a TabItem2
 * and hands the list to the adapter. The three callback fields are stored here for outside code
 * and the constructed helpers to read through the getters.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.overview;

import kotlin.jvm.functions.Function0;
import app.core.Applier;
import app.core.BaseRecyclerAdapter;
import app.core.LibraryAdapter;
import app.core.ArrayUtils;
import app.OverviewClickListener;
import app.core.TabItem2;
import app.core.TabManager;
import app.TabOverviewBinding;
import app.core.TabPreviewCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

public final class EcoTabOverviewView extends ConstraintLayout {
    public final TabOverviewBinding binding;
    /**
     * Like onTabCountChanged and onTabSelected, this is only stored and returned by its getter
     * here; it stays null until a setter is called.
     */
    public Function0 onOverviewClosed;
    public Function0 onTabCountChanged;
    public Applier onTabSelected;
    public final LibraryAdapter tabAdapter;
    /**
     * Must be set before refreshTabs does anything; while it is null, refreshing is a no-op.
     */
    public TabManager tabManager;

    // Bit 2 of the mask drops the attribute set
    public EcoTabOverviewView(Context context, AttributeSet attributeSet, int mask, int marker) {
        // defStyleAttr is always 0 and marker is ignored; e.g. mask 6 gives 6 & 2 = 2, so the
        // attributes are dropped.
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public EcoTabOverviewView(Context context, AttributeSet attrs) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the attributes are kept.
        this(context, attrs, 4, 0);
    }

    public EcoTabOverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added, so the layout root becomes the single child
        // of this view and the bound views live under it.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.layout_tab_overview, this, false);
        addView(viewInflate);
        // id holds the id being looked up, so the exception below names the first required child
        // that is missing.
        int id = R.id.btnCloseOverview;
        AppCompatImageView btnCloseOverview = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.btnCloseOverview);
        if (btnCloseOverview != null) {
            id = R.id.fabAddTab;
            FloatingActionButton fabAddTab = (FloatingActionButton) ViewBindings.findChildViewById(viewInflate, R.id.fabAddTab);
            if (fabAddTab != null) {
                id = R.id.rvTabs;
                RecyclerView rvTabs = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.rvTabs);
                if (rvTabs != null) {
                    id = R.id.tvTabCount;
                    AppCompatTextView tvTabCount = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvTabCount);
                    if (tvTabCount != null) {
                        // Binding and adapter are assigned only on this path; every other path
                        // ends in the exception below.
                        this.binding = new TabOverviewBinding((ConstraintLayout) viewInflate, btnCloseOverview, fabAddTab, rvTabs, tvTabCount);
                        this.tabAdapter = new LibraryAdapter(getContext(), new TabPreviewCallback(this, 0), new TabPreviewCallback(this, 1));
                        // Span count 2 gives two cards per row.
                        rvTabs.setLayoutManager(new GridLayoutManager(rvTabs.getContext(), 2));
                        rvTabs.setAdapter(this.tabAdapter);
                        // With no item animator, updateData replaces the cards without change
                        // animations.
                        rvTabs.setItemAnimator(null);
                        fabAddTab.setOnClickListener(new OverviewClickListener(this, 0));
                        btnCloseOverview.setOnClickListener(new OverviewClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null; id then holds that view's id, and
        // getResourceName gives its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    public final TabOverviewBinding getBinding() {
        return this.binding;
    }

    public final Function0 getOnOverviewClosed() {
        return this.onOverviewClosed;
    }

    public final Function0 getOnTabCountChanged() {
        return this.onTabCountChanged;
    }

    public final Applier getOnTabSelected() {
        return this.onTabSelected;
    }

    public final void setTabManager(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    public final void refreshTabs() {
        String title;
        TabManager tabManager = this.tabManager;
        if (tabManager == null) {
            return;
        }
        // toList takes a snapshot copy, so tabs added or removed during the loop do not change
        // this pass; the field itself must be an ArrayList or the cast fails.
        List<TabView> tabList = CollectionsKt.toList((ArrayList) tabManager.extra);
        // Index of the selected tab; at most one position matches, and none do if it is out of
        // range.
        int currentIndex = tabManager.number;
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        int index = 0;
        Iterator<TabView> it = tabList.iterator();
        while (it.hasNext()) {
            TabView tab = it.next();
            int nextIndex = index + 1;
            // index turns negative only after int overflow, so this is unreachable for real tab
            // counts.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Title falls back in order: host name, then URL, then the new-tab string; e.g. host
            // "" and URL "about:blank" both fail, so the card reads the new-tab text.
            if (tab.getHostName().length() > 0 && !"about:blank".equals(tab.getHostName())) {
                title = tab.getHostName();
            } else if (tab.getUrl().length() > 0 && !"about:blank".equals(tab.getUrl())) {
                title = tab.getUrl();
            } else {
                title = tab.getContext().getString(R.string.new_tab);
            }
            String url = tab.getUrl();
            // The selected tab gets a fresh preview before it is shown
            if (index == currentIndex) {
                // A null capture keeps the older cached preview; tabs other than the selected one
                // always show whatever preview they last cached, which may be null.
                Bitmap bitmap = ArrayUtils.captureSnapshot(tab);
                if (bitmap != null) {
                    tab.setCachedPreview(bitmap);
                }
            }
            Bitmap cachedPreview = tab.getCachedPreview();
            items.add(new TabItem2(index, title, url, cachedPreview, tab.getReceivedIcon(), index == currentIndex));
            index = nextIndex;
        }
        // The adapter receives its own mutable copy, separate from the list built above.
        ArrayList itemList = (ArrayList) CollectionsKt.toMutableList(items);
        TabOverviewBinding tabOverviewBinding = this.binding;
        BaseRecyclerAdapter adapter = this.tabAdapter;
        if (adapter != null) {
            adapter.updateData(itemList, tabOverviewBinding.rvTabs);
        }
        // The count comes from the snapshot size, e.g. three tabs format the string with 3.
        tabOverviewBinding.tvTabCount.setText(getContext().getString(R.string.tab_count_format, Integer.valueOf(tabList.size())));
    }

    public final void setOnOverviewClosed(Function0 action) {
        this.onOverviewClosed = action;
    }

    public final void setOnTabCountChanged(Function0 action) {
        this.onTabCountChanged = action;
    }

    public final void setOnTabSelected(Applier applier) {
        this.onTabSelected = applier;
    }
}
