/*
 * Runs one of two dismissal routines, picked by which constructor built it.
 * Controller-then-activity builds the disconnect routine, and activity-then-controller builds the
 * keyboard-hiding one.
 */
package app.core

import android.view.inputmethod.InputMethodManager

class HideKeyboardAction : () -> Any? {
    /**
     * 0 means the disconnect routine; any other value means the keyboard routine.
     */
    private val variant: Int
    private val controller: CastConnectionController
    private val activity: BaseCastActivity

    constructor(controller: CastConnectionController, activity: BaseCastActivity) {
        variant = 0
        this.controller = controller
        this.activity = activity
    }

    /**
     * This takes the same parameter types in swapped order, and that order alone sets the variant
     * to 1.
     */
    constructor(activity: BaseCastActivity, controller: CastConnectionController) {
        variant = 1
        this.activity = activity
        this.controller = controller
    }

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                controller.connector?.disconnect()
                activity.getDialogHelper().setVisible(activity, false)
                activity.disconnectAll()
            }

            else -> {
                // The window token comes from the decor view, so this is skipped when there is no
                // window.
                if (activity.window != null) {
                    val inputMethodManager =
                        activity.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        activity.window.decorView.windowToken,
                        0
                    )
                }
                activity.getDialogHelper().setVisible(activity, false)
                // The follow-up runs 300 ms later with argument 2.
                activity.postDelayed(300L, DelayedAction(controller, 2))
            }
        }
        return Unit
    }
}
