package com.obrinex.gemini_ai.model

import com.google.gson.annotations.SerializedName

/** The JSON reply GoogleGeminiAi.chat asks the model for (its response schema names the fields). */
data class GeminiResponse(
    @SerializedName("answer") val answer: String = "",
    @SerializedName("follow_up_questions") val followUpQuestions: List<String> = emptyList(),
    @SerializedName("cta_config") val ctaConfig: CtaConfig? = null
)
