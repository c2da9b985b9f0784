package app.core

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/**
 * Gate for the Google ad loads: a load runs only when ads may be requested, that is when the UMP
 * consent has been gathered or is not required. Otherwise the load is dropped; the main screen
 * asks again (tryShowAds) once its consent check has passed.
 */
object AdsInitializer {
    @JvmStatic
    fun runWhenReady(context: Context, block: () -> Unit) {
        if (UserMessagingPlatform.getConsentInformation(context).canRequestAds()) {
            block()
        }
    }
}
