/*
 * A suspending extension that passes the store string to the checker's market-check task and
 * returns when that task finishes.
 */
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun StoreMarketChecker.OnboardingFlowJob(compatStore: String) {
    checkStoreMarketTask(compatStore)
}

// role(s) CoroutineScope.OnboardingFlowJob moved to held/copies/app/core/OnboardingFlowJob.roles.kt: nothing calls it
