package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * AiChatActivity's observers of its AssistantViewModel, started by AiChatContinuation kind 2:
 * kind 0 the rows (into the chat list, AiChatContinuation kind 0), kind 1 the follow-up
 * suggestions (AiChatContinuation kind 1), kinds 2 and 3 the waiting and busy flags (the send
 * button).
 */
class AiChatLaunchBlock(
    private val activity: AiChatActivity,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.viewModel
        when (kind) {
            0 -> vm.items.collectLatest(AiChatContinuation(activity, null, 0) as suspend (List<AnimationState>) -> Unit)
            1 -> vm.log.collectLatest(AiChatContinuation(activity, null, 1) as suspend (List<String>) -> Unit)
            2 -> vm.enabled.collect { activity.updateSendButton() }
            else -> vm.busy.collect { activity.updateSendButton() }
        }
    }
}
