package app.core

/**
 * The loading dialog a cast screen shows while it prepares media (one per screen): a spinner the
 * user can't close, shown and hidden by the screen.
 */
class CastDialogHelper {

    private var dialog: WaitingDialog? = null

    /** Handed the FFmpeg session of a conversion the loading dialog waits for, when one listens. */
    @JvmField
    var dialogListener: SessionListener? = null

    fun setShowing(activity: BaseCastActivity, show: Boolean) {
        if (show) {
            val current = dialog ?: WaitingDialog(activity).also { dialog = it }
            if (activity.isActivityAlive() && !current.isShowing) {
                current.show()
            }
        } else {
            val current = dialog ?: return
            if (current.isShowing) {
                current.dismiss()
            }
        }
    }

    fun showLoadingDialog(activity: BaseCastActivity, show: Boolean) = setShowing(activity, show)
}
