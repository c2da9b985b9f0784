package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of the music cast queue (layout_item_queue_music.xml). binding keeps the
 * row's views: first the root, second the duration text, third the row layout, fourth the name.
 */
public final class CastItemViewHolder extends RecyclerView.ViewHolder {
    public final MusicQueueAdapter adapter;
    public final TaggedHolder2 binding;

    public CastItemViewHolder(MusicQueueAdapter adapter, TaggedHolder2 binding) {
        super((View) binding.first);
        this.adapter = adapter;
        this.binding = binding;
    }
}
