package app.core

import android.app.Activity
import android.os.Bundle

/**
 * Shown when Wi-Fi is off (layout layout_dialog_wifi_off, bound by LambdaAction): "Turn on Wi-Fi"
 * (txtConnect) runs WifiDialogClickListener 0, which opens the connect settings; a tap beside the
 * card (rootLayout) runs 1, which only closes the dialog.
 */
class WifiOffDialog(@JvmField val activity: Activity) : BaseDialog(activity) {
    val binding: WifiOffDialogBinding by lazy { LambdaAction(13, this).invoke() as WifiOffDialogBinding }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(true)
        setContentView(binding.root)
        ViewUtils.setOnClick(binding.txtConnect, WifiDialogClickListener(this, 0))
        ViewUtils.setOnClick(binding.rootLayout, WifiDialogClickListener(this, 1))
    }
}
