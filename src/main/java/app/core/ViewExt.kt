package app.core

import android.content.Context
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * The screens' Kotlin view helpers; they do what ViewUtils does for the Java screens.
 */
fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.gone(this)

fun View.show() = ViewUtils.show(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.visible() = ViewUtils.visible(this)

/** Draws the text struck through (Paint.STRIKE_THRU_TEXT_FLAG), as for an old price. */
fun TextView.strikeThru() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/**
 * An image has no text to strike: the paywalls call this on the sale badges of the plans not
 * chosen, where the other plans' refreshes make the same badges invisible, so it does that.
 */
fun ImageView.strikeThru() = ViewUtils.makeInvisible(this)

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

/** The text colour from a colour resource. */
fun TextView.setTextColorRes(context: Context, colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/** The typeface from a font resource. */
fun TextView.setFontRes(context: Context, fontRes: Int) {
    typeface = ResourcesCompat.getFont(context, fontRes)
}

/** The status bar's height in pixels, from the framework's status_bar_height; 0 without it. */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
