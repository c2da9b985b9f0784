/*
 * Runnable that scrolls the AI chat list of the given activity so the item at position sits at the
 * list's start. It reads the layout manager when run, not when built, and does nothing unless that
 * manager is a LinearLayoutManager.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;

public final class ScrollTask implements Runnable {
    /**
     * Every value of mode gives the same scroll, since case 0 and default run identical steps.
     */
    public final int mode;
    public final AiChatActivity activity;
    public final int position;

    public ScrollTask(AiChatActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Throws ClassCastException if the activity's binding is not an ActivityAiChatBinding.
                RecyclerView.LayoutManager layoutManager = ((ActivityAiChatBinding) this.activity.getBinding()).recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = null;
                // instanceof also fails for a null layout manager, so a list without one is left
                // unscrolled.
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    // Offset 0 puts the item flush with the start of the list.
                    linearLayoutManager.scrollToPositionWithOffset(this.position, 0);
                    return;
                }
                return;
            default:
                RecyclerView.LayoutManager layoutManager2 = ((ActivityAiChatBinding) this.activity.getBinding()).recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager2 = null;
                if (layoutManager2 instanceof LinearLayoutManager) {
                    linearLayoutManager2 = (LinearLayoutManager) layoutManager2;
                }
                if (linearLayoutManager2 != null) {
                    linearLayoutManager2.scrollToPositionWithOffset(this.position, 0);
                    return;
                }
                return;
        }
    }
}
