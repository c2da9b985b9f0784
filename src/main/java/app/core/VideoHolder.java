package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A tutorial video row in the AI chat (ChatAdapter view type 5): binding holds the root, the player
 * container, the thumbnail and the touch overlay; a tap hands the video id to onVideoClick.
 */
public final class VideoHolder extends RecyclerView.ViewHolder {
    public final TaggedHolder2 binding;
    public final LifecycleOwner lifecycle;
    public final Applier onVideoClick;

    public VideoHolder(TaggedHolder2 binding, LifecycleOwner lifecycle, Applier onVideoClick) {
        super((View) binding.first);
        this.binding = binding;
        this.lifecycle = lifecycle;
        this.onVideoClick = onVideoClick;
    }
}
