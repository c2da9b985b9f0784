package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one photo/video folder row of the library screen; binding is set right after creation. */
public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public FolderItemBinding binding;

    public FolderViewHolder(View itemView) {
        super(itemView);
    }
}
