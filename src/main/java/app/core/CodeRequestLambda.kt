package app.core

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Install referrer check at app start (kind 11, from LaunchContinuation kind 14): once the Play
 * Store service answers, the referrer goes to analytics as the install_referrer user property and
 * PREFS_REFERRER_CHECKED is set, so later starts do not ask again. The connection is then closed.
 * Without a Play Store on the device the setup does not finish OK and the check is tried again on
 * the next start.
 */
class CodeRequestLambda(
    @JvmField val kind: Int,
    @JvmField val client: InstallReferrerClient,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val referrer = client.installReferrer.installReferrer
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.setUserProperty("install_referrer", referrer)
                PrefsStore.putBoolean("PREFS_REFERRER_CHECKED", true)
            } catch (e: Exception) {
            }
        }
        try {
            client.endConnection()
        } catch (e: Exception) {
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
