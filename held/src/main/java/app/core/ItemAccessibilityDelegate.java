/*
 * Adds collection info to an item's accessibility node after the wrapped delegate has filled it
 * in, with the count taken from the item types in the owner's grid state.
 */
package app.core;

import android.view.View;

/**
 * Sets the collection info of an item, not counting the items of type 2 or 3 before it.
 */
public final class ItemAccessibilityDelegate extends AccessibilityDelegateBase {
    public final GridOwner owner;
    public final int itemCount;
    public final boolean multiSelect;

    public ItemAccessibilityDelegate(GridOwner owner, int itemCount, boolean multiSelect){
        super();
        this.owner = owner;
        this.itemCount = itemCount;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View itemView, NodeInfoWrapper nodeInfo) {
        originalDelegate.onInitializeAccessibilityNodeInfo(itemView, nodeInfo.info);
        GridState state = owner.state;
        int count = itemCount;
        // For example, itemCount 4 with types 1, 2, 3, 1 leaves count at 2, and itemCount 0 gives
        // 0.
        for (int i = 0; i < itemCount; i++) {
            if (state.itemTypes.typeAt(i) == 2 || state.itemTypes.typeAt(i) == 3)
                count--;
        }
        // multiSelect and the view's current selected state pass straight through.
        nodeInfo.setCollectionInfo(CollectionInfoFactory.create(count, 1, 1, 1, multiSelect, itemView.isSelected()));
    }
}
