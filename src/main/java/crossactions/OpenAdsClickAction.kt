package crossactions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ActionViewUtils
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossNative

/**
 * The open/install button of the cross-promotion card. The card shows the recorder Lite app
 * unless only Lite is installed, in which case it shows the full recorder; an installed app is
 * opened, a missing one is looked up in the store.
 */
class OpenAdsClickAction(val view: ViewCrossNative) : () -> Unit {
    override fun invoke() {
        val context = view.context
        val lite = context.getString(R.string.package_eRecorder_lite)
        val full = context.getString(R.string.package_eRecorder)
        val pm = context.packageManager
        val liteInstalled = ActionViewUtils.isInstalled(pm, lite)
        val packageName = if (liteInstalled && !ActionViewUtils.isInstalled(pm, full)) full else lite
        val launch = if (ActionViewUtils.isInstalled(pm, packageName)) pm.getLaunchIntentForPackage(packageName) else null
        if (launch != null) {
            context.startActivity(launch)
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
