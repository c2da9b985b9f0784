package app.core;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of one tab card of the browser's tab overview (layout item_tab_preview): the card,
 * its close button, favicon, preview, title and the bar that marks the current tab. kind is the
 * binding's layout kind (3 for the tab card).
 */
public final class AdEvent implements ViewBinding {
    public final MaterialCardView root;
    public final View closeButton;
    public final View faviconView;
    public final View previewView;
    public final View titleView;
    public final View activeIndicator;
    public final int kind;

    public AdEvent(MaterialCardView root, View closeButton, View faviconView, View previewView, View titleView, View activeIndicator, int kind) {
        this.root = root;
        this.closeButton = closeButton;
        this.faviconView = faviconView;
        this.previewView = previewView;
        this.titleView = titleView;
        this.activeIndicator = activeIndicator;
        this.kind = kind;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }
}
