/*
 * Links a source view to a popup anchored on another view, and the mode field chooses the kind of
 * anchor: 0 is an ActionMenuItemView, 1 is an OverflowButton, and any other value is an
 * ActivityChooserView. getPopup finds the popup attached to that anchor, while showPopup and
 * openPopup act on the anchor's own invoker, presenter or view. Each method casts the anchor to
 * the type its mode expects, so a view of the wrong type fails with ClassCastException.
 */
package app.core;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActivityChooserView;

public final class MenuForwardingListener extends ForwardingListenerBase {
    public final int mode;
    public final View mAnchorView;

    public MenuForwardingListener(View anchor, View source, int mode) {
        this.mode = mode;
        this.mAnchorView = anchor;
        super(source);
    }

    /**
     * In this form the menu item is both anchor and source, and mode is fixed at 0.
     */
    public MenuForwardingListener(ActionMenuItemView actionMenuItemView) {
        this.mode = 0;
        this.mAnchorView = actionMenuItemView;
        super(actionMenuItemView);
    }

    @Override
    public final ShowableMenu getPopup() {
        MenuPopupHolder popupHolder;
        // Mode 0 reaches the popup through the item's l0 holder, cast to ToolbarHolder, and then
        // its presenter's itemPopup; if either link is null the result is null instead of an
        // exception.
        switch (this.mode) {
            case 0:
                ViewHolderBase viewHolderBase = ((ActionMenuItemView) this.mAnchorView).l0;
                if (viewHolderBase == null || (popupHolder = ((ToolbarHolder) viewHolderBase).presenter.itemPopup) == null) {
                    return null;
                }
                return popupHolder.getPopup();
            case 1:
                MenuPopupHolder overflowPopup = ((OverflowButton) this.mAnchorView).presenter.q0;
                if (overflowPopup == null) {
                    return null;
                }
                return overflowPopup.getPopup();
            // Mode 2 and any other unlisted value land here.
            default:
                return ((ActivityChooserView) this.mAnchorView).getListPopupWindow();
        }
    }

    @Override
    public final boolean showPopup() {
        int i = this.mode;
        View view = this.mAnchorView;
        switch (i) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                ItemInvoker itemInvoker = actionMenuItemView.j0;
                // True only when the invoker accepts item g0 and the popup found by getPopup is
                // showing afterwards; a missing invoker or a refused item gives false.
                if (itemInvoker != null && itemInvoker.invokeItem(actionMenuItemView.g0)) {
                    ShowableMenu popup = getPopup();
                    return popup != null && popup.isShowing();
                }
                return false;
            // Mode 1 reports success after presenter.u() without checking whether a popup
            // appeared.
            case 1:
                ((OverflowButton) view).presenter.u();
                return true;
            default:
                ActivityChooserView activityChooserView = (ActivityChooserView) view;
                // Throws with the data-model message when b() is false and k0 is set; otherwise
                // the chooser case reports success and does nothing more.
                if (!activityChooserView.b() && activityChooserView.k0) {
                    activityChooserView.a0.getClass();
                    throw new IllegalStateException("No data model. Did you call #setDataModel?");
                }
                return true;
        }
    }

    @Override
    public boolean openPopup() {
        int i = this.mode;
        View view = this.mAnchorView;
        switch (i) {
            case 1:
                androidx.appcompat.widget.a_2 presenter = ((OverflowButton) view).presenter;
                // Nothing to do while an open request is still pending
                if (presenter.s0 != null) {
                    return false;
                }
                presenter.n();
                return true;
            case 2:
                ((ActivityChooserView) view).a();
                return true;
            // Every mode other than 1 and 2, including 0, defers to the superclass.
            default:
                return super.openPopup();
        }
    }
}
