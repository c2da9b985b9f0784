/*
 * Wraps a BroadcastHelper binding as a list item holder. It hands the binding's root FrameLayout
 * to the superclass and keeps the binding for later view access.
 */
package app.core;

import android.widget.FrameLayout;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutViewHolder extends RecyclerItemHolder {
    public final BroadcastHelper binding;

    public LayoutViewHolder(BroadcastHelper broadcastHelper) {
        super(rootOf(broadcastHelper));
        this.binding = broadcastHelper;
    }

    // Checks the root view before it is handed to the holder.
    private static FrameLayout rootOf(BroadcastHelper broadcastHelper) {
        // The cast throws ClassCastException if the root is not a FrameLayout.
        FrameLayout layout = (FrameLayout) broadcastHelper.root;
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }
}
