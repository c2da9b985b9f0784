package app.core

import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity

/**
 * Watches the chat's input bar: when its height changes (a longer message, the keyboard), the
 * newest row is scrolled back into view.
 */
class LayoutListener(private val kind: Int, private val activity: AiChatActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (bottom - top == oldBottom - oldTop) return
        val count = activity.messageAdapter.itemCount
        if (count > 0) {
            (activity.binding as ActivityAiChatBinding).rvChat.scrollToPosition(count - 1)
        }
    }
}
