package app.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * The PIN sheet shown while a TV asks for a pairing code (res/layout/dialog_pin_code.xml). The
 * dialog and binding exist from construction, so callers can set the input type and listeners
 * before show(). OK with empty or blank input keeps the sheet open; otherwise the untrimmed text
 * goes to onSubmit and the sheet closes. Cancel calls onCancel; closing it any other way (back,
 * outside touch) calls onClose.
 */
class LoadingDialog(context: Context) {

    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var binding: DialogPinCodeBinding? = null

    @JvmField
    var onSubmit: ((String) -> Unit)? = null

    @JvmField
    var onCancel: (() -> Unit)? = null

    @JvmField
    var onClose: (() -> Unit)? = null

    init {
        val newDialog = Dialog(context)
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val newBinding = DialogPinCodeBinding(LayoutInflater.from(context).inflate(R.layout.dialog_pin_code, null, false))
        newDialog.setContentView(newBinding.root)
        newDialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        newDialog.setOnCancelListener { onClose?.invoke() }
        newBinding.btnOk.setOnClickListener {
            val pin = newBinding.inputPin.text.toString()
            if (pin.isNotBlank()) {
                onSubmit?.invoke(pin)
                dismiss()
            }
        }
        newBinding.btnCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        dialog = newDialog
        binding = newBinding
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /** Dismisses the sheet only while it is on screen. */
    fun dismissDialog() {
        val current = dialog ?: return
        if (current.isShowing) {
            current.dismiss()
        }
    }
}
