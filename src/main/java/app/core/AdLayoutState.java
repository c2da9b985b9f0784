package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of EcoListAppLiteView: one row per app, inflated from the item layout that the view's
 * attributes name; a row fills whichever of the icon, title, headline, rating and size views the
 * layout holds and opens the app's store page when clicked.
 */
public final class AdLayoutState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int layoutId;
    public String type;
    public final LazyValue2<List<ListAppLiteAd.App>> items = new LazyValue2<>(ArrayList::new);

    public AdLayoutState(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final int getItemCount() {
        return this.items.getValue().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListAppLiteAd.App app = this.items.getValue().get(position);
        View row = holder.itemView;
        ImageView icon = row.findViewById(R.id.ivIcon);
        if (icon != null && app.icon != null) {
            ViewUtils.loadImage(icon, app.icon);
        }
        setText(row, R.id.tvTitle, app.title);
        setText(row, R.id.tvHeadline, app.headline);
        setText(row, R.id.tvRate, String.valueOf(app.rating));
        setText(row, R.id.tvSize, app.size);
        row.setOnClickListener(v -> {
            if (app.googlePlayLink != null && app.googlePlayLink.length() > 0) {
                UrlOpener.openUrl(v.getContext(), app.googlePlayLink);
            }
        });
    }

    private static void setText(View row, int id, String text) {
        TextView view = row.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
