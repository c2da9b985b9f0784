package com.obrinex.gemini_ai

import com.obrinex.gemini_ai.model.GeminiResponse

/**
 * Receives the outcome of a GoogleGeminiAi request on the main thread: the parsed response, or an
 * error message with its code.
 */
interface GeminiAiListener {
    fun onErrorGeminiAi(msg: String, code: Int)

    fun onResponseSuccessGeminiAi(response: GeminiResponse)
}
