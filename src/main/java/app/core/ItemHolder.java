/*
 * RecyclerView view holder that wraps an item view as given; VIEW_TYPE is 0.
 */
package app.core;

import android.view.View;

public final class ItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
