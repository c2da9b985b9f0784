package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import java.util.List;

/**
 * The media cast screen's queue (rclQueueMedia). The list is the screen's own queue, so the
 * selected flags CastUtilsKt.clearSelection sets show here after notifyItemChanged. A tap on a
 * row hands its position to the item click listener.
 */
public final class MediaQueueAdapter extends BaseRecyclerAdapter<MediaItem2, MediaQueueAdapter.Holder> {
    public final MediaCastActivity activity;
    public Applier onItemClickListener;

    public MediaQueueAdapter(MediaCastActivity activity, List list) {
        super(activity, list);
        this.activity = activity;
    }

    public final void setOnItemClickListener(Applier listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(this.activity).inflate(R.layout.layout_item_queue_music, parent, false);
        return new Holder(row);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        MediaItem2 item = this.items.get(position);
        holder.name.setText(FileUtils.INSTANCE.getFileNameWithoutExtension(item.path));
        // Photos (type other than 0) have no duration.
        holder.duration.setText(item.type == 0 ? FileUtils.INSTANCE.formatDuration(item.duration) : "");
        Glide.with(this.activity).load(item.path).into(holder.thumbnail);
        if (item.selected) {
            ViewUtils.setTextColorRes(holder.name, this.activity, R.color.color_4450FF);
            holder.itemView.setBackgroundColor(this.activity.getColor(R.color.color_294450FF));
        } else {
            ViewUtils.setTextColorRes(holder.name, this.activity, R.color.color_262626);
            holder.itemView.setBackground(this.activity.getDrawable(R.drawable.click_item_queue));
        }
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && this.onItemClickListener != null) {
                this.onItemClickListener.apply(index);
            }
        });
    }

    /** One row: card_view shows the thumbnail, name the file name, duration the length. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnail;
        public final AppCompatTextView name;
        public final AppCompatTextView duration;

        public Holder(View row) {
            super(row);
            this.thumbnail = row.findViewById(R.id.card_view);
            this.name = row.findViewById(R.id.name);
            this.duration = row.findViewById(R.id.duration);
        }
    }
}
