package com.obrinex.gemini_ai.model

/** One turn of chat history sent to GoogleGeminiAi.chat: role "user" or "model", and its text. */
data class GeminiChatMessage(val role: String, val text: String)
