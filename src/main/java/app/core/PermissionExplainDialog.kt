package app.core

import android.content.Context
import android.os.Bundle

/**
 * Explains a permission before the system asks for it (layout dialog_allow_media_permission).
 * "Allow" runs onAllowClick and "Not now" runs onDenyClick; either closes the dialog first.
 */
class PermissionExplainDialog(context: Context) : BaseDialog(context) {
    var onAllowClick: (() -> Unit)? = null
    var onDenyClick: (() -> Unit)? = null

    val binding: DialogAllowMediaPermissionBinding by lazy {
        TaskDispatcher(27, this).invoke() as DialogAllowMediaPermissionBinding
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(true)
        setContentView(binding.root)
        binding.txtYes.setOnClickListener {
            dismiss()
            onAllowClick?.invoke()
        }
        binding.txtNo.setOnClickListener {
            dismiss()
            onDenyClick?.invoke()
        }
    }
}
