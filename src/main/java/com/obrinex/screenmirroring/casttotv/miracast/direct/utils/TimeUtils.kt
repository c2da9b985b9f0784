package com.obrinex.screenmirroring.casttotv.miracast.direct.utils

/** The monotonic clock the direct stream's encoders share, in microseconds. */
object TimeUtils {
    @JvmStatic
    fun getCurrentTimeMicro(): Long = System.nanoTime() / 1000
}
