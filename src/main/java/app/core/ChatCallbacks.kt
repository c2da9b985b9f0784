package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity

/**
 * An answer was rated in the chat (FeedbackClickListener): index 0 thumbs up, 1 thumbs down. The
 * row keeps the rating and the row is drawn again with the "rated" state.
 */
class ChatCallbacks(private val kind: Int, private val activity: AiChatActivity) : (AnimationState, Int) -> Unit {
    override fun invoke(state: AnimationState, index: Int) {
        state.isRated = true
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = Analytics(2)
        }
        Analytics.secondaryInstance?.logEvent(if (index == 0) "Chatbot_Feedback_Like" else "Chatbot_Feedback_Dislike")
        val position = activity.messageAdapter.items.indexOf(state)
        if (position >= 0) {
            activity.messageAdapter.notifyItemChanged(position)
        }
    }
}
