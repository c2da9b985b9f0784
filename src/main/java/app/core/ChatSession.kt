package app.core

/**
 * The AI help chat kept for the app's lifetime, so reopening AiChatActivity restores it:
 * the rows, the follow-up suggestions and a message still waiting for its answer when the
 * screen's view model was cleared (AssistantViewModel.onCleared; AiChatActivity sends it again).
 */
object ChatSession {
    @JvmStatic
    var items: List<AnimationState> = emptyList()

    @JvmStatic
    var log: List<String> = emptyList()

    @JvmStatic
    var input: String? = null

    @JvmStatic
    fun clearInput(value: String?) {
        input = value
    }
}
