package app

import android.content.Intent
import com.obrinex.screenmirroring.casttotv.miracast.screen.faq.FAQActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect.TutorialConnectActivity

/**
 * Click of the tutorial screen's FAQ button (kind 20, the only kind its caller passes): opens the
 * FAQ screen.
 */
class ViewClickAction(val kind: Int, val activity: TutorialConnectActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, FAQActivity::class.java), null)
    }
}
