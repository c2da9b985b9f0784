/*
 * Extension functions on AssistantViewModel run one Gemini chat request and turn each failure into
 * an assistant reply in the chat list. chatWithGemini checks for a model and API key, then builds
 * the system instruction from a remote or local prompt. It loads the QA manager's cache, converts
 * the accepted UI rows into user/model history and passes all of it to model.chat. Every failure
 * path posts showError on the main dispatcher; showError swaps the loading row for the message.
 * ChatRequestCoroutine wraps these as a suspend block that either chats or reports a connection
 * error, chosen by its kind.
 */
package app.core

import com.obrinex.gemini_ai.model.GeminiChatMessage
import com.obrinex.screenmirroring.casttotv.miracast.R
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Formats the connection-error text with both the input and the attempt number, then shows it
 * through showError on the main dispatcher.
 */
internal fun AssistantViewModel.reportConnectionError(input: String, attempt: Int) {
    val errorMsg = application.getString(R.string.ai_chat_error_connection, input, attempt)
    viewModelScope.launch(Dispatchers.Main) {
        showError(errorMsg)
    }
}

/**
 * load() runs before value is read, so initializeRemoteFile gets the loaded cache; the result is
 * null when gemini is null, otherwise whatever initializeRemoteFile returns.
 */
internal suspend fun AssistantViewModel.initializeRemote(input: String): Boolean? {
    val manager = qaManager
    manager.load()
    val cache = manager.value
    return gemini?.initializeRemoteFile(application.applicationContext, input, cache)
}

internal suspend fun AssistantViewModel.chatWithGemini(input: String) {
    try {
        val apiKey = PaywallConfigs.getGenAiSdkValue()
        val model = gemini
        // A missing model or a blank key ends the request with the init error, so chat is never
        // reached.
        if (model == null || apiKey.isBlank()) {
            val error = application.getString(R.string.ai_chat_error_init)
            viewModelScope.launch(
                Dispatchers.Main
            ) { showError(error) }
            return
        }

        val remoteConfig = PaywallConfigs.getRemoteConfig()
        // A null remote config and an empty gen_sdk_prompt both fall back to readPrompt;
        // fillPrompt then fills the text before it becomes the system instruction.
        val remotePrompt = (remoteConfig?.getString("gen_sdk_prompt") ?: "").ifEmpty { AssistantViewModel.readPrompt(this) }

        model.systemInstructionText = AssistantViewModel.fillPrompt(this, remotePrompt)

        val manager = qaManager
        manager.load()
        val cache = manager.value

        val currentUiItems = itemsState.value

        // Only rows with status 1 enter the history; rows with isUser get role "user" and every
        // other row gets "model".
        val validHistory = ChatHistory.prepare(currentUiItems.filter { it.status == 1 })
            .map { GeminiChatMessage(if (it.isUser) "user" else "model", it.text) }

        model.chat(apiKey, cache, validHistory, input)

    } catch (e: Exception) {
        // Any exception ends up as "Error: " plus its localized message, or "Please try again"
        // when that message is null.
        viewModelScope.launch(
            Dispatchers.Main
        ) { showError("Error: ${e.localizedMessage ?: "Please try again"}") }
    }
}

/**
 * Ends a request with [message] as the assistant's answer: the loading row is replaced by it and
 * the view model no longer counts as waiting.
 */
internal fun AssistantViewModel.showError(message: String) {
    // Rows of type 3 are removed and each row flagged latest is rewritten with withLatest(false,
    // 0), so the appended message ends up as the only latest row.
    val rows = itemsState.value.filter { it.type != 3 }.map { if (it.isLatest) it.withLatest(false, 0) else it }
    itemsState.value = rows + AnimationState(message, false, 1, isLatest = true)
    enabledState.value = false
}

/**
 * The view model's request blocks: kind 2 asks Gemini about [text] (ListLoadCoroutine); the
 * (message, code) form reports a failed Gemini request (DispatchWrapper.onErrorGeminiAi).
 */
class ChatRequestCoroutine private constructor(
    private val viewModel: AssistantViewModel,
    private val text: String,
    private val code: Int,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation is ignored and code is fixed at 0; this form is the only one that can carry
     * kind 2.
     */
    constructor(viewModel: AssistantViewModel, text: String, completion: Continuation<*>?, kind: Int) :
        this(viewModel, text, 0, kind)

    /**
     * Kind -1 sends invoke down the connection-error branch with message and code.
     */
    constructor(viewModel: AssistantViewModel, message: String, code: Int, completion: Continuation<*>?) :
        this(viewModel, message, code, -1)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 2 reports a connection error.
        if (kind == 2) {
            viewModel.chatWithGemini(text)
        } else {
            viewModel.reportConnectionError(text, code)
        }
    }
}
