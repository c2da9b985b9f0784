package app.core

/** Per-session state of EcoAirPlaySender, made anew on each prepareStreamSource. */
class SessionState
