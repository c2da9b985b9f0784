// Roles moved out of app/core/DiffCallback.java (out of every build): mode 1 (MediaItem2 lists diffed by id, visible,
// index; MediaItem2 has none of these fields), a dead app role: the only builder, OnboardRouterAdapter.kt, passes mode 0.
// Its two list-size branches stay in DiffCallback.java (they compile); the unreachable branches now throw.
package app.core;

final class DiffCallbackRoles {
    // ---- Mode 1 areContentsTheSame branch (MediaItem2 id, visible, index) (lines 43-45) ----
            MediaItem2 oldItem = (MediaItem2)this.items.get(oldItemPosition);
            MediaItem2 newItem = (MediaItem2)((ArrayList)this.otherItems).get(newItemPosition);
            return Intrinsics.areEqual(oldItem.id, newItem.id) && oldItem.visible == newItem.visible && oldItem.index == newItem.index;
    // ---- Mode 1 areItemsTheSame branch (MediaItem2 ids) (lines 73-74) ----
            // Other modes match items by id alone.
            return Intrinsics.areEqual(((MediaItem2)this.items.get(oldItemPosition)).id, ((MediaItem2)((ArrayList)this.otherItems).get(newItemPosition)).id);
}
