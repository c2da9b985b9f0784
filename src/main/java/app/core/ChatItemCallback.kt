package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity

/**
 * Told by ChatAdapter when an answer row finished showing its text: whether a filler was shown
 * below it and its height. The view model stores that on the row and adds the answer's image,
 * video and call to action (AssistantViewModel.updateItem).
 */
class ChatItemCallback(private val kind: Int, private val activity: AiChatActivity) {
    fun onComplete(state: AnimationState, fits: Boolean, fillHeight: Int) {
        activity.viewModel.updateItem(state, fits, fillHeight)
    }
}
