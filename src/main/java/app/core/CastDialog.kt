package app.core

import android.content.Context
import android.os.Bundle
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * Shown when a cast screen returns because the TV connection was lost (result -132): layout
 * dialog_disconnected. "Reconnect" closes the dialog and runs onConfirm; "Cancel" only closes it.
 */
class CastDialog(context: Context) : BaseDialog(context) {
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(true)
        setContentView(R.layout.dialog_disconnected)
        findViewById<View>(R.id.txt_no).setOnClickListener { dismiss() }
        findViewById<View>(R.id.txt_yes).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
