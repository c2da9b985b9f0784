/*
 * RecyclerView holder for one item view. Its item binding field starts null, since the constructor
 * does not set it.
 */
package app.core;

import android.view.View;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public MediaItemBinding item;

    public ItemViewHolder(View view) {
        super(view);
    }
}
