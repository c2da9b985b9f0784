package app.core

/**
 * Turns the chat's text rows into the history sent along with a new question: the question
 * itself is already the last user row, and GoogleGeminiAi.chat adds it after the history, so a
 * trailing user row is left out.
 */
object ChatHistory {
    @JvmStatic
    fun prepare(rows: List<AnimationState>): List<AnimationState> =
        if (rows.lastOrNull()?.isUser == true) rows.dropLast(1) else rows
}
