/*
 * RecyclerView adapter that shows a list of strings as chip rows, each with a click listener tied
 * to the adapter and to the row's text. The viewType field, fixed at construction, selects how
 * items are counted, bound and inflated. The shown constructor sets it to 0, which gives the plain
 * chip list. Items start as an empty ArrayList that callers fill through the public items field.
 */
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

public final class ReviewAdapter extends RecyclerView.Adapter {
    public final int viewType;
    /**
     * Holds the AiChatClickHandler given to the constructor, typed as Object.
     */
    public Object context;
    public List items;

    // ReviewAdapter(int viewType) (review and slide modes) moved to held/copies/app/core/ReviewAdapter.roles.java: nothing constructs them.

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
                // Mode 1 reports 400 positions per item: 3 items give 1200, and an empty list
                // gives 0.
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
                String item = (String) items.get(position);
                // A null entry in items throws here instead of reaching setText.
                Intrinsics.checkNotNull(item, "item");
                TaggedHolder2 binding = holder.binding;
                ((AppCompatTextView) binding.second).setText(item);
                ConstraintLayout container = (ConstraintLayout) binding.first;
                // The listener is built with code 1, the owning adapter and this row's string, so
                // a click carries the row's text.
                container.setOnClickListener(new ChipClickListener(1, holder.adapter, item));
                break;
            }

            // role(s) 1 (looping onboarding reviews) and default (slide images) moved to held/copies/app/core/ReviewAdapter.roles.java: nothing constructs them
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's own field, not on the viewType argument, so every row gets the
        // same layout.
        switch (this.viewType) {
            case 0:
            default: {
                // Inflated with attachToRoot set to false because RecyclerView attaches the row
                // itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chip_question, parent, false);
                AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_chip_text);
                // A layout without tv_chip_text fails at once, with the resource's full name in
                // the message.
                if (textView == null) {
                    String resName = view.getResources().getResourceName(R.id.tv_chip_text);
                    throw new NullPointerException("Missing required view with ID: ".concat(resName));
                }
                TaggedHolder2 binding = new TaggedHolder2((ConstraintLayout) view, textView, null, null, 29, false);
                return new ChipViewHolder(this, binding);
            }

            // role(s) 1 (looping onboarding reviews) and default (slide images) moved to held/copies/app/core/ReviewAdapter.roles.java: nothing constructs them
        }
    }
}
