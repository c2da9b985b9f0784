/*
 * Supplies accessibility behaviour for either a DrawerLayout or a SlidingPaneLayout, chosen once
 * by the constructor through mode. For nodes, each mode fills the container's node from the
 * original delegate and names it as the layout class. It then exposes as children only the child
 * views its filter accepts, and the drawer mode also strips focus from the container node.
 * onRequestSendAccessibilityEvent applies the matching filter to events rising from children and
 * forwards the rest to the original delegate. Every override switches on mode before casting
 * parent.
 */
package app.core;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.WeakHashMap;

public final class DrawerAccessibilityHelper extends AccessibilityDelegateCompat {

    /**
     * 0 selects the DrawerLayout paths and 1 the SlidingPaneLayout ones; each switch treats any
     * value other than 0 as the SlidingPaneLayout case, casting parent to match.
     */
    public final int mode;
    public final ViewGroup parent;
    /**
     * Scratch rectangle shared by calls of onInitializeAccessibilityNodeInfo for moving screen
     * bounds from the filled copy into the real node; its contents are overwritten on each use.
     */
    public final Rect tempRect = new Rect();


    public DrawerAccessibilityHelper(DrawerLayout drawerLayout) {
        this.mode = 0;
        this.parent = drawerLayout;
    }

    public DrawerAccessibilityHelper(SlidingPaneLayout slidingPaneLayout) {
        this.mode = 1;
        this.parent = slidingPaneLayout;
    }

