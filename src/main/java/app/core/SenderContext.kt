package app.core

/** EcoAirPlaySender's sender context, made on first use. */
class SenderContext
