package app.core

import com.obrinex.gemini_ai.model.GeminiChatMessage
import com.obrinex.screenmirroring.casttotv.miracast.R
import kotlinx.coroutines.launch

internal fun AssistantViewModel.reportConnectionError(input: String, attempt: Int) {
    val errorMsg = application.getString(R.string.ai_chat_error_connection, input, attempt)
    // The message is formatted before launching, so its text includes the input and the attempt
    // number.
    Analytics.scopeOf(this).launch(CoroutineScopeKey.dispatcher) {
        showError(errorMsg)
    }
}

internal suspend fun AssistantViewModel.initializeRemote(input: String) {
    val manager = qaManager
    manager.load()
    val cache = manager.value
    gemini?.initializeRemoteFile(application.applicationContext, input, cache)
}

internal suspend fun AssistantViewModel.chatWithGemini(input: String) {
    try {
        val apiKey = PaywallConfigs.getGenAiSdkValue()
        val model = gemini
        // Fails fast with the init error, before any prompt or history work, when the model is
        // absent or the key is blank.
        if (model == null || apiKey.isBlank()) {
            val error = application.getString(R.string.ai_chat_error_init)
            Analytics.scopeOf(this).launch(
                CoroutineScopeKey.dispatcher
            ) { showError(error) }
            return
        }

        val remoteConfig = PaywallConfigs.getRemoteConfig()
        // An empty or absent remote prompt falls back to readPrompt().
        val remotePrompt = (remoteConfig?.getString("gen_sdk_prompt") ?: "").ifEmpty { readPrompt() }

        model.setSystemInstructionText(fillPrompt(remotePrompt))

        val manager = qaManager
        manager.load()
        val cache = manager.value

        val currentUiItems = _itemsState.value

        // Only items with status 1 become history, mapped to the "user" and "model" roles.
        val validHistory = ChatHistory.prepare(currentUiItems.filter { it.status == 1 })
            .map { GeminiChatMessage(if (it.isUser) "user" else "model", it.text) }

        model.chat(apiKey, cache, validHistory, input)

    } catch (e: Exception) {
        // A null localizedMessage shows "Error: Please try again".
        Analytics.scopeOf(this).launch(
            CoroutineScopeKey.dispatcher
        ) { showError("Error: ${e.localizedMessage ?: "Please try again"}") }
    }
}
