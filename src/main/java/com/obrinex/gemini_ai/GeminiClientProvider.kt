package com.obrinex.gemini_ai

import com.google.genai.Client
import com.google.genai.types.HttpOptions

/**
 * Hands out the google-genai client for an API key, one client per key, built once and then
 * reused. When the system property gemini.base.url is set, the client sends its requests to that
 * base URL instead of the Gemini service (the setting that points the app at a server on this
 * machine).
 */
object GeminiClientProvider {
    private val clients = HashMap<String, Client>()

    @JvmStatic
    @Synchronized
    fun getClient(apiKey: String): Client {
        return clients.getOrPut(apiKey) {
            val builder = Client.builder().apiKey(apiKey)
            System.getProperty("gemini.base.url")?.let {
                builder.httpOptions(HttpOptions.builder().baseUrl(it).build())
            }
            builder.build()
        }
    }
}
