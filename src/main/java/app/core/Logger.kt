package app.core

import android.util.Log

/** The AirPlay session's debug log (tag GardaRio, as its warnings). */
object Logger {
    @JvmStatic
    fun log(message: String) {
        Log.d("GardaRio", message)
    }
}
