package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps ChatSession in step with AssistantViewModel while the view model lives: kind 0 the chat
 * rows (itemsState), kind 1 the follow-up suggestions (logState).
 */
class ObserveCoroutine(
    private val viewModel: AssistantViewModel,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            viewModel.itemsState.collect { ChatSession.items = it as List<AnimationState> }
        } else {
            viewModel.logState.collect { ChatSession.log = it as List<String> }
        }
    }
}
