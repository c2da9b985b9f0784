package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted by ChatAdapter once the loading row is laid out: the filler below it takes the list
 * height left after the rows before it (spacingBefore) and the row's own content, or is hidden
 * when nothing is left.
 */
public final class LoadingAnimationRunnable implements Runnable {
    public final LoadingHolder holder;
    public final int height;
    public final int spacingBefore;

    public LoadingAnimationRunnable(LoadingHolder holder, int height, int spacingBefore) {
        this.holder = holder;
        this.height = height;
        this.spacingBefore = spacingBefore;
    }

    @Override
    public final void run() {
        ItemChatLoadingBinding binding = this.holder.binding;
        View dummyView = binding.dummyView;
        int filler = dummyView.getVisibility() == View.VISIBLE ? dummyView.getHeight() : 0;
        int contentHeight = binding.root.getHeight() - filler;
        int left = this.height - this.spacingBefore - contentHeight;
        if (left > 0) {
            ViewGroup.LayoutParams layoutParams = dummyView.getLayoutParams();
            layoutParams.height = left;
            dummyView.setLayoutParams(layoutParams);
            dummyView.setVisibility(View.VISIBLE);
        } else {
            dummyView.setVisibility(View.GONE);
        }
    }
}
