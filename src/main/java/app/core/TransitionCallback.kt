package app.core

import android.animation.AnimatorSet

/**
 * Drives the expand/collapse transition of a search view: prepares the text view, builds the
 * animators for a direction and sets the transition and header state.
 */
interface TransitionCallback {
    fun setTransitionState(expanding: Boolean)

    fun createTransitionAnimator(expanding: Boolean): AnimatorSet

    fun createAnimators(expanding: Boolean): List<*>

    fun prepareTextView()

    fun setHeaderState(expanding: Boolean)
}
