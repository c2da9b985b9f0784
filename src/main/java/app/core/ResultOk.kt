package app.core

/** A router row that stands for an AirPlay receiver from the registry (see CoroutineScopes.resolveTarget). */
object ResultOk
