package app.core

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * The yes/no question asked after the system mirroring settings (layout dialog_has_mirror_started)
 * or after a denied screen-capture request. "Yes" closes the dialog and runs onConfirm; "No"
 * closes it and runs onCancel. kind tells the callers' uses apart (0 = capture denied).
 */
class ConfirmDialog @JvmOverloads constructor(context: Context, @JvmField val kind: Int = 0) : BaseDialog(context) {
    @JvmField
    var onConfirm: (() -> Unit)? = null

    @JvmField
    var onCancel: (() -> Unit)? = null

    private var title: String? = null
    private var message: String? = null

    /** Puts another question and a message in place of the layout's own; call before show(). */
    fun setTexts(title: String?, message: String?) {
        this.title = title
        this.message = message
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(true)
        setContentView(R.layout.dialog_has_mirror_started)
        title?.let { findViewById<TextView>(R.id.txt_title).text = it }
        message?.let { findViewById<TextView>(R.id.txt_content).text = it }
        findViewById<View>(R.id.txt_no).setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        findViewById<View>(R.id.txt_yes).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
