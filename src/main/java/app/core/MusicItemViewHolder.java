package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one track row of the music library list (item_music_library.xml); binding is set right after creation. */
public final class MusicItemViewHolder extends RecyclerView.ViewHolder {
    public ItemMusicLibraryBinding binding;

    public MusicItemViewHolder(View itemView) {
        super(itemView);
    }
}
