package app.core;

import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import pokercc.android.expandablerecyclerview.ExpandableAdapter;

/**
 * Adapter of a FAQ list: each FaqItem is a group whose header shows its title and whose children
 * are its answers. Tapping a question expands or collapses its answers; section titles have no
 * answers and do not react. Answers keep their spans, so links in them are clickable.
 */
public final class FaqAdapter extends ExpandableAdapter<FaqAdapter.FaqHolder> {
    public final ArrayList items;

    public FaqAdapter(ArrayList items) {
        this.items = items;
    }

    /** Holds the binding of a question row or of an answer row. */
    public static final class FaqHolder extends ExpandableAdapter.ViewHolder {
        public final ViewBinding binding;

        public FaqHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final FaqItem itemAt(int groupPosition) {
        return (FaqItem) this.items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.items.size();
    }

    @Override
    public int childCountOf(int groupPosition) {
        return itemAt(groupPosition).answers.size();
    }

    @Override
    public FaqHolder onCreateGroupViewHolder(ViewGroup parent) {
        final FaqHolder holder = new FaqHolder(ItemFaqQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getBindingAdapterPosition() < 0) {
                    return;
                }
                int groupPosition = ExpandableAdapter.positionOf(holder).groupPosition;
                if (!itemAt(groupPosition).isSection) {
                    toggleGroup(groupPosition);
                }
            }
        });
        return holder;
    }

    @Override
    public FaqHolder onCreateChildViewHolder(ViewGroup parent) {
        FaqHolder holder = new FaqHolder(ItemFaqAnswerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        ((ItemFaqAnswerBinding) holder.binding).tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        return holder;
    }

    @Override
    public void onBindGroupViewHolder(FaqHolder holder, int groupPosition, boolean expanded) {
        ItemFaqQuestionBinding binding = (ItemFaqQuestionBinding) holder.binding;
        FaqItem item = itemAt(groupPosition);
        binding.tvQuestion.setText(item.title);
        binding.tvQuestion.setTypeface(null, item.isSection ? Typeface.BOLD : Typeface.NORMAL);
        binding.ivArrow.setVisibility(item.isSection ? View.GONE : View.VISIBLE);
        binding.ivArrow.setRotation(expanded ? 180.0f : 0.0f);
    }

    @Override
    public void onBindChildViewHolder(FaqHolder holder, int groupPosition, int childPosition) {
        ((ItemFaqAnswerBinding) holder.binding).tvAnswer.setText((CharSequence) itemAt(groupPosition).answers.get(childPosition));
    }
}
