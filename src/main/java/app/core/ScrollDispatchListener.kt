package app.core

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity

class ScrollDispatchListener(
    val kind: Int,
    val target: Any,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // Kind 0 (RecyclerView fast-scroller thumb update) moved to
        // held/copies/app/core/ScrollDispatchListener.roles.kt: a copy of RecyclerView internals nothing live constructs.
    }

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        when (kind) {
            // Kind 1 (TrustedUsersFragment scroll idle) moved to held/copies/app/core/ScrollDispatchListener.roles.kt: nothing constructs them (their classes exist nowhere)
            2 -> {
                // Dragging hides the soft keyboard, only when the activity has a window.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    this.target as LibraryMusicActivity
                    if (this.target.window != null) {
                        (this.target.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            this.target.window.decorView.windowToken,
                            0
                        )
                    }
                }
            }
        }
    }
}
