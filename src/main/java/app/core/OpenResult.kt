package app.core

/** An opened audio stream: whether the running one was reused, its generation and why. */
data class OpenResult(val reused: Boolean, val generation: Long, val decision: OpenDecision)
