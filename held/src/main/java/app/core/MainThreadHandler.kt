package app.core

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Built eagerly on the main looper; a failure is swallowed and the result is not kept.
            runCatching {
                MainHandlerContext(createAsyncHandler(Looper.getMainLooper()), false)
            }.getOrNull()
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // createAsync is looked up and called by reflection, so any lookup or invoke failure
            // throws here; the init block's runCatching absorbs it.
            val handler = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            return handler as Handler
        }
    }
}
