package app.core

import android.view.ViewGroup
import com.obrinex.ads.banner.EcoBannerAdView
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Kind 0 requests an ad with the path of the given response, or reports a missing response.
 * Any other kind waits a second and then either shows the ad again or, once the retries are
 * used up, reloads it.
 */
class BannerAdLoader(
    private val adView: EcoBannerAdView,
    private val context: ViewGroup,
    private val kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null response marks the view as loading and shows an error instead of
                // requesting an ad.
                val adError = arg as MediaPathHolder?

                if (adError != null) {
                    adView.requestAd(
                        adError.getPath(),
                        context,
                        false
                    )
                } else {
                    adView.loading = true
                    adView.showError("Login response null")
                }
            }

            else -> {
                val scope = arg as CoroutineScope

                delay(1.toDuration(DurationUnit.SECONDS))

                // Does nothing if the scope was cancelled during the one-second wait.
                if (!scope.isActive) return
                // Shows the ad again until retryCount reaches maxRetries, then resets the count to
                // 0 and loads a new ad.
                if (!adView.retryCount.equals(adView.maxRetries)) {
                    adView.retryCount++
                    adView.showAdInto(context)
                } else {
                    adView.retryCount = 0
                    adView.load(context)
                }
            }
        }
    }
}
