/*
 * A RecyclerView view holder that uses the binding's root as its item view, cast to
 * ConstraintLayout, and keeps both the binding and a click handler. The cast throws
 * ClassCastException if the root is a different view type.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TaggedHolder binding;
    public final Applier onImageClick;

    public ImageViewHolder(TaggedHolder taggedHolder, AiChatClickHandler handler) {
        super((ConstraintLayout) taggedHolder.getRoot());
        this.binding = taggedHolder;
        this.onImageClick = handler;
    }
}
