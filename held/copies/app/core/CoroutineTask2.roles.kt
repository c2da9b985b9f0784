// Roles moved out of app/core/CoroutineTask2.kt (out of every build): copies of library internals that no live app code
// constructs or runs: kinds 5 and 6 (Room 2.7 connection blocks run on the raw SQLite connection) and kinds 26 and 27
// (Play services ads: removing / storing ad-quality data in a protobuf map keyed by query id). Pieces in file order.
// Also moved (app roles nothing constructs; their classes, or the members they call, exist nowhere): kinds 1-4, 7-11, 13, 17, 18, 20, 21, 24,
// and kind 22 (only CoroutineTask kind 24 builds it, which only RouterUpdateTask launches; nothing constructs RouterUpdateTask).

// ---- import ----
import androidx.room.coroutines.RawConnectionAccessor
// ---- ctor (kinds 5, 6: Room 2.7 connection blocks) ----
    /**
     * Used by 5 and 6. firstArg is filled in later by create with the connection passed in.
     */
    constructor(stateIndex: Int, completion: Continuation<*>?, block: ConnectionBlock?) {
        this.stateIndex = stateIndex
        this.secondArg = block
    }
// ---- create(): kinds 5, 6 ----
            5 -> {
                val task = CoroutineTask2(5, completion, secondArg as RoomQueryBlock?)
                task.firstArg = value
                task
            }
            6 -> {
                val task = CoroutineTask2(6, completion, secondArg as ConnectionBlock?)
                task.firstArg = value
                task
            }
// ---- create(): kinds 26, 27 ----
            26 -> {
                val task = CoroutineTask2(secondArg as String?, completion, 26)
                task.firstArg = value
                task
            }
            else -> {
                val task = CoroutineTask2(secondArg as QueryAdData?, completion, 27)
                task.firstArg = value
                task
            }
