package app.core

import android.content.Context
import android.os.Bundle
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * A spinner with "Please wait…" (layout dialog_waiting) that the user can't close: the screen
 * that shows it dismisses it when the work is done.
 */
class WaitingDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(false)
        setContentView(R.layout.dialog_waiting)
    }
}
