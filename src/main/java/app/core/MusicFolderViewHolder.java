package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one music folder row of the library screen; binding is set right after creation. */
public final class MusicFolderViewHolder extends RecyclerView.ViewHolder {
    public FolderItemBinding binding;

    public MusicFolderViewHolder(View itemView) {
        super(itemView);
    }
}
