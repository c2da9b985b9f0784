package app.core

/**
 * Started by EcoAirPlaySender.notifyVideoFailure on its own thread: the failure is seen in the
 * encoder's callback, which cannot stop its own encoder, so the mirror is stopped from here.
 * clearPreview runs once per session, so a stop that comes from elsewhere as well is harmless.
 */
class EcoApV3VideoFail(private val sender: EcoAirPlaySender) : Runnable {
    override fun run() {
        sender.clearPreview()
    }
}
