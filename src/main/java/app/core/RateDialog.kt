package app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * The rate prompt (layout dialog_rate). "Rate now" opens the app's page in the Play Store app, or
 * on the Play Store web site when no store app takes the link; "Later" only closes the dialog.
 */
class RateDialog(private val activity: Activity) : BaseDialog(activity) {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCancelable(true)
        setContentView(R.layout.dialog_rate)
        findViewById<View>(R.id.txt_no).setOnClickListener { dismiss() }
        findViewById<View>(R.id.txt_yes).setOnClickListener {
            dismiss()
            openStorePage()
        }
    }

    private fun openStorePage() {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
