package com.obrinex.screenmirroring.casttotv.miracast.utils

import app.core.AppTaskContinuation

/**
 * Builds and shows the worker's notification on the calling (main) thread: task 8 of
 * AppTaskContinuation is the free-time reset notification (id 555), task 7 the special-offer
 * notification (id 111).
 */
fun executeTasks(worker: NotificationWorkerResetTime) {
    AppTaskContinuation(worker, 8)()
}

fun executeTasks(worker: NotificationWorkerPaywallSpecial) {
    AppTaskContinuation(worker, 7)()
}
