package app.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * A permission prompt, by kind: 0 the notification permission that streaming needs (the system
 * prompt itself is started by the screen when the dialog shows), 5 the connection request that a
 * Samsung TV shows on its screen. "No" cancels (onCancelCallback), "Allow" closes; every close
 * runs onDismissCallback and the dismiss action.
 */
class PermissionDialog @JvmOverloads constructor(context: Context, private val kind: Int = 0) : Dialog(context) {
    var onCancelCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    private var dismissAction: (() -> Any?)? = null

    fun setOnDismissAction(action: (() -> Any?)?) {
        dismissAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_allow_media_permission)
        findViewById<TextView>(R.id.txt_title)?.setText(
            if (kind == 5) R.string.allow_connection_on_tv else R.string.turn_on_notifications_to_stream
        )
        findViewById<TextView>(R.id.txt_no)?.setOnClickListener {
            onCancelCallback?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.txt_yes)?.setOnClickListener { dismiss() }
        setOnDismissListener {
            onDismissCallback?.invoke()
            dismissAction?.invoke()
        }
    }
}
