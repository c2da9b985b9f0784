package crossactions

import android.content.Intent
import android.net.Uri
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossNative

/**
 * The ad-info icon of the cross-promotion card, as on the cross banner: the first tap reveals the
 * "ad" label, later taps open the in-house ads info page.
 */
class AdsInfoClickAction(val view: ViewCrossNative) : () -> Unit {
    override fun invoke() {
        val label = ViewCrossNative.bindingOf(view).tvAdsInfo
        if (label.visibility == View.VISIBLE) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/inhouse-ads")))
            return
        }
        label.visibility = View.VISIBLE
    }
}
