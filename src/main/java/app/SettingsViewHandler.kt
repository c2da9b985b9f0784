package app

import android.app.Activity
import android.content.Intent
import app.core.BaseCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity

/**
 * Clicks of the settings screen's IAP banner (kind 0) and AI-chat row (any other kind). The
 * banner opens the purchase screen only for users who have not purchased; for them it shows the
 * "on pro" image and does nothing. Main's Settings tab (SettingFragment) uses kind 0 for its banner.
 */
class SettingsViewHandler(val activity: Activity, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            if (BaseCastActivity.isPurchased()) {
                return
            }
            val intent = Intent(activity, BillActivity::class.java)
            // Like the other screens, the purchase screen learns where it was opened from.
            intent.putExtra("PREFS_IAP_PURCHASED", activity.localClassName)
            activity.startActivity(intent, null)
            return
        }
        val intent = Intent(activity, AiChatActivity::class.java)
        intent.putExtra("EXTRA_ACTIVE_SCREEN", "Setting")
        activity.startActivity(intent, null)
    }
}
