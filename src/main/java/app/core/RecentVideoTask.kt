package app.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Records a local video the video cast screen starts casting (CastHelper.startCast, on the IO
 * dispatcher) as the most recently cast one: its path goes to the front of the list kept under
 * PREFS_LIST_RECENT_VIDEO (JSON, like PREFS_LIST_IMAGE_SAVE), without duplicates, at most
 * MAX_RECENT paths.
 */
class RecentVideoTask(
    private val item: VideoItem,
    private val activity: VideoCastActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val path = item.path ?: return
        synchronized(LOCK) {
            val json = PrefsStore.getString(KEY)
            val recent: MutableList<String> = if (json.isNullOrEmpty()) {
                ArrayList()
            } else {
                runCatching { Gson().fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type) }
                    .getOrNull() ?: ArrayList()
            }
            recent.remove(path)
            recent.add(0, path)
            while (recent.size > MAX_RECENT) {
                recent.removeAt(recent.size - 1)
            }
            PrefsStore.putString(KEY, Gson().toJson(recent))
        }
    }

    companion object {
        const val KEY = "PREFS_LIST_RECENT_VIDEO"
        const val MAX_RECENT = 20
        private val LOCK = Any()
    }
}
