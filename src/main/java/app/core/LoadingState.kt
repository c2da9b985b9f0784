package app.core

/** AssistantViewModel.statusState while ProbeCoroutine sets up the Gemini client. */
object LoadingState
