/*
 * Sends chat requests to a Gemini model with a fixed JSON response schema and reports the parsed
 * result or an error to the optional listener on the main thread. initializeRemoteFile uploads a
 * Q&A text, or reuses an earlier upload whose display name carries the text's SHA-256 hash, and
 * stores it in remoteFile. Once remoteFile is set, chat attaches it by URI to the first message
 * instead of appending contextData to the system instruction, so the order of the two calls
 * changes what is sent. Both methods do their network work on Dispatchers.IO.
 */
package com.obrinex.gemini_ai

import android.content.Context
import com.obrinex.gemini_ai.model.GeminiChatMessage
import com.obrinex.gemini_ai.model.GeminiResponse
import com.google.genai.errors.ApiException
import com.google.genai.types.Content
import com.google.genai.types.File
import com.google.genai.types.FileState
import com.google.genai.types.GenerateContentConfig
import com.google.genai.types.ListFilesConfig
import com.google.genai.types.Part
import com.google.genai.types.Schema
import com.google.genai.types.Type
import com.google.genai.types.UploadFileConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * When listener is null, results and errors are dropped without notice.
 */
class GoogleGeminiAi(val listener: GeminiAiListener?) {

    private val gson = Gson()
    /**
     * Only initializeRemoteFile sets this, and only to an ACTIVE file; nothing here clears it, so
     * every later chat call keeps attaching the file.
     */
    private var remoteFile: File? = null
    var modelName = "gemini-2.5-flash-lite"
    var systemInstructionText: String = ""

