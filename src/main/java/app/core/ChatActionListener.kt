package app.core

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity

/**
 * AiChatActivity's callbacks for an answer row (ChatMessageViewHolder): kind 2 the support button
 * (shown when an answer names an e-mail address) opens a feedback mail; kind 3 runs on every step
 * of an answer's word fade and keeps the newest row in view.
 */
class ChatActionListener(private val kind: Int, private val activity: AiChatActivity) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            FileUtils.sendFeedbackEmail(activity, activity.getString(R.string.feedback))
        } else {
            val list = (activity.binding as ActivityAiChatBinding).rvChat
            val count = activity.messageAdapter.itemCount
            if (count > 0 && !list.canScrollVertically(1)) {
                list.scrollToPosition(count - 1)
            }
        }
    }
}
