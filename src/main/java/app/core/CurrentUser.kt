package app.core

import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crossads.SdkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Signs the in-house ads SDK in to the ads server with its key and keeps the access token that the
 * server gives back.
 */
object CurrentUser {

    /**
     * Asks the ads server for a new access token and stores it in [tokenRepo]; then [onResult] gets
     * true, or false when no token came (no server set, no network, refused, or the SDK not set up).
     */
    suspend fun login(
        client: OkHttpClient,
        tokenRepo: SharedPreferences?,
        onResult: suspend (Boolean) -> Unit
    ) {
        val token = try {
            withContext(Dispatchers.IO) { requestToken(client) }
        } catch (e: Throwable) {
            null
        }
        if (token.isNullOrEmpty() || tokenRepo == null) {
            onResult(false)
            return
        }
        tokenRepo.edit().putString(AppConfig.KEY_ACCESS_TOKEN, token).apply()
        onResult(true)
    }

    private fun requestToken(client: OkHttpClient): String? {
        val body = JsonObject().apply {
            addProperty("api_key", AdConfig.apiKey)
            addProperty("sdk_version", SdkConfig.version)
        }
        val request = Request.Builder()
            .url(ApiFactory.baseUrl() + "auth/login")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val json = JsonParser.parseString(response.body?.string().orEmpty())
            if (!json.isJsonObject) return null
            val token = json.asJsonObject.get("access_token")
            return if (token == null || token.isJsonNull) null else token.asString
        }
    }
}
