package app.core

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * Asks before leaving a screen (layout dialog_exit): "Exit" finishes the activity that opened the
 * dialog, "Cancel" only closes the dialog.
 */
class ExitDialog(private val activity: Activity) : BaseDialog(activity) {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(true)
        setContentView(R.layout.dialog_exit)
        findViewById<View>(R.id.txt_no).setOnClickListener { dismiss() }
        findViewById<View>(R.id.txt_yes).setOnClickListener {
            dismiss()
            activity.finish()
        }
    }
}
