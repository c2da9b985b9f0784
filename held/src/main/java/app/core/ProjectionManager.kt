package app.core

import android.content.Intent

/**
 * The screen-capture grant kept for a mirror that starts later (the AirPlay/browser modes): the
 * result code and data of the capture request, to get the MediaProjection from. One per process.
 */
class ProjectionManager private constructor() {
    @JvmField
    var projectionData: Intent? = null

    @JvmField
    var resultCode: Int = 0

    companion object {
        private val instance = ProjectionManager()

        @JvmStatic
        fun getInstance(): ProjectionManager = instance
    }
}
