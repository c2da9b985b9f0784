package app.core

import android.content.Intent
import android.media.projection.MediaProjection

/**
 * The screen-capture grant kept for a mirror that starts later (the AirPlay/browser modes): the
 * result code and data of the capture request, to get the MediaProjection from, and the projection
 * in use (a stopping session stops it only if it is still the one it owned). One per process.
 */
class ProjectionManager private constructor() {
    @JvmField
    var projectionData: Intent? = null

    @JvmField
    var resultCode: Int = 0

    @JvmField
    var projection: MediaProjection? = null

    companion object {
        private val instance = ProjectionManager()

        @JvmStatic
        fun getInstance(): ProjectionManager = instance
    }
}
