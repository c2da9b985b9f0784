package app.core

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

object AnalyticsKt {
    /** Logs that the scan found Android TVs (they are offered the browser mirroring). */
    @JvmStatic
    fun handleDevices(devices: MutableList<ItemRouter>) {
        if (devices.isEmpty()) return
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("OnbScanScr_AndroidTV_Found")
    }
}
