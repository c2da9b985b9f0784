// Stand-in for the adapter base of the pokercc ExpandableRecyclerView library (no Maven coordinates).
// Lays groups out as a flat list: each group's header, followed by its children while it is expanded.
package pokercc.android.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** View type of group headers; children use CHILD_VIEW_TYPE. */
    public static final int GROUP_VIEW_TYPE = 0;
    public static final int CHILD_VIEW_TYPE = 1;

    private final Set<Integer> expandedGroups = new HashSet<>();

    public abstract int getGroupCount();

    public abstract int childCountOf(int groupPosition);

    public abstract VH onCreateGroupViewHolder(ViewGroup parent);

    public abstract VH onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(VH holder, int groupPosition, boolean expanded);

    public abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition);

    /** A view holder of this adapter's rows. */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    /** Where a row sits: its group, and its child index in that group (-1 for the group header). */
    public static final class Position {
        public final int groupPosition;
        public final int childPosition;

        public Position(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }
    }

    /** The group and child of the row that holder shows. */
    public static Position positionOf(ViewHolder holder) {
        RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
        if (!(adapter instanceof ExpandableAdapter)) {
            throw new IllegalStateException("holder is not bound by an ExpandableAdapter");
        }
        return ((ExpandableAdapter<?>) adapter).positionAt(holder.getBindingAdapterPosition());
    }

    public boolean isExpanded(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        if (expandedGroups.add(groupPosition)) {
            int start = flatPositionOfGroup(groupPosition);
            notifyItemChanged(start);
            notifyItemRangeInserted(start + 1, childCountOf(groupPosition));
        }
    }

    public void collapseGroup(int groupPosition) {
        if (expandedGroups.remove(groupPosition)) {
            int start = flatPositionOfGroup(groupPosition);
            notifyItemChanged(start);
            notifyItemRangeRemoved(start + 1, childCountOf(groupPosition));
        }
    }

    public void toggleGroup(int groupPosition) {
        if (isExpanded(groupPosition)) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
    }

    int flatPositionOfGroup(int groupPosition) {
        int flat = 0;
        for (int g = 0; g < groupPosition; g++) {
            flat += 1 + (isExpanded(g) ? childCountOf(g) : 0);
        }
        return flat;
    }

    public Position positionAt(int flatPosition) {
        int flat = 0;
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            if (flatPosition == flat) {
                return new Position(g, -1);
            }
            int children = isExpanded(g) ? childCountOf(g) : 0;
            if (flatPosition <= flat + children) {
                return new Position(g, flatPosition - flat - 1);
            }
            flat += 1 + children;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition + " of " + flat);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            count += 1 + (isExpanded(g) ? childCountOf(g) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return positionAt(position).childPosition < 0 ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == GROUP_VIEW_TYPE ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Position p = positionAt(position);
        if (p.childPosition < 0) {
            onBindGroupViewHolder(holder, p.groupPosition, isExpanded(p.groupPosition));
        } else {
            onBindChildViewHolder(holder, p.groupPosition, p.childPosition);
        }
    }
}
