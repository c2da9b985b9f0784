package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one suggestion chip of the AI chat screen (item_chip_question.xml). binding keeps the
 * chip's views: first the root, second the question text.
 */
public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public final ReviewAdapter adapter;
    public final TaggedHolder2 binding;

    public ChipViewHolder(ReviewAdapter adapter, TaggedHolder2 binding) {
        super((View) binding.first);
        this.adapter = adapter;
        this.binding = binding;
    }
}
