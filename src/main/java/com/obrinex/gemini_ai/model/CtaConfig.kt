package com.obrinex.gemini_ai.model

import com.google.gson.annotations.SerializedName

/** The optional call to action in a GeminiResponse: the text to show and where it leads. */
data class CtaConfig(
    @SerializedName("cta_content") val ctaContent: String? = null,
    @SerializedName("cta_destination") val ctaDestination: String? = null
)
