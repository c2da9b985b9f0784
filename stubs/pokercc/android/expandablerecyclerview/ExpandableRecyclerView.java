// Stand-in for pokercc.android.expandablerecyclerview.ExpandableRecyclerView (pokercc ExpandableRecyclerView
// library, no Maven coordinates). A RecyclerView that shows an ExpandableAdapter's groups and children;
// t0() and s0() are the two members the app's item decoration calls, under the names it uses.
package pokercc.android.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The adapter set on this list, which must be an ExpandableAdapter. */
    public ExpandableAdapter<?> t0() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof ExpandableAdapter)) {
            throw new IllegalStateException("ExpandableRecyclerView needs an ExpandableAdapter, has " + adapter);
        }
        return (ExpandableAdapter<?>) adapter;
    }

    /** The laid-out view holder of the header of groupPosition, or null when it is not on screen. */
    public ViewHolder s0(int groupPosition) {
        ExpandableAdapter<?> adapter = t0();
        if (groupPosition < 0 || groupPosition >= adapter.getGroupCount()) {
            return null;
        }
        return findViewHolderForAdapterPosition(adapter.flatPositionOfGroup(groupPosition));
    }
}
