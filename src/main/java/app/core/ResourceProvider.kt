package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * kind selects the result: 0 gives a LayoutInflater, 1 the asset's bytes and 2 the WindowManager;
 * any other value gives null (the session data store files of kind 3 and the others moved to
 * held/copies/app/core/ResourceProvider.roles.kt).
 */
class ResourceProvider(val context: Context, val kind: Int) :
    () -> Any? {

    // The AssetImageLoader constructor moved to held/copies/app/core/ResourceProvider.roles.kt: nothing calls it.

    override fun invoke(): Any? {
        return when (kind) {
            1 ->
                try {
                    val inputStream = context.assets.open("img.webp")
                    val bytes = inputStream.readBytes()
                    inputStream.close()
                    bytes
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }

            2 -> run {
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }

            // Kind 3 and the else branch (Firebase sessions' data store files) moved to
            // held/copies/app/core/ResourceProvider.roles.kt: nothing constructs them.
            0 -> LayoutInflater.from(context)

            else -> null
        }
    }

}