    /**
     * In drawer mode, events of type 32 are reported as handled by returning true without reaching
     * the original delegate, and every other type goes to that delegate. The sliding-pane mode
     * leaves all events to the base implementation.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 0:
                boolean dispatchPopulateAccessibilityEvent;
                DrawerLayout drawerLayout = (DrawerLayout) this.parent;
                if (accessibilityEvent.getEventType() == 32) {
                    accessibilityEvent.getText();
                    View drawerView = drawerLayout.f();
                    if (drawerView != null) {
                        int gravity = drawerLayout.h(drawerView);
                        drawerLayout.getClass();
                        WeakHashMap weakHashMap = ViewCompatCache.cache;
                        Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
                    }
                    dispatchPopulateAccessibilityEvent = true;
                } else {
                    dispatchPopulateAccessibilityEvent = this.mOriginalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                return dispatchPopulateAccessibilityEvent;
            default:
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    /**
     * Runs the base initialisation first and then replaces the event's class name, so listeners
     * see the layout class whatever the base set.
     */
    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(DrawerLayout.class.getName());
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                break;
        }
    }

    /**
     * Drawer mode either lets the original delegate fill the node directly, when DrawerLayout.F0
     * is true, or builds it by hand; both ways end with the same class name and focus changes.
     * Sliding-pane mode always builds the node by hand.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        int i = this.mode;
        int i2 = 0;
        Rect rect = this.tempRect;
        View.AccessibilityDelegate accessibilityDelegate = this.mOriginalDelegate;
        switch (i) {
            case 0:
                int i3;
                AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.mInfo;
                if (DrawerLayout.F0) {
                    accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                } else {
                    // The original delegate fills a separate copy, and on this path only the
                    // fields copied below and the children added by the loop reach the real node.
                    AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
                    accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, obtain);
                    // A virtual descendant id of -1 together with setSource(view) makes the node
                    // describe the view itself rather than a virtual child of it.
                    accessibilityNodeInfoCompat.mVirtualDescendantId = -1;
                    accessibilityNodeInfo.setSource(view);
                    WeakHashMap weakHashMap = ViewCompatCache.cache;
                    ViewParent parentForAccessibility = view.getParentForAccessibility();
                    // The parent is set only when the accessibility parent is a View; otherwise
                    // the node keeps whatever parent it already had.
                    if (parentForAccessibility instanceof View) {
                        accessibilityNodeInfo.setParent((View) parentForAccessibility);
                    }
                    obtain.getBoundsInScreen(rect);
                    accessibilityNodeInfo.setBoundsInScreen(rect);
                    accessibilityNodeInfo.setVisibleToUser(obtain.isVisibleToUser());
                    accessibilityNodeInfo.setPackageName(obtain.getPackageName());
                    accessibilityNodeInfoCompat.setClassName(obtain.getClassName());
                    accessibilityNodeInfoCompat.setContentDescription(obtain.getContentDescription());
                    accessibilityNodeInfo.setEnabled(obtain.isEnabled());
                    accessibilityNodeInfo.setFocused(obtain.isFocused());
                    accessibilityNodeInfo.setAccessibilityFocused(obtain.isAccessibilityFocused());
                    accessibilityNodeInfo.setSelected(obtain.isSelected());
                    accessibilityNodeInfoCompat.addAction(obtain.getActions());
                    // view must be a ViewGroup here or the cast throws ClassCastException; the
                    // children are read from view, not from parent.
                    int childCount = ((ViewGroup) view).getChildCount();
                    for (i3 = 0; i3 < childCount; i3++) {
                        View childAt = ((ViewGroup) view).getChildAt(i3);
                        // Only children for which DrawerLayout.i returns true become child nodes;
                        // the rest stay out of the tree under this node.
                        if (DrawerLayout.i(childAt)) {
                            accessibilityNodeInfo.addChild(childAt);
                        }
                    }
                }
                // Set after both branches, so this name replaces the class name copied from the
                // delegate's node.
                accessibilityNodeInfoCompat.setClassName(DrawerLayout.class.getName());
                // Whichever branch filled it, the container node ends up neither focusable nor
                // focused and loses the focus and clear-focus actions.
                accessibilityNodeInfo.setFocusable(false);
                accessibilityNodeInfo.setFocused(false);
                accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_FOCUS.mAction);
                accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_CLEAR_FOCUS.mAction);
                return;
            default:
                // Sliding-pane mode copies more fields than drawer mode, including clickable,
                // focusable, long-clickable and movement granularities.
                SlidingPaneLayout slidingPaneLayout = (SlidingPaneLayout) this.parent;
                AccessibilityNodeInfo accessibilityNodeInfo2 = accessibilityNodeInfoCompat.mInfo;
                AccessibilityNodeInfo obtain2 = AccessibilityNodeInfo.obtain(accessibilityNodeInfo2);
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, obtain2);
                obtain2.getBoundsInScreen(rect);
                accessibilityNodeInfo2.setBoundsInScreen(rect);
                accessibilityNodeInfo2.setVisibleToUser(obtain2.isVisibleToUser());
                accessibilityNodeInfo2.setPackageName(obtain2.getPackageName());
                accessibilityNodeInfoCompat.setClassName(obtain2.getClassName());
                accessibilityNodeInfoCompat.setContentDescription(obtain2.getContentDescription());
                accessibilityNodeInfo2.setEnabled(obtain2.isEnabled());
                accessibilityNodeInfo2.setClickable(obtain2.isClickable());
                accessibilityNodeInfo2.setFocusable(obtain2.isFocusable());
                accessibilityNodeInfo2.setFocused(obtain2.isFocused());
                accessibilityNodeInfo2.setAccessibilityFocused(obtain2.isAccessibilityFocused());
                accessibilityNodeInfo2.setSelected(obtain2.isSelected());
                accessibilityNodeInfo2.setLongClickable(obtain2.isLongClickable());
                accessibilityNodeInfoCompat.addAction(obtain2.getActions());
                accessibilityNodeInfo2.setMovementGranularities(obtain2.getMovementGranularities());
                // Replaces the class name copied just above, so the node always reports the
                // SlidingPaneLayout class.
                accessibilityNodeInfoCompat.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                accessibilityNodeInfoCompat.mVirtualDescendantId = -1;
                accessibilityNodeInfo2.setSource(view);
                WeakHashMap weakHashMap2 = ViewCompatCache.cache;
                ViewParent parentForAccessibility2 = view.getParentForAccessibility();
                if (parentForAccessibility2 instanceof View) {
                    accessibilityNodeInfo2.setParent((View) parentForAccessibility2);
                }
                // Children come from the stored SlidingPaneLayout rather than from view.
                int childCount2 = slidingPaneLayout.getChildCount();
                while (i2 < childCount2) {
                    View childAt2 = slidingPaneLayout.getChildAt(i2);
                    // A child is added only when slidingPaneLayout.a returns false for it and it
                    // is View.VISIBLE. Each added child is also marked important for
                    // accessibility, a lasting change to that view. With three children where a is
                    // true only for the second, the first and third are added if visible.
                    if (!slidingPaneLayout.a(childAt2) && childAt2.getVisibility() == 0) {
                        childAt2.setImportantForAccessibility(1);
                        accessibilityNodeInfo2.addChild(childAt2);
                    }
                    i2++;
                }
                return;
        }
    }

    /**
     * Returning false stops an event from a child going further; otherwise the decision rests with
     * the original delegate.
     */
    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 0:
                // In drawer mode, while DrawerLayout.F0 is false, only children accepted by
                // DrawerLayout.i may send events, the same test used to expose child nodes.
                if (!DrawerLayout.F0 && !DrawerLayout.i(view)) {
                    return false;
                }
                break;
            default:
                // In sliding-pane mode, children for which a returns true are blocked, mirroring
                // the node filter, though that filter also requires visibility.
                if (((SlidingPaneLayout) this.parent).a(view)) {
                    return false;
                }
                break;
        }
        return this.mOriginalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }
}
