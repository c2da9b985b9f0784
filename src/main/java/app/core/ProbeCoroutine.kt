package app.core

import com.obrinex.gemini_ai.GoogleGeminiAi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * AssistantViewModel's own blocks. Kind 1 sets up the Gemini client (AssistantViewModel.gemini,
 * answers coming back through DispatchWrapper) and its remote Q&A file; statusState is
 * LoadingState while that runs, then true when the file is ready, else SharedInstance (so
 * AiChatActivity.onTimerTick tries again). Kind 0 tidies up after AiChatActivity stopped a
 * request: the loading row goes and the view model no longer counts as waiting.
 */
class ProbeCoroutine(
    private val viewModel: AssistantViewModel,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        if (kind == 0) {
            vm.itemsState.value = (vm.itemsState.value as List<AnimationState>).filter { it.type != 3 }
            vm.enabledState.value = false
            vm.busyState.value = false
            return
        }
        vm.statusState.value = LoadingState
        if (vm.gemini == null) {
            vm.gemini = GoogleGeminiAi(DispatchWrapper(9, vm))
        }
        val apiKey = PaywallConfigs.getGenAiSdkValue()
        val ready = apiKey.isNotBlank() && vm.initializeRemote(apiKey) == true
        vm.statusState.value = if (ready) true else SharedInstance.INSTANCE
    }
}
