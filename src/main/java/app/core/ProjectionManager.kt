package app.core

import android.media.projection.MediaProjection

/**
 * The projection in use (a stopping session stops it only if it is still the one it owned); the
 * capture grant itself is kept in MediaProjectionUtils. One per process.
 */
class ProjectionManager private constructor() {
    @JvmField
    var projection: MediaProjection? = null

    companion object {
        private val instance = ProjectionManager()

        @JvmStatic
        fun getInstance(): ProjectionManager = instance
    }
}
