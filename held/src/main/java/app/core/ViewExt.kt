package app.core

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

/**
 * The screens' Kotlin view helpers; they do what ViewUtils does for the Java screens.
 */
fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.gone(this)

fun View.show() = ViewUtils.show(this)

fun View.invisible() = ViewUtils.invisible(this)

/** A file path, URI or drawable resource id, loaded with Glide. */
fun ImageView.loadImage(source: Any?) = ViewUtils.loadImage(this, source)

/** Drops a click that follows the previous one on this view within ViewUtils.CLICK_INTERVAL_MS. */
fun View.clickWithDebounce(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= ViewUtils.CLICK_INTERVAL_MS) {
            lastClick = now
            action()
        }
    }
}

/** The status bar's height in pixels, from the framework's status_bar_height; 0 without it. */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
