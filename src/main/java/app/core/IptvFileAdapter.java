package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The saved playlists of IptvActivity, one row each (name and address). A tap runs onItemClick with
 * the playlist; a long press runs onMoreClick with the row and the playlist.
 */
public final class IptvFileAdapter extends RecyclerView.Adapter<IptvFileAdapter.Holder> {
    public final IptvActivity activity;
    public final List items;
    public Function1 onItemClick;
    public Function2 onMoreClick;

    public IptvFileAdapter(IptvActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public final void setOnItemClick(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnMoreClick(Function2 onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_iptv_channel, parent, false);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        IptvChannel channel = (IptvChannel) this.items.get(position);
        holder.name.setText(channel.getName());
        holder.address.setText(channel.getUrl());
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && this.onItemClick != null) {
                this.onItemClick.invoke(this.items.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION || this.onMoreClick == null) {
                return false;
            }
            this.onMoreClick.invoke(v, this.items.get(at));
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView address;

        public Holder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.txt_name);
            this.address = itemView.findViewById(R.id.txt_address);
        }
    }
}
