package app.core

import android.content.Context
import android.os.Bundle
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * Shown while a TV asks the user to accept the connection on its own screen (Connect SDK pairing
 * of the MIXED and FIRST_SCREEN kinds). Unlike WaitingDialog the user may close it; the connect
 * callbacks carry on either way. kind is the screen's variant of the sheet (0 for the cast
 * screens).
 */
class PairingDialog(context: Context, val kind: Int) : BaseDialog(context) {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_waiting)
    }
}
