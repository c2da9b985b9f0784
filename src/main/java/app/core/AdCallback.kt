package app.core

/** Receives what an AdLoader got from the ads server; called on the main thread. */
interface AdCallback {
    /** No SDK key was given, so nothing was asked. */
    fun onKeyMissing()

    fun onAdsLoaded(ads: List<NativeAd>?)

    fun onError(error: String)
}