    /**
     * Each byte becomes two lowercase hex digits, giving 64 characters; if hashing fails, the
     * fixed fallback makes every text map to the same file name.
     */
    private fun getSHA256Hash(text: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(text.toByteArray(java.nio.charset.StandardCharsets.UTF_8))
            hashBytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            "default_hash"
        }
    }

    /**
     * Returns nothing; outcomes arrive only through the listener: success, empty reply (-1), API
     * error (-1) or any other exception (-2).
     */
    suspend fun chat(
        apiKey: String,
        contextData: String,
        history: List<GeminiChatMessage>,
        userMessage: String
    ): Unit = withContext(Dispatchers.IO) {
        try {
            val client = GeminiClientProvider.getClient(apiKey)

            // Only answer and follow_up_questions are required; cta_config may be absent, so the
            // parsed response can lack it.
            val responseSchema = Schema.builder()
                .type(Type.Known.OBJECT)
                .properties(mapOf(
                    "answer" to Schema.builder().type(Type.Known.STRING).build(),
                    "follow_up_questions" to Schema.builder()
                        .type(Type.Known.ARRAY)
                        .items(Schema.builder().type(Type.Known.STRING).build())
                        .build(),
                    "cta_config" to Schema.builder()
                        .type(Type.Known.OBJECT)
                        .properties(mapOf(
                            "cta_content" to Schema.builder().type(Type.Known.STRING).build(),
                            "cta_destination" to Schema.builder().type(Type.Known.STRING).build()
                        ))
                        .build()
                ))
                .required(listOf("answer", "follow_up_questions"))
                .build()

            // The context data is sent inline only when no remote file is attached
            val finalSystemInstruction = if (remoteFile != null) {
                systemInstructionText
            } else {
                // Plain concatenation with no separator, so "Be brief." and "Q: ..." become "Be
                // brief.Q: ...".
                systemInstructionText + contextData
            }

            val config = GenerateContentConfig.builder()
                .responseMimeType("application/json")
                .responseSchema(responseSchema)
                .systemInstruction(Content.builder()
                    .parts(listOf(Part.fromText(finalSystemInstruction)))
                    .build())
                .temperature(0.15f)
                .build()

            val contents = mutableListOf<Content>()

            // In both branches the file part is placed only in the first content, ahead of that
            // message's text.
            if (history.isEmpty()) {
                val initialParts = mutableListOf<Part>()
                remoteFile?.let {
                    // A file without a URI is sent with an empty URI string rather than being
                    // skipped.
                    initialParts.add(Part.fromUri(it.uri().orElse(""), it.mimeType().orElse("text/plain")))
                }
                initialParts.add(Part.fromText(userMessage))
                contents.add(Content.builder().role("user").parts(initialParts).build())
            } else {
                // Each message's role is passed through unchanged from msg.role.
                history.forEachIndexed { index, msg ->
                    val parts = mutableListOf<Part>()
                    if (index == 0) {
                        remoteFile?.let {
                            parts.add(Part.fromUri(it.uri().orElse(""), it.mimeType().orElse("text/plain")))
                        }
                    }
                    parts.add(Part.fromText(msg.text))
                    contents.add(Content.builder().role(msg.role).parts(parts).build())
                }
                // The new message is always appended as the final user turn, so history should not
                // already contain it.
                contents.add(Content.builder().role("user").parts(listOf(Part.fromText(userMessage))).build())
            }

            val response = client.models.generateContent(modelName, contents, config)

            // Token usage is only read; any failure here is ignored
            try {
                response.usageMetadata().ifPresent { metadata ->
                    val inputTokens = metadata.promptTokenCount().toString()
                    val outputTokens = metadata.candidatesTokenCount().toString()
                    val totalTokens = metadata.totalTokenCount().toString()
                }
            } catch (e: Throwable) {
                e.message
            }

            // A missing text becomes empty and is reported as an empty response.
            val rawText = response.text() ?: ""
            if (rawText.isBlank()) {
                withContext(Dispatchers.Main) { listener?.onErrorGeminiAi("Empty response from AI server", -1) }
                return@withContext
            }

            // Malformed JSON makes Gson throw, and a literal null fails at the non-null assertion;
            // both reach the general branch with code -2.
            val parsedResponse = gson.fromJson(rawText, GeminiResponse::class.java)
            withContext(Dispatchers.Main) {
                listener?.onResponseSuccessGeminiAi(parsedResponse!!)
            }

        } catch (e: ApiException) {
            // This branch must stay ahead of the general Exception branch, or API failures would
            // be reported with code -2.
            withContext(Dispatchers.Main) { listener?.onErrorGeminiAi("API error: ${e.message}", -1) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { listener?.onErrorGeminiAi("Error: ${e.localizedMessage ?: "Unknown error"}", -2) }
        }
    }

    /**
     * Returns true only after remoteFile holds an ACTIVE file; on false, remoteFile keeps its
     * previous value.
     */
    suspend fun initializeRemoteFile(
        context: Context,
        apiKey: String,
        rawQaText: String
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // Identical text always yields the same name, such as qa_database_ followed by 64 hex
            // digits and .txt, which is what makes reuse possible.
            val fileName = "qa_database_${getSHA256Hash(rawQaText)}.txt"
            val client = GeminiClientProvider.getClient(apiKey)

            // Reuse an already uploaded file with the same content hash if it is active
            val listConfig = ListFilesConfig.builder().build()
            val remoteFiles = client.files.list(listConfig)
            val existingFile = remoteFiles.firstOrNull { it.displayName().orElse("") == fileName }

            // A matching file that is not ACTIVE, for example still processing, is not reused; a
            // fresh upload with the same display name follows.
            if (existingFile != null && existingFile.state().orElse(null)?.knownEnum() == FileState.Known.ACTIVE) {
                remoteFile = existingFile
                return@withContext true
            }

            val tempFile = java.io.File(context.cacheDir, fileName)
            try {
                tempFile.writeText(rawQaText, Charsets.UTF_8)
            } catch (e: Exception) {
                return@withContext false
            }

            val uploadConfig = UploadFileConfig.builder()
                .mimeType("text/plain")
                .displayName(fileName)
                .build()

            // The stream is closed once the upload call returns or throws.
            var uploadedFile = FileInputStream(tempFile).use { stream ->
                client.files.upload(stream, tempFile.length(), uploadConfig)
            }

            // Poll until the server has finished processing, at most 20 times
            var pollingCount = 0
            // With a one-second delay per poll, waiting ends after about 20 seconds; a file still
            // processing then leads to false.
            while (uploadedFile.state().orElse(null)?.knownEnum() == FileState.Known.PROCESSING && pollingCount < 20) {
                delay(1000)
                uploadedFile = client.files.get(uploadedFile.name().orElse(""), null)
                pollingCount++
            }

            val finalState = uploadedFile.state().orElse(null)

            if (finalState?.knownEnum() == FileState.Known.ACTIVE) {
                remoteFile = uploadedFile
                // The cached copy is deleted only on success and stays in the cache directory
                // otherwise.
                try { tempFile.delete() } catch (e: Exception) { /* Ignore storage clearing error */ }
                return@withContext true
            }
            return@withContext false

        } catch (e: Exception) {
            // Any failure, including network errors, ends in false without touching remoteFile.
            e.printStackTrace()
            return@withContext false
        }
    }
}
