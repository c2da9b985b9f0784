package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one tab card (AdEvent binding) in the tab overview's LibraryAdapter (type 0). */
public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final LibraryAdapter adapter;
    public final AdEvent binding;

    public TabViewHolder(LibraryAdapter adapter, AdEvent binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
