package app.core

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.obrinex.ads.banner.EcoBannerAdView
import com.obrinex.ads.listapp.ListAppAdLoader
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
            1 -> {
                val task = CoroutineTask2(secondArg as ReferrerHelper?, completion, 1)
                task.firstArg = value
                task
            }
            2 -> CoroutineTask2(firstArg as BaseActivity?, secondArg as CloseCallback?, completion, 2)
            3 -> CoroutineTask2(firstArg as CastWebService?, secondArg as CastJob?, completion, 3)
            4 -> CoroutineTask2(firstArg as ConnectionTypeActivity?, secondArg as ConnectionType?, completion, 4)
            // Kinds 5 and 6 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.
            7 -> CoroutineTask2(firstArg as EcoBannerAdView?, secondArg as String?, completion, 7)
            8 -> {
                val task = CoroutineTask2(secondArg as Context?, completion, 8)
                task.firstArg = value
                task
            }
            9 -> CoroutineTask2(firstArg as ListAppAdLoader?, secondArg as retrofit2.Response<*>?, completion, 9)
            10 -> CoroutineTask2(firstArg as ListAppAdLoader?, secondArg as Throwable?, completion, 10)
            11 -> CoroutineTask2(firstArg as NativeAdLoader?, secondArg as String?, completion, 11)
            12 -> CoroutineTask2(firstArg as EcoMediaView?, secondArg as NativeAd?, completion, 12)
            13 -> {
                val task = CoroutineTask2(secondArg as RatingPopupHelper?, completion, 13)
                task.firstArg = value
                task
            }
            14 -> CoroutineTask2(firstArg as DevicePairingFragment?, secondArg as ConnectableDevice?, completion, 14)
            15 -> CoroutineTask2(firstArg as Context?, secondArg as Uri?, completion, 15)
            16 -> CoroutineTask2(firstArg as ArrayList<*>?, secondArg as ArrayList<*>?, completion, 16)
            17 -> {
                val task = CoroutineTask2(secondArg as ScopedAction?, completion, 17)
                task.firstArg = value
                task
            }
            18 -> CoroutineTask2(firstArg as String?, secondArg as SizeCallback?, completion, 18)
            19 -> CoroutineTask2(firstArg as MusicCastActivity?, secondArg as MusicTrack?, completion, 19)
            20 -> CoroutineTask2(firstArg as String?, secondArg as LengthCallback?, completion, 20)
            21 -> CoroutineTask2(firstArg as PaywallSaleDialog?, secondArg as IapConfig?, completion, 21)
            22 -> CoroutineTask2(firstArg as CastDialogFragment?, secondArg as ConnectableDevice?, completion, 22)
            23 -> CoroutineTask2(firstArg as CastDialogFragment?, secondArg as BaseCastActivity?, completion, 23)
            24 -> CoroutineTask2(firstArg as CastDialogFragment?, secondArg as DeviceListState?, completion, 24)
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
                    block = MaCastAction(
                        viewModel,
                        answer,
                        ctaConfig,
                        null,
                        0,
                    ) as suspend CoroutineScopeRef.() -> Unit,
                )
                // An empty follow-up list leaves the current suggestions as they are.
                if (gemini.followUpQuestions.isNotEmpty()) {
                    viewModel.suggestions.submitItems(gemini.followUpQuestions)
                }
                Unit
            }

            // Reads the install referrer and posts it once
            1 -> {
                val referrerHelper = secondArg as ReferrerHelper
                val client = referrerHelper.referrerClient
                if (client != null) {
                    // Errors from the referrer client are recorded and never thrown to the caller.
                    runCatching {
                        if (client.isReady) {
                            val details = client.installReferrer
                            if (details != null) {
                                val refStr = details.installReferrer
                                if (refStr != null) {
                                    // Malformed percent escapes make decode throw. The runCatching
                                    // above records that like any other client error.
                                    val decoded = URLDecoder.decode(refStr, "UTF-8")
                                    // The posted flag is written before postReferrer runs, so it
                                    // stays set even if posting fails afterwards.
                                    if (decoded.length != 0 && referrerHelper.isValidReferrer(decoded)) {
                                        (referrerHelper.preferences.value as SharedPreferences).edit()
                                            .putBoolean("key_install_referrer_posted", true).apply()
                                        referrerHelper.postReferrer(decoded)
                                    }
                                }
                            }
                        }
                    }.onFailure { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(Throwable("Error get referrer url: $throwable"))
                    }
                }
                Unit
            }

            2 -> {
                (firstArg as BaseActivity).closeScreen()
                (secondArg as CloseCallback?)?.onClosed()
                Unit
            }

            // Stops casting only if the finished job is still the active one
            3 -> {
                val service = firstArg as CastWebService
                // Identity comparison. A job that finishes after a newer job has started must not
                // clear the casting state of the newer one.
                if (service.activeJob === secondArg) {
                    service.setCasting(false)
                    LocalBroadcastManager.getInstance(service).sendBroadcast(Intent("BROADCAST_ACTION"))
                }
                Unit
            }

            4 -> {
                val activity = firstArg as ConnectionTypeActivity
                val applicationContext = activity.applicationContext
                // The result of the connection check becomes the coroutine's result.
                ConnectionHelper.checkConnection(applicationContext, secondArg as ConnectionType)
            }

            // Kinds 5 and 6 moved to held/copies/app/core/CoroutineTask2.roles.kt: copies of library internals nothing live uses.

            // Asks for consent first when required, otherwise loads the banner
            7 -> {
                val view = firstArg as EcoBannerAdView
                if (IpvManager.isRequired()) {
                    // Returns null instead of Unit when the view has no context, and nothing is
                    // loaded.
                    val context = view.context ?: return null
                    IpvManager.show(context, BannerConsentCallback(view))
                } else {
                    // Same when the view has no loader.
                    val loader = view.adLoader ?: return null
                    loader.load(secondArg as String)
                }
                Unit
            }

            // Starts device discovery for SmartView, ConnectSDK and AirPlay
            8 -> {
                val context = secondArg as Context
                // Each discovery backend runs in its own runCatching, so one failure does not stop
                // the others from starting.
                runCatching {
                    // One shared instance is created on first use and reused on later runs.
                    if (SmartViewManager.instance == null) {
                        SmartViewManager.instance = SmartViewManager(7, false)
                    }
                    SmartViewManager.instance?.start(context)
                }.onFailure { th ->
                    Log.e("EcoDiscoveryBgPolicy", "b\u1eadt SmartView l\u1ed7i", th)
                }
                if (ConnectSdkConfig.isEnabled()) {
                    runCatching {
                        // The inner runCatching turns a failing getInstance into null, which skips
                        // start. The outer one catches a failing start.
                        runCatching {
                            DiscoveryManager.getInstance()
                        }.getOrNull()
                            ?.start()
                    }.onFailure { th ->
                        Log.e("EcoDiscoveryBgPolicy", "b\u1eadt ConnectSDK l\u1ed7i", th)
                    }
                }
                runCatching {
                    AirPlayDiscovery.start(context)
                }.onFailure { th ->
                    Log.e("EcoDiscoveryBgPolicy", "b\u1eadt AirPlay l\u1ed7i", th)
                }
                runCatching {
                    DeviceRegistry4.executor.execute(ScheduledTask(2))
                }.onFailure { th2 ->
                    Log.e("EcoDiscoveryBgPolicy", "h\u1ecfi l\u1ea1i AirPlay l\u1ed7i", th2)
                }
                Unit
            }

            9 -> {
                val listener = (firstArg as ListAppAdLoader).listener
                if (listener != null) {
                    val response = secondArg as retrofit2.Response<*>
                    val code = response.raw().code
                    val errorBody = response.errorBody()
                    // A missing error body gives an empty message, for example "Error code: 404,
                    // ".
                    val message = if (errorBody != null) errorBody.string() else ""
                    listener.onAdFailed("Error code: " + code + ", " + message)
                }
                null
            }

            10 -> {
                val listener = (firstArg as ListAppAdLoader).listener
                if (listener != null) {
                    val error = secondArg as Throwable
                    // A throwable without a message gives "Error: null".
                    listener.onAdFailed("Error: " + error.message)
                }
                null
            }

            11 -> {
                val listener = (firstArg as NativeAdLoader).listener
                if (listener != null) {
                    listener.onAdFailed(secondArg as String)
                    // Returns Unit when the failure was delivered and null when there was no
                    // listener.
                    Unit
                } else {
                    null
                }
            }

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

            // Resets the rating popup and shows it while the screen is active
            13 -> {
                val helper = secondArg as RatingPopupHelper
                val activity = helper.activity
                // The popup is created once and reused. Its selections and text fields are cleared
                // on every run.
                if (helper.popup == null) {
                    val created = RatingPopup(activity)
                    created.init()
                    helper.popup = created
                }
                val popup = helper.popup
                if (popup != null) {
                    popup.selectedItems.clear()
                    // A failure while clearing the fields is ignored, and the popup is still
                    // shown.
                    runCatching {
                        val binding = popup.binding as RatingPopupBinding?
                        if (binding != null) {
                            binding.textRating1.setText("")
                            binding.textRating2.setText("")
                            binding.textRating3.setText("")
                            binding.textRating4.setText("")
                        }
                    }
                }
                helper.popup?.actionListener = RatingPopupAction(helper, 1)
                runCatching {
                    // Shown only while the screen is active. Errors from show are recorded, not
                    // thrown.
                    if (activity.isScreenActive()) {
                        helper.popup?.show()
                    }
                }.onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                Unit
            }

            // Updates a known router's address or adds the newly found device
            14 -> {
                val device = secondArg as ConnectableDevice
                val fragment = firstArg as DevicePairingFragment
                // New devices are handled only while the screen is visible and a scan is running.
                if (fragment.isScreenVisible() && fragment.isScanning) {
                    if (fragment.isSwitching) {
                        fragment.refreshDevices(true, true)
                    } else if (fragment.selectedDevice != null) {
                        val manager = BaseCastActivity.discoveryManager
                        // Only devices the discovery manager currently lists as compatible are
                        // considered.
                        val deviceExists = manager?.compatibleDevices?.values?.contains(device) ?: false
                        if (deviceExists) {
                            val list = fragment.routers
                            // A device counts as already listed if it has the same id and address,
                            // or a different id with the same name and a description containing
                            // its serviceId (case-sensitive). This keeps one device found through
                            // another service from being added twice.
                            val known = list.any { router ->
                                (router.id == device.id && router.ipAddress == device.ipAddress) ||
                                    (router.id != device.id &&
                                        router.description.contains(device.serviceId, false) &&
                                        router.name == device.friendlyName)
                            }
                            if (known) {
                                // Matching by id and name, not by address, lets a device that
                                // changed address be updated in place. A router that matched only
                                // by description and name has a different id, so the index is -1
                                // and nothing changes.
                                val existIndex = list.indexOfFirst {
                                    it.id == device.id && it.name == device.friendlyName
                                }
                                if (existIndex >= 0) {
                                    list[existIndex].ipAddress = device.ipAddress
                                    fragment.routerAdapter?.notifyItemChanged(existIndex)
                                }
                                // Returning here skips adding a second entry for a known device.
                                return Unit
                            }
                            // If the view is gone, the device is not added at all.
                            val binding = fragment.binding as DeviceScanBinding?
                            if (binding != null && binding.routerListView != null) {
                                fragment.submitRouters(
                                    fragment.sortRouters((list + fragment.toRouterItem(device)).toMutableList()),
                                )
                                fragment.updateEmptyState()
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
                CollectionUtil.buildItems(
                    CollectionHelper(videos, audios, 1),
                )
            }

            17 -> {
                firstArg as CoroutineScopeRef
                throw NullPointerException()
            }

            18 -> {
                val url = firstArg as String
                // The callback is called only after the duration has been fetched.
                val duration = VideoCastUtils.fetchDuration(url)
                val callback = secondArg as SizeCallback
                callback.onResult(duration)
                Unit
            }

            19 -> {
                val activity = firstArg as MusicCastActivity
                val files = activity.fileUtils()
                val name = (secondArg as MusicTrack).name
                // The resolved id is the result of this body.
                files.resolveId(
                    activity,
                    name,
                )
            }

            20 -> {
                val url = firstArg as String
                val duration = VideoCastUtils.fetchDuration(url)
                val callback = secondArg as LengthCallback
                callback.onResult(duration)
                Unit
            }

            // Applies the IAP config, resets the buy button and loads the product
            21 -> {
                val dialog = firstArg as PaywallSaleDialog
                val iapConfig = secondArg as IapConfig?
                if (iapConfig != null) {
                    dialog.iapConfig = iapConfig
                    // Falls back to the default product when the config names none.
                    dialog.productId = iapConfig.productID ?: PaywallSaleDialog.defaultProductId()

                    // The product is marked not loaded, and the buy button is shown again with its
                    // spinner hidden, until the query below finishes.
                    dialog.isProductLoaded = false
                    val b = dialog.buttonBinding
                    when (b) {
                        is PaywallButtonBinding -> {
                            val btnBody = b.btnBody
                            val loading = b.loading
                            loading.hide()
                            loading.setAlpha(0f)
                            loading.setEnabled(false)
                            btnBody.show()
                            dialog.animateButton(btnBody)
                        }

                        is PaywallButtonCompatBinding -> {
                            val btnBody = b.btnBody
                            val loading = b.loading
                            loading.hide()
                            loading.setAlpha(0f)
                            loading.setEnabled(false)
                            btnBody.show()
                            dialog.animateButton(btnBody)
                        }

                        is PaywallButtonLargeBinding -> {
                            val btnBody = b.btnBody
                            val loading = b.loading
                            loading.hide()
                            loading.setAlpha(0f)
                            loading.setEnabled(false)
                            btnBody.show()
                            dialog.animateButton(btnBody)
                        }
                    }
                    // Only "sub" and "lifetime" start a product query. Any other type leaves the
                    // product unloaded.
                    val type = dialog.iapConfig?.type
                    if (type == "sub") {
                        val productId = dialog.productId
                        val callback = PaywallCallback(1, dialog)
                        val scope = dialog.lifecycleScope
                        scope.launch(
                            Dispatchers.IO,
                            block = SubscriptionQueryTask(productId, dialog, callback, null, 7) as suspend CoroutineScopeRef.() -> Unit,
                        )
                    } else if (type == "lifetime") {
                        val productId = dialog.productId
                        val callback = PaywallCallback2(dialog, 16)
                        val scope = dialog.lifecycleScope
                        scope.launch(
                            Dispatchers.IO,
                            block = LifetimeQueryTask(productId, dialog, callback, null, 16) as suspend CoroutineScopeRef.() -> Unit,
                        )
                    }
                }
                Unit
            }

            // Updates a known router's address or adds the newly found device
            22 -> {
                val device = secondArg as ConnectableDevice
                val fragment = firstArg as CastDialogFragment
                if (fragment.isScreenVisible() && fragment.pendingSelection() != null) {
                    val manager = BaseCastActivity.discoveryManager
                    val deviceExists = manager?.compatibleDevices?.values?.contains(device) ?: false
                    if (deviceExists) {
                        val list = fragment.routers
                        val known = list.any { router ->
                            (router.id == device.id && router.ipAddress == device.ipAddress) ||
                                (router.id != device.id &&
                                    router.description.contains(device.serviceId, false) &&
                                    router.name == device.friendlyName)
                        }
                        if (known) {
                            // Same matching as the known check above. A router that matched only
                            // by name and description gives -1 here and is left as it is.
                            val existIndex = fragment.routers.indexOfFirst {
                                it.id == device.id && it.name == device.friendlyName
                            }
                            if (existIndex >= 0) {
                                fragment.routers[existIndex].ipAddress = device.ipAddress
                                fragment.routerAdapter?.notifyItemChanged(existIndex)
                            }
                            return Unit
                        }
                        val router = fragment.toItemRouter(device)
                        val items = fragment.routers.toMutableList()
                        items.add(router)
                        val items2 = fragment.sortRouters(items)
                        val adapter = fragment.routerAdapter
                        // With no adapter the new list is not submitted, but the empty state is
                        // still refreshed.
                        if (adapter != null) {
                            adapter.submitRouters(
                                items2,
                                fragment.binding!!.routerList,
                            )
                        }
                        fragment.updateEmptyState()
                    }
                }
                Unit
            }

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

            24 -> {
                val fragment = firstArg as CastDialogFragment
                val deviceList = (secondArg as DeviceListState).devices as List<ConnectableDevice>

                fragment.showDevices(
                    deviceList,
                    false,
                )
                Unit
            }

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
