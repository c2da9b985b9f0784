package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Click on a tab card of the tab overview: which 0 is the card itself (the adapter's first
 * callback, selecting the tab), 1 its close button (the second callback, closing it). The card's
 * current adapter position is passed; a holder no longer bound is ignored.
 */
public final class TabClickListener implements View.OnClickListener {
    public final LibraryAdapter adapter;
    public final TabViewHolder holder;
    public final int which;

    public TabClickListener(LibraryAdapter adapter, TabViewHolder holder, int which) {
        this.adapter = adapter;
        this.holder = holder;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object callback = this.which == 0 ? this.adapter.host : this.adapter.loadJob;
        if (callback instanceof Function1) {
            ((Function1) callback).invoke(position);
        }
    }
}
