package app.core

import androidx.viewbinding.ViewBinding

/**
 * A cast screen (BaseCastActivity) whose binding has the layout's own type, so the screen reads
 * its views from binding without casting.
 */
abstract class AnimatedView<VB : ViewBinding> : BaseCastActivity() {

    @Suppress("UNCHECKED_CAST")
    override val binding: VB
        get() = super.binding as VB

    abstract override fun createBinding(): VB

    companion object {
        @JvmStatic
        fun isPurchased(): Boolean = BaseCastActivity.isPurchased()

        /**
         * The screens pick their first ad unit for a user who chose to continue with ads (see
         * BaseCastActivity.isContinueWithAds) and the second one otherwise.
         */
        @JvmStatic
        fun useSecondaryAdUnit(): Boolean = BaseCastActivity.isContinueWithAds()
    }
}
