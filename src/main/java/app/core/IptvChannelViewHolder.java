package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of LibraryAdapter type 3 (IPTV channel list); the adapter sets binding right after
 * building it.
 */
public final class IptvChannelViewHolder extends RecyclerView.ViewHolder {
    public IptvChannelItemBinding binding;

    public IptvChannelViewHolder(View itemView) {
        super(itemView);
    }
}
