package app.core;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import pokercc.android.expandablerecyclerview.ExpandableAdapter;
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

/**
 * Item animator of the FAQ lists: on expand the answer rows slide down from under their question
 * while they fade in, on collapse they slide back up while they fade out; moves of the rows below
 * are DefaultItemAnimator's. Headers are rebound without a cross-fade. The second constructor
 * argument is the default-argument mask of the decompiled call: 2 means the duration was left at
 * its default, which is DefaultItemAnimator's.
 */
public final class ExpandItemAnimator extends DefaultItemAnimator {
    public final ExpandableRecyclerView recyclerView;

    public ExpandItemAnimator(ExpandableRecyclerView recyclerView, int defaults) {
        this.recyclerView = recyclerView;
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == ExpandableAdapter.CHILD_VIEW_TYPE) {
            View view = holder.itemView;
            view.setTranslationY(-view.getHeight());
            view.animate().translationY(0.0f).setDuration(getAddDuration()).start();
        }
        return super.animateAdd(holder);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == ExpandableAdapter.CHILD_VIEW_TYPE) {
            View view = holder.itemView;
            view.animate().translationY(-view.getHeight()).setDuration(getRemoveDuration()).start();
        }
        return super.animateRemove(holder);
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(0.0f);
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(0.0f);
    }
}
