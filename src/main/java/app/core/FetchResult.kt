package app.core

import android.content.Context

/** Outcome of AirPlayVideoStreamer.loadVideo. */
sealed interface FetchResult

/** The video is playing on the TV. */
object FetchSuccess : FetchResult

/** The video could not be cast: error for the log, message for the user. */
class FetchFailure(@JvmField val error: String, @JvmField val message: ErrorInfo) : FetchResult

/** Nothing was done: a newer request took over while this one was loading. */
object FetchLoading : FetchResult

/** The text shown to the user for this error. */
fun ErrorInfo.handle(context: Context): String = context.getString(resId, *args.toTypedArray())
