package ads

/**
 * The interstitial ad of a screen (the ads SDK stand-in serves none) and the events it and the
 * screen's device dialog report to the screen.
 */
object InterstitialAdHelper {

    interface Listener {
        fun onAdsReady()
        fun onLoaded()
        fun onConnectionReady()
        fun onFinishedLoading()
        fun onRetry()
        fun onStopped()
        fun onPaused()
        fun onAdClosed()
        fun onDismissed()
        fun onExitRequested()
        fun onResumeAds()
        fun onDisconnectClicked()
    }
}
