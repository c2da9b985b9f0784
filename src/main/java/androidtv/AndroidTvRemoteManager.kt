package androidtv

import android.content.Context
import app.core.RemoteSession

/**
 * The Android TV remote connection as the remote screen sees it: one shared manager over the
 * single RemoteSession (TLS remote protocol on port 6466) that CastConnectionController opens.
 */
class AndroidTvRemoteManager private constructor() {

    /** Closes the open Android TV remote session, if there is one. */
    fun disconnect() {
        RemoteSession.instance?.disconnect()
    }

    companion object {
        private val shared = AndroidTvRemoteManager()

        @JvmStatic
        fun getInstance(context: Context): AndroidTvRemoteManager = shared
    }
}