// ---- invoke(): kinds 5, 6 ----
            5, 6 ->
                (create(scope as RoomConnection?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
// ---- invoke(): kinds 26, 27 ----
            else ->
                (create(scope as QueryHolder?, completion as Continuation<*>?) as CoroutineTask2).invokeSuspend(Unit)
// ---- invokeSuspend(): kinds 5, 6 (Room 2.7 RawConnectionAccessor) ----
            5 -> {
                val dbConnection = firstArg as RoomConnection
                // The block receives the raw connection behind the Room connection, and its result
                // is returned.
                val dbAccessor = (dbConnection as RawConnectionAccessor).rawConnection
                (secondArg as RoomQueryBlock).run(dbAccessor)
            }

            6 -> {
                val dbConnection2 = firstArg as RoomConnection
                val dbAccessor2 = (dbConnection2 as RawConnectionAccessor).rawConnection
                (secondArg as ConnectionBlock).run(dbAccessor2)
            }
// ---- invokeSuspend(): kinds 26, 27 (Play services ads ad-quality-data protobuf map) ----
            // Removes the ad quality data stored for a query id
            26 -> {
                val cache = firstArg as QueryHolder
                val dataHolder = cache.toBuilder() as QueryDataHolder
                val map = dataHolder.instance as QueryHolder
                Collections.unmodifiableMap(map.getQueryIdToAdQualityDataMapMap())

                // Removing an id that is not in the map leaves the entries unchanged.
                val key = secondArg as String
                dataHolder.copyOnWrite()
                (dataHolder.instance as QueryHolder).getMutableQueryIdToAdQualityDataMapMap().remove(
                    key,
                )
                // The built holder is the result of this body. Callers use the returned value.
                dataHolder.build() as QueryHolder
            }

            // Stores ad quality data under its query id
            else -> {
                val cache = firstArg as QueryHolder
                val dataHolder = cache.toBuilder() as QueryDataHolder
                val map = dataHolder.instance as QueryHolder
                Collections.unmodifiableMap(map.getQueryIdToAdQualityDataMapMap())

                val adData = secondArg as QueryAdData
                // An existing entry for the same query id is replaced.
                val queryId = adData.getGwsQueryId()
                dataHolder.copyOnWrite()
                (dataHolder.instance as QueryHolder).getMutableQueryIdToAdQualityDataMapMap().put(
                    queryId,
                    adData,
                )
                val updated = dataHolder.build() as QueryHolder
                updated
            }
// ---- import ListAppAdLoader (kinds 9, 10) ----
import com.obrinex.ads.listapp.ListAppAdLoader
// ---- create() kinds 1, 2, 3, 4 ----
            1 -> {
                val task = CoroutineTask2(secondArg as ReferrerHelper?, completion, 1)
                task.firstArg = value
                task
            }
            2 -> CoroutineTask2(firstArg as BaseActivity?, secondArg as CloseCallback?, completion, 2)
            3 -> CoroutineTask2(firstArg as CastWebService?, secondArg as CastJob?, completion, 3)
            4 -> CoroutineTask2(firstArg as ConnectionTypeActivity?, secondArg as ConnectionType?, completion, 4)
// ---- create() kinds 7, 8, 9, 10, 11 ----
            7 -> CoroutineTask2(firstArg as EcoBannerAdView?, secondArg as String?, completion, 7)
            8 -> {
                val task = CoroutineTask2(secondArg as Context?, completion, 8)
                task.firstArg = value
                task
            }
            9 -> CoroutineTask2(firstArg as ListAppAdLoader?, secondArg as retrofit2.Response<*>?, completion, 9)
            10 -> CoroutineTask2(firstArg as ListAppAdLoader?, secondArg as Throwable?, completion, 10)
            11 -> CoroutineTask2(firstArg as NativeAdLoader?, secondArg as String?, completion, 11)
// ---- create() kind 13 ----
            13 -> {
                val task = CoroutineTask2(secondArg as RatingPopupHelper?, completion, 13)
                task.firstArg = value
                task
            }
// ---- create() kinds 17, 18 ----
            17 -> {
                val task = CoroutineTask2(secondArg as ScopedAction?, completion, 17)
                task.firstArg = value
                task
            }
            18 -> CoroutineTask2(firstArg as String?, secondArg as SizeCallback?, completion, 18)
// ---- create() kinds 20, 21 ----
            20 -> CoroutineTask2(firstArg as String?, secondArg as LengthCallback?, completion, 20)
            21 -> CoroutineTask2(firstArg as PaywallSaleDialog?, secondArg as IapConfig?, completion, 21)
// ---- create() kind 24 ----
            24 -> CoroutineTask2(firstArg as CastDialogFragment?, secondArg as DeviceListState?, completion, 24)
// ---- invokeSuspend kinds 1 (install referrer), 2 (close screen), 3 (cast job end), 4 (connection type) ----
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
// ---- invokeSuspend kinds 7 (banner consent), 8 (SmartView/ConnectSDK/AirPlay discovery start), 9, 10 (list-app ads), 11 (native ad) ----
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
// ---- invokeSuspend kind 13 (rating popup) ----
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

// ---- invokeSuspend kinds 17, 18 ----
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

// ---- invokeSuspend kinds 20, 21 (paywall sale dialog) ----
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

// ---- invokeSuspend kind 24 (CastDialogFragment device list) ----
            24 -> {
                val fragment = firstArg as CastDialogFragment
                val deviceList = (secondArg as DeviceListState).devices as List<ConnectableDevice>

                fragment.showDevices(
                    deviceList,
                    false,
                )
                Unit
            }
// ---- create() kind 22 ----
            22 -> CoroutineTask2(firstArg as CastDialogFragment?, secondArg as ConnectableDevice?, completion, 22)
// ---- invokeSuspend kind 22 (CastDialogFragment router update) ----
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
                            (router.id == device.id) ||
                                (router.id != device.id &&
                                    router.description.contains(device.serviceId, false) &&
                                    router.name == device.friendlyName)
                        }
                        if (known) {
                            // Same matching as the known check above. A router that matched only
                            // by name and description gives -1 here and is left as it is.
                            val existIndex = fragment.routers.indexOfFirst {
                                it.id == device.id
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

