/*
 * Fills in accessibility node info for a host view, with one of five behaviours chosen by the mode
 * fixed at construction. Every branch first runs the standard onInitializeAccessibilityNodeInfo
 * through this.a_4 and then adjusts the resulting node.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import app.core.f4;
import app.core.n4;

public final class DrawerAccessibilityDelegate extends f4 {
    public final int mode;

    public DrawerAccessibilityDelegate(int mode) {
        this.mode = mode;
    }

    @Override
    public final void d(View host, n4 info) {
        AccessibilityNodeInfo nodeInfo = info.a_4;
        switch (this.mode) {
            case 0:
                this.a_4.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                // In mode 0 the parent link is cleared only when DrawerLayout.i(host) is false;
                // otherwise the node keeps the parent set by the base call.
                if (!DrawerLayout.i(host)) {
                    nodeInfo.setParent(null);
                    return;
                }
                return;
            // Modes 1 and 3 behave identically: they drop any collection info from the node.
            case 1:
                this.a_4.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            case 2:
                this.a_4.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                info.l(false);
                return;
            case 3:
                this.a_4.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            // Any mode other than 0 to 3 marks the node as not visible to the user.
            default:
                this.a_4.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setVisibleToUser(false);
                return;
        }
    }
}
