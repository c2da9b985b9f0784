package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Holds the launcher-icon choice of ChangerIconActivity: changeIcon reports the launcher alias to
 * enable (".StartActivityCast" or ".StartActivityRemote") to the callback the screen set.
 */
class ChangerIconViewModel : ViewModel() {
    @JvmField
    var callback: ((String) -> Unit)? = null

    fun changeIcon(castMode: Boolean) {
        callback?.invoke(if (castMode) ".StartActivityCast" else ".StartActivityRemote")
    }
}
