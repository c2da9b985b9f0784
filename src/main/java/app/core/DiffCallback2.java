/*
 * DiffUtil callback over two lists whose element type is chosen by kind: 0 FolderItem, 1
 * MusicFolderItem, any other value PlaylistItem. DiffUtil first uses areItemsTheSame to pair old
 * and new entries as the same item. It then uses areContentsTheSame on those pairs to decide
 * whether the shown row needs rebinding. The list sizes are reported the same way for every kind,
 * so kind matters only to the two comparisons and to the casts they make.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DiffCallback2 extends DiffUtil.Callback {

    /**
     * Must match the real element type of both lists, otherwise the casts below throw a
     * ClassCastException on the first comparison.
     */
    public final int kind;
    public final List oldList;
    public final List newList;

    /**
     * In every branch a null list is rejected at once with a Kotlin null-parameter exception,
     * before any field is set.
     */
    public DiffCallback2(List list, List list2, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "oldList");
                Intrinsics.checkNotNullParameter(list2, "newList");
                this.oldList = list;
                this.newList = list2;
                break;
            case 1:
                Intrinsics.checkNotNullParameter(list, "oldList");
                Intrinsics.checkNotNullParameter(list2, "newList");
                this.oldList = list;
                this.newList = list2;
                break;
            default:
                Intrinsics.checkNotNullParameter(list, "oldList");
                Intrinsics.checkNotNullParameter(list2, "newList");
                this.oldList = list;
                this.newList = list2;
                break;
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        switch (kind) {
            case 0: {
                FolderItem oldItem = (FolderItem) this.oldList.get(oldPosition);
                FolderItem newItem = (FolderItem) this.newList.get(newPosition);
                // Only the path, the child count and the selection are compared, so a folder whose
                // children changed but kept the same count counts as unchanged.
                return Intrinsics.areEqual(oldItem.path, newItem.path) && oldItem.items.size() == newItem.items.size() && oldItem.selected == newItem.selected;
            }
            case 1: {
                MusicFolderItem oldItem = (MusicFolderItem) this.oldList.get(oldPosition);
                MusicFolderItem newItem = (MusicFolderItem) this.newList.get(newPosition);
                return Intrinsics.areEqual(oldItem.path, newItem.path) && oldItem.items.size() == newItem.items.size() && oldItem.selected == newItem.selected;
            }
            default: {
                PlaylistItem oldItem = (PlaylistItem) this.oldList.get(oldPosition);
                PlaylistItem newItem = (PlaylistItem) this.newList.get(newPosition);
                // Playlist entries have no child count, so only the path and the selection decide.
                return Intrinsics.areEqual(oldItem.path, newItem.path) && oldItem.selected == newItem.selected;
            }
        }
    }

    // Items match by id when both have one (-1 means none), otherwise by path.
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (kind) {
            case 0: {
                FolderItem oldItem = (FolderItem) this.oldList.get(oldItemPosition);
                FolderItem newItem = (FolderItem) this.newList.get(newItemPosition);
                long oldId = oldItem.id;
                // For example, old id 7 and new id -1 skips the id test and falls through to the
                // path comparison.
                if (oldId != -1L) {
                    long newId = newItem.id;
                    if (newId != -1L) {
                        return oldId == newId;
                    }
                }
                return Intrinsics.areEqual(oldItem.path, newItem.path);
            }
            case 1: {
                MusicFolderItem oldItem = (MusicFolderItem) this.oldList.get(oldItemPosition);
                MusicFolderItem newItem = (MusicFolderItem) this.newList.get(newItemPosition);
                long oldId = oldItem.id;
                if (oldId != -1L) {
                    long newId = newItem.id;
                    if (newId != -1L) {
                        return oldId == newId;
                    }
                }
                return Intrinsics.areEqual(oldItem.path, newItem.path);
            }
            default: {
                // For PlaylistItem the id is never read, and matching rests only on the path.
                return Intrinsics.areEqual(
                        ((PlaylistItem) this.oldList.get(oldItemPosition)).path,
                        ((PlaylistItem) this.newList.get(newItemPosition)).path);
            }
        }
    }

    @Override
    public final int getNewListSize() {
        // Every kind returns the same size; the branches differ in nothing.
        switch (kind) {
            case 0:
                return this.newList.size();
            case 1:
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    @Override
    public final int getOldListSize() {
        // As with the new list, kind does not affect the reported size.
        switch (kind) {
            case 0:
                return this.oldList.size();
            case 1:
                return this.oldList.size();
            default:
                return this.oldList.size();
        }
    }

}
