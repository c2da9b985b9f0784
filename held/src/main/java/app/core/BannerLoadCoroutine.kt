/*
 * Turns any error from a LoadCoordinator load into an ErrorResult, and shows a banner with the
 * configured ad id or else through a BannerLoadTask.
 */
package app.core

import android.view.ViewGroup
import com.obrinex.ads.banner.EcoBannerAdView

class BannerLoadCoroutine {

    suspend fun LoadCoordinator.loadComponent(): SizePair {
        val wi: LoadResult = try {
            load(true)
        } catch (e: Throwable) {
            ErrorResult((screenActions().resolve() as Number).toInt(), e)
        }

        return SizePair(wi, true)
    }

    suspend fun EcoBannerAdView.showBanner(viewGroup: ViewGroup) {
        val id = AppConfig.bannerAdId()

        // A null id and an empty id both take the else branch.
        if (id?.isNotEmpty() == true) {
            c(id, viewGroup, true)
        } else {
            ScopeRunner.runInScope(BannerLoadTask(this, viewGroup, null, 0))
        }
    }

}
