package app.core;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the AI chat list while the bot is answering (item_chat_loading): the binding, the main
 * handler its ticker is posted on, the number of ticks shown so far, the pending ticker and the
 * running text animator (both null when stopped).
 */
public final class LoadingHolder extends RecyclerView.ViewHolder {
    public final ItemChatLoadingBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int tickCount;
    public Runnable tickRunnable;
    public ValueAnimator animator;

    public LoadingHolder(ItemChatLoadingBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
