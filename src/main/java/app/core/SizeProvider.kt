package app.core

import android.view.ViewGroup

/**
 * The size of a floating action button in one of its states.
 */
interface SizeProvider {
    fun getLayoutParams(): ViewGroup.LayoutParams

    fun onPrepare()

    fun getWidth(): Int

    fun getInsetWidth(): Int

    fun getExtendedWidth(): Int

    fun getExpandedHeight(): Int
}
