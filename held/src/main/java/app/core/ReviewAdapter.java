package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.ItemAutoScrollModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * One adapter serving three layouts, chosen by viewType at construction: 0 is chips, 1 is looping
 * reviews, and any other value is slide images.
 */
public final class ReviewAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public Object context;
    public List items;

    /**
     * Leaves items and context null; both must be assigned before counting or binding. Modes other
     * than 0 cast context to Context.
     */
    public ReviewAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Always chip mode. Here context holds the click handler and is never cast to Context.
     */
    public ReviewAdapter(AiChatClickHandler context) {
        this.viewType = 0;
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0: {
                return items.size();
            }
            case 1: {
                List list = items;
                // The review list repeats 400 times so scrolling seems endless. Example: 5 reviews
                // give 2000 positions.
                return list.isEmpty() ? 0 : list.size() * 400;
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0: {
                ChipViewHolder holder = (ChipViewHolder) viewHolder;
                // Chip and slide positions index items directly, so the list must not shrink
                // between counting and binding.
                String item = (String) items.get(position);
                Intrinsics.checkNotNull(item, "item");
                SampleTable binding = holder.binding;
                ((AppCompatTextView) binding.second).setText(item);
                ConstraintLayout container = (ConstraintLayout) binding.first;
                // A new listener is set on every bind, so a recycled holder never keeps an old
                // item.
                container.setOnClickListener(new ChipClickListener(1, holder.adapter, item));
                break;
            }

            case 1: {
                ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
                List list = items;
                // Wraps the position back into the list. Example: position 1203 with 5 reviews
                // gives item 3. An empty list counts as 0, so this never runs.
                ReviewItem item = (ReviewItem) list.get(list.isEmpty() ? 0 : position % list.size());
                Intrinsics.checkNotNull(item, "item");
                LayoutLoadFailBinding binding = holder.binding;
                ((AppCompatTextView) binding.second).setText(item.title);
                ((AppCompatTextView) binding.third).setText(item.body);
                break;
            }

            default: {
                SlideViewHolder holder = (SlideViewHolder) viewHolder;
                ItemAutoScrollModel item = (ItemAutoScrollModel) items.get(position);
                Intrinsics.checkNotNull(item, "item");
                MediaRouteSession binding = holder.binding;
                AppCompatImageView imageView = (AppCompatImageView) binding.second;
                int resId = item.getResId();
                TouchFeedbackUtil.setImage(imageView, resId);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's own viewType and ignores the parameter, so every row uses one
        // layout.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chip_question, parent, false);
                AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_chip_text);
                if (textView == null) {
                    String resName = view.getResources().getResourceName(R.id.tv_chip_text);
                    // A missing child fails at once with an exception naming the resource, instead
                    // of failing later during binding.
                    throw new NullPointerException("Missing required view with ID: ".concat(resName));
                }
                Object tag = SampleTable.queryInfoGenerator;
                SampleTable binding = new SampleTable(29, (ConstraintLayout) view, textView);
                return new ChipViewHolder(this, binding);
            }

            case 1: {
                Context context = (Context) this.context;
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_onboard_review, parent, false);
                ConstraintLayout root = (ConstraintLayout) view;
                int id = R.id.txt_content;
                // id tracks the lookup in progress, so the exception below names the view that was
                // missing.
                AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = R.id.txt_name;
                    AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (name != null) {
                        LayoutLoadFailBinding binding = new LayoutLoadFailBinding(root, content, name);
                        ViewGroup.LayoutParams params = root.getLayoutParams();
                        // Each review card is 88% of the screen width. Example: 1080 px gives 950
                        // px.
                        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
                        root.setLayoutParams(params);
                        ReviewViewHolder holder = new ReviewViewHolder(root);
                        holder.binding = binding;
                        return holder;
                    }
                }
                String resName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resName));
            }

            default: {
                Context context = (Context) this.context;
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_silde_scroll, parent, false);
                AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img);
                if (img == null) {
                    // The slide layout has a single required child, so a missing image fails here
                    // during creation.
                    String resName = view.getResources().getResourceName(R.id.img);
                    throw new NullPointerException("Missing required view with ID: ".concat(resName));
                }
                FrameLayout root = (FrameLayout) view;
                MediaRouteSession binding = new MediaRouteSession(0, root, img);
                SlideViewHolder holder = new SlideViewHolder(root);
                holder.binding = binding;
                return holder;
            }
        }
    }
}
