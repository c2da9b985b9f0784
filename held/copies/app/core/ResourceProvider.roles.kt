// Roles moved out of app/core/ResourceProvider.kt (out of every build): the whole class as it stood,
// kept here for kind 3 and the other kinds (Firebase sessions' session data store files) and the
// AssetImageLoader constructor. Nothing constructs them: NetworkAddressHelper makes kinds 1 and 2.
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * kind selects the result: 0 gives a LayoutInflater, 1 the asset's bytes, 2 the WindowManager, 3
 * the session configs file, and any other value the session data file.
 */
class ResourceProvider(val context: Context, val kind: Int) :
    () -> Any? {

    /**
     * This constructor always uses kind 1.
     */
    constructor(owner: AssetImageLoader, context: Context) : this(context, 1)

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

            3 -> run {
                val ephemeralFile = DataFiles.fileFor(context, "firebaseSessions/sessionConfigsDataStore.data")

                FileChecks.verify(ephemeralFile)

                ephemeralFile
            }

            0 -> LayoutInflater.from(context)

            else -> run {
                val ephemeralFile = DataFiles.fileFor(context, "firebaseSessions/sessionDataStore.data")

                FileChecks.verify(ephemeralFile)

                ephemeralFile
            }
        }
    }

}
