package app.core

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.obrinex.ads.banner.EcoBannerAdView
// import ListAppAdLoader (kinds 9, 10) moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
import com.obrinex.ads.nativead.view.EcoMediaView
import com.obrinex.gemini_ai.model.GeminiResponse
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringReader
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope as CoroutineScopeRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

// Largest playlist file (20 MiB) that is copied into app storage.
private const val MAX_PLAYLIST_BYTES = 20971520L

// Several suspend lambda bodies in one class; stateIndex selects the body to run.
class CoroutineTask2 : (Any?, Any?) -> Any? {

    /**
     * Selects the body that invokeSuspend runs. create passes the same index on, so the new
     * instance runs the same body.
     */
    @JvmField
    val stateIndex: Int

    @JvmField
    val secondArg: Any?

    @JvmField
    var firstArg: Any? = null

    // Constructor for kinds 5 and 6 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.

    /**
     * Used by the bodies whose firstArg is set from the value given to create.
     */
    constructor(secondArg: Any?, completion: Continuation<*>?, stateIndex: Int) {
        this.stateIndex = stateIndex
        this.secondArg = secondArg
    }

    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<*>?, stateIndex: Int) {
        this.stateIndex = stateIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * For 1, 5, 6, 8, 13, 17, 26 and the last body, value becomes firstArg. The others copy both
     * stored arguments.
     */
    fun create(value: Any?, completion: Continuation<*>?): CoroutineTask2 {
        return when (stateIndex) {
            0 -> CoroutineTask2(firstArg as AssistantViewModel?, secondArg as GeminiResponse?, completion, 0)
            // create() kinds 1, 2, 3, 4 moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            // Kinds 5 and 6 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.
            // create() kinds 7, 8, 9, 10, 11 moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            12 -> CoroutineTask2(firstArg as EcoMediaView?, secondArg as NativeAd?, completion, 12)
            // create() kind 13 moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            14 -> CoroutineTask2(firstArg as DeviceScanFragment?, secondArg as ConnectableDevice?, completion, 14)
            15 -> CoroutineTask2(firstArg as Context?, secondArg as Uri?, completion, 15)
            16 -> CoroutineTask2(firstArg as ArrayList<*>?, secondArg as ArrayList<*>?, completion, 16)
            // create() kinds 17, 18 moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            19 -> CoroutineTask2(firstArg as MusicCastActivity?, secondArg as PlaylistItem?, completion, 19)
            // create() kinds 20, 21 moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            // create() kind 22 moved to held/copies/app/core/CoroutineTask2.roles.kt: only CoroutineTask kind 24 builds it, which only RouterUpdateTask launches, and nothing constructs RouterUpdateTask
            23 -> CoroutineTask2(firstArg as CastDialogFragment?, secondArg as BaseCastActivity?, completion, 23)
            // create() kind 24 moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            25 -> CoroutineTask2(firstArg as String?, secondArg as PositionUpdateListener?, completion, 25)
            // Kinds 26 and 27 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.
            else -> throw IllegalArgumentException("kind $stateIndex")
        }
    }

    /**
     * The return value depends on the body. Some return Unit or null regardless of what
     * invokeSuspend produced, and others return its result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (stateIndex) {
            0, 1, 2, 3, 8, 12, 13, 14, 18, 20, 21, 22, 23, 24, 25 -> {
                (create(scope as CoroutineScopeRef?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
                Unit
            }
            4, 7, 11, 15, 16, 19 ->
                (create(scope as CoroutineScopeRef?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
            // Kinds 5 and 6 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.
            9, 10 -> {
                (create(scope as CoroutineScopeRef?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
                null
            }
            17 -> {
                (create(scope as CoroutineScopeRef?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
                throw NullPointerException()
            }
            // Kinds 26 and 27 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.
            else -> throw IllegalArgumentException("kind $stateIndex")
        }
    }

    fun invokeSuspend(result: Any?): Any? {
        return when (stateIndex) {
            // Shows the Gemini answer on the main thread and offers the follow-up questions
            0 -> {
                val viewModel = firstArg as AssistantViewModel
                val gemini = secondArg as GeminiResponse
                val answer = gemini.answer
                val ctaConfig = gemini.ctaConfig
                val scope = viewModel.viewModelScope
                // launch returns at once, so the suggestions below can be submitted before the
                // answer is shown.
                scope.launch(
                    Dispatchers.Main,
                    block = CastActionCoroutine(
                        viewModel,
                        answer,
                        ctaConfig,
                        null,
                        0,
                    ) as suspend CoroutineScopeRef.() -> Unit,
                )
                // An empty follow-up list leaves the current suggestions as they are.
                if (gemini.followUpQuestions.isNotEmpty()) {
                    viewModel.logState.value = gemini.followUpQuestions
                }
                Unit
            }

            // invokeSuspend kinds 1 (install referrer), 2 (close screen), 3 (cast job end), 4 (connection type) moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)

            // Kinds 5 and 6 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.

            // invokeSuspend kinds 7 (banner consent), 8 (SmartView/ConnectSDK/AirPlay discovery start), 9, 10 (list-app ads), 11 (native ad) moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)

            12 -> {
                val mediaView = firstArg as EcoMediaView
                // The player state is cleared right away. The rebuild is posted to the view's
                // queue, so it runs after the current work on the UI thread.
                mediaView.mediaAdController = null
                mediaView.playerView = null
                mediaView.thumbnailView = null
                mediaView.mediaReady = false
                val ad = secondArg as NativeAd
                mediaView.post(TaskDispatcher4(4, mediaView, ad))
                Unit
            }

            // invokeSuspend kind 13 (rating popup) moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            // Updates a known router's address or adds the newly found device
            14 -> {
                val device = secondArg as ConnectableDevice
                val fragment = firstArg as DeviceScanFragment
                // New devices are handled only while the screen is visible and a scan is running.
                if (fragment.isAlive() && !fragment.isScanIdle()) {
                    if (fragment.animating) {
                        fragment.refreshDevices(true, true)
                    } else if (fragment.connectingIp != null) {
                        val manager = BaseCastActivity.discoveryManager
                        // Only devices the discovery manager currently lists as compatible are
                        // considered.
                        val deviceExists = manager?.compatibleDevices?.values?.contains(device) ?: false
                        if (deviceExists) {
                            val list = fragment.routers
                            // A device counts as already listed if it has the same id,
                            // or a different id with the same name and a description containing
                            // its serviceId (case-sensitive). This keeps one device found through
                            // another service from being added twice.
                            val known = list.any { router ->
                                (router.id == device.id) ||
                                    (router.id != device.id &&
                                        router.description.contains(device.serviceId, false) &&
                                        router.name == device.friendlyName)
                            }
                            if (known) {
                                // Matching by id, not by address, lets a device that
                                // changed address be updated in place. A router that matched only
                                // by description and name has a different id, so the index is -1
                                // and nothing changes.
                                val existIndex = list.indexOfFirst {
                                    it.id == device.id
                                }
                                if (existIndex >= 0) {
                                    list[existIndex].ipAddress = device.ipAddress
                                    fragment.routerAdapter?.notifyItemChanged(existIndex)
                                }
                                // Returning here skips adding a second entry for a known device.
                                return Unit
                            }
                            // If the view is gone, the device is not added at all.
                            val binding = fragment.binding
                            if (binding != null && binding.rclRouter != null) {
                                fragment.updateRouters(
                                    fragment.mergeRouters((list + fragment.toItemRouter(device)).toMutableList()),
                                )
                                fragment.checkScanDone()
                            }
                        }
                    }
                }
                Unit
            }

            // Copies a picked playlist into app storage, rejecting files over the size limit
            15 -> {
                val uri = secondArg as Uri
                val appContext = (firstArg as Context).applicationContext
                val resolver = appContext.contentResolver
                // A failed metadata query does not stop the import. Name and size are then treated
                // as unknown.
                val metadata = runCatching<Pair<String?, Long?>> {
                    val cursor = resolver.query(
                        uri,
                        arrayOf("_display_name", "_size"),
                        null,
                        null,
                        null,
                    )
                    if (cursor == null) {
                        Pair(null, null)
                    } else {
                        cursor.use {
                            if (!cursor.moveToFirst()) {
                                Pair(null, null)
                            } else {
                                val nameIdx = cursor.getColumnIndex("_display_name")
                                val sizeIdx = cursor.getColumnIndex("_size")
                                // getColumnIndex returns -1 when the provider does not supply that
                                // column.
                                val name = if (nameIdx >= 0 && !cursor.isNull(nameIdx)) {
                                    cursor.getString(nameIdx)
                                } else {
                                    null
                                }
                                val size = if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) {
                                    cursor.getLong(sizeIdx)
                                } else {
                                    null
                                }
                                Pair(name, size)
                            }
                        }
                    }
                }.getOrElse { th ->
                    Log.w("IptvPlaylistImporter", "query metadata failed", th)
                    Pair(null, null)
                }
                val displayName = metadata.first
                val size = metadata.second
                // The provider may not report a size. Then only the limit in the copy loop
                // applies.
                if (size != null && size > MAX_PLAYLIST_BYTES) return PlaylistTooLarge

                val dir = File(appContext.filesDir, "iptv")
                // A random name means two imports of the same document never overwrite each other.
                val file = File(dir, UUID.randomUUID().toString() + ".m3u")
                try {
                    // The result of mkdirs is not checked. If the directory is missing,
                    // FileOutputStream throws, and the catch below reports the import as failed.
                    file.parentFile?.mkdirs()
                    // No file has been created yet, so returning here leaves nothing behind.
                    val inputStream = resolver.openInputStream(uri) ?: return PlaylistImportFailed
                    val withinLimit = inputStream.use { input ->
                        FileOutputStream(file).use { out ->
                            val buf = ByteArray(8192)
                            var copied = 0L
                            var ok = true
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                copied += n
                                // The count is checked before writing, so the file never holds
                                // more than the limit. With 8192-byte reads, a stream of exactly
                                // 20971520 bytes fills 2560 buffers and passes. One more byte
                                // fails.
                                if (copied > MAX_PLAYLIST_BYTES) {
                                    ok = false
                                    break
                                }
                                out.write(buf, 0, n)
                            }
                            ok
                        }
                    }
                    if (withinLimit) {
                        // Falls back to the last path segment when the provider gives no display
                        // name. That segment can itself be null.
                        ImportedPlaylist(file.absolutePath, displayName ?: uri.lastPathSegment)
                    } else {
                        // Drops the partial copy so no truncated playlist stays in storage.
                        file.delete()
                        PlaylistTooLarge
                    }
                } catch (e: Exception) {
                    // Also runs when the file was never created. Deleting a file that does not
                    // exist only returns false.
                    file.delete()
                    Log.w("IptvPlaylistImporter", "import playlist failed", e)
                    PlaylistImportFailed
                }
            }

            16 -> {
                val videos = firstArg as ArrayList<*>
                val audios = secondArg as ArrayList<*>
                // The built items are the result of this body.
                DiffUtil.calculateDiff(
                    DiffCallback(videos, audios, 1),
                )
            }

            // invokeSuspend kinds 17, 18 moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            19 -> {
                val activity = firstArg as MusicCastActivity
                val files = FileUtils
                val name = (secondArg as PlaylistItem).path
                // The resolved id is the result of this body.
                files.getVideoDuration(
                    activity,
                    name,
                )
            }

            // invokeSuspend kinds 20, 21 (paywall sale dialog) moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            // invokeSuspend kind 22 (CastDialogFragment router update) moved to held/copies/app/core/CoroutineTask2.roles.kt: only CoroutineTask kind 24 builds it, which only RouterUpdateTask launches, and nothing constructs RouterUpdateTask
            // Creates the router list adapter and wires its callbacks
            23 -> {
                val fragment = firstArg as CastDialogFragment
                val activity = secondArg as BaseCastActivity
                val routers = fragment.routers
                fragment.routerAdapter = RouterListAdapter(
                    activity,
                    routers,
                )
                val binding = fragment.binding!!
                binding.routerList
                    .setAdapter(fragment.routerAdapter)
                val adapter = fragment.routerAdapter
                if (adapter != null) {
                    // Both callbacks are set on the same adapter that was just attached to the
                    // list.
                    adapter.itemLongClickListener = DialogCallback(fragment, 0)
                }
                if (adapter != null) {
                    adapter.itemClickListener = ScanClickHandler(fragment, 5)
                }
                Unit
            }

            // invokeSuspend kind 24 (CastDialogFragment device list) moved to held/copies/app/core/CoroutineTask2.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)

            // Reads the playback position from a <position> element such as "742426 ms"
            25 -> {
                val xmlBody = firstArg as String
                val listener = secondArg as PositionUpdateListener
                var position = 0L
                try {
                    val parser = XmlPullParserFactory.newInstance().newPullParser()
                    // Trimming removes leading whitespace. An XML declaration that is not at the
                    // very start makes the parser fail.
                    parser.setInput(StringReader(xmlBody.trim()))
                    var eventType = parser.eventType
                    var positionStr: String? = null
                    // The loop keeps going after a match, so the last position element in the body
                    // wins.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if ((eventType == XmlPullParser.START_TAG) && (parser.name == "position")) {
                            parser.next() // Move to TEXT inside <position>
                            positionStr = parser.text // e.g., "742426 ms"
                        }
                        eventType = parser.next()
                    }
                    if (positionStr != null) {
                        // For example, "742426 ms" becomes 742426.
                        position = positionStr.replace(" ms", "").trim().toLong()
                    }
                } catch (e: XmlPullParserException) {
                } catch (e: IOException) {
                }
                // On a parse error the listener still gets called, with position 0.
                listener.handlePosition(position)
                Unit
            }

            // Kinds 26 and 27 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.
            else -> throw IllegalArgumentException("kind $stateIndex")
        }
    }
}
