package app.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the data-bound dialogs (add and delete IPTV channel). The subclass names its context,
 * window size and layout; showDialog inflates the layout into binding, puts it in a dialog
 * without a title on a transparent window, calls onViewBound and shows it.
 */
abstract class BaseDialog2<B : ViewDataBinding> {
    abstract val context: Context
    abstract val width: Int
    abstract val height: Int
    abstract val layoutId: Int

    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var binding: B? = null

    abstract fun onViewBound()

    fun showDialog() {
        val newDialog = Dialog(context)
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val newBinding: B = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        binding = newBinding
        dialog = newDialog
        newDialog.setContentView(newBinding.root)
        newDialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(width, height)
        }
        onViewBound()
        newDialog.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
