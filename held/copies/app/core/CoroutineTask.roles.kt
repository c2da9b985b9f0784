// Roles moved out of app/core/CoroutineTask.kt (out of every build): copies of library internals that no live app code
// constructs or runs (branches of CoroutineTask.invoke's when; nothing creates CoroutineTask with these kinds).
// Also moved (app roles nothing constructs; their classes, or the members they call, exist nowhere): kinds 0, 5, 6, 10-15, 17-21, 27,
// the else branch (28+), and kind 24 (only RouterUpdateTask launches it; nothing constructs RouterUpdateTask).

// ---- kind 1 (kotlinx.coroutines ChannelFlowOperator: collect the upstream flow into the collector) ----
            1 -> {
                val collector = argument as FlowCollector<Any?>
                (input as FlowOperator).flowCollect(collector)
            }
// ---- kind 3 (kotlinx.coroutines trySendBlocking: send and wrap the outcome as a ChannelResult) ----
            3 -> {
                val channel = input as SignalChannel
                // runCatching catches every Throwable from send, cancellation included, so it is
                // returned as a SendFailure instead of being thrown.
                val result = runCatching { channel.send(Unit) }
                return SendResult(
                    if (result.isFailure) SendFailure(result.exceptionOrNull()) else Unit
                )
            }
// ---- kind 7 (WorkManager ConstraintTracker.track: callbackFlow adding a listener until close) ----
            7 -> {
                val producer = argument as ProducerScope<*>
                val controller = input as StateController
                val listener = StateListener(controller, producer)
                val tracker = controller.tracker
                // The lock guards both the listener set and currentState, so the first listener's
                // start and later additions cannot interleave.
                synchronized(tracker.lock) {
                    // add returns false for a listener already present, which then gets no initial
                    // state.
                    if (tracker.listeners.add(listener)) {
                        if (tracker.listeners.size == 1) {
                            // Only the first listener reads the state and starts tracking; later
                            // ones reuse currentState.
                            tracker.currentState = tracker.readState()
                            LogHelper.get()
                            tracker.startTracking()
                        }
                        // Each newly added listener gets the current state immediately instead of
                        // waiting for a change.
                        listener.onStateChanged(tracker.currentState)
                    }
                }

                // Suspends until the producer channel closes, then runs RemoveListenerAction, so
                // this branch returns only after close.
                producer.awaitClose(RemoveListenerAction(controller, listener))
            }
// ---- kind 8 (Room 2.7 DBUtil: run a transaction block on a pooled connection) ----
            8 -> {
                val database = extra as RoomDatabase
                // The flag is false only when the database is in compatibility mode and already
                // inside a transaction.
                val isWriteOperation = !database.inCompatibilityMode() || !database.inTransaction()
                val query = input as TransactionBlock
                return database.useConnection(false, ConnectionTask(isWriteOperation, database, null, query))
            }
// ---- kind 25 (DataStore PreferenceDataStore.updateData delegating to the wrapped store) ----
            25 -> {
                val owner = extra as DataStoreOwner
                // Returns the value produced by updateData.
                return owner.delegate.updateData(input as DataTransform)
            }
// ---- import ListAppLoader (kind 11) ----
import com.obrinex.ads.listapp.ListAppLoader
// ---- Kind 0 (CastWebService.processUrl after 2 s) ----
            0 -> {
                val service = extra as CastWebService
                val url = input as String
                // If the coroutine is cancelled during this wait, processUrl is never called.
                delay(2_000L)
                service.processUrl(url)
            }

// ---- Kinds 5 (ValueHolder/Node2 value) and 6 (ConnectionTypeActivity.refreshConnection polling) ----
            5 -> return (extra as suspend (Any?) -> Any?).invoke((input as ValueHolder).value)

            6 -> {
                val activity = input as ConnectionTypeActivity
                // A non-null info means a single refresh and return; null starts the polling loop
                // below.
                val info = argument as ConnectionInfo?
                if (info != null) {
                    ConnectionTypeActivity.refreshConnection(activity, info)
                    return Unit
                }
                // Refreshes once straight away so the first state does not wait for the first
                // delay.
                ConnectionTypeActivity.refreshConnection(activity, null)

                // Keeps polling the connection state every two seconds until cancelled.
                while (true) {
                    // delay is the only exit: cancellation throws here and ends the loop.
                    delay(2_000.milliseconds)
                    ConnectionTypeActivity.refreshConnection(activity, null)
                }
            }

// ---- Kinds 10 (JoinableTask joins), 11-14 (list-app / banner ad fetchers), 15 (ActivityFlowController) ----
            10 -> {
                (extra as JoinableTask?)?.join()
                val pending = input as JoinableTask? ?: return null
                pending.join()
            }

            11 -> {
                val activity = input as EcoListAppActivity
                val interstitialManager = extra as ListAppLoader
                val adUnitId = AdsPreferences.getCachedData()
                // With no cached ad unit id, null or empty, AdsTask runs in a scope; otherwise
                // loading starts directly with the cached id.
                if (adUnitId.isNullOrEmpty()) {
                    ScopeUtils.runInScope(
                        AdsTask(
                            interstitialManager,
                            activity,
                            null,
                            5
                        )
                    )
                } else {
                    interstitialManager.load(activity, adUnitId, true)
                }
            }

            12 -> {
                val collector = input as ListAppFetcher
                val images = (extra as ApiResponse).body as ListAppData?
                if (images != null) {
                    val preferences = AdsPreferences.preferences
                    if (preferences != null) {
                        // The flag is stored before the listener is notified; apply writes it
                        // asynchronously.
                        preferences.edit().putBoolean(collector.key, true).apply()
                    }
                    val context = collector.context
                    if (context != null) {
                        for (image in images) {
                            // Icons are preloaded through the application context, so the requests
                            // are not tied to an activity's lifecycle.
                            Glide.with(context.applicationContext).load(image.getIconUrl()).submit()
                        }
                    }
                    val listener = collector.listener
                    if (listener != null) {
                        listener.onLoaded(ListAppResult(collector.key, images, listener))
                        return Unit
                    }
                }
                // Also reached when no listener is attached.
                collector.onError("Response null")
            }

            13 -> {
                val client = input as ListAppFetcher
                val authResponse = argument as LoginResponse?
                if (authResponse != null) {
                    client.requestList(authResponse.getToken(), false)
                } else {
                    // Set before onError so the error handler can see that login failed.
                    client.loginFailed = true
                    client.onError("Login response null")
                }
            }

            14 -> {
                val singleDownloader = input as BannerFetcher
                val imageData = (extra as ApiResponse).body as BannerData?
                if (imageData != null) {
                    imageData.toString()
                    val requester = BannerResult(imageData, singleDownloader.listener)
                    val banner = requester.data
                    val original = banner.getImageUrl()
                    val originalContext = singleDownloader.context
                    if (originalContext != null) {
                        // Downloads the original image into Glide's cache only; nothing is
                        // displayed here.
                        Glide.with(originalContext).downloadOnly().load(original).submit()
                    }
                    val thumbnail = banner.getThumbnailUrl()
                    val thumbnailContext = singleDownloader.context
                    if (thumbnailContext != null) {
                        Glide.with(thumbnailContext).downloadOnly().load(thumbnail).submit()
                    }
                    val listener = singleDownloader.listener
                    if (listener != null) {
                        listener.onLoaded(requester)
                        return Unit
                    }
                }
                // Also reached when no listener is attached.
                singleDownloader.onError("Response null")
            }

            15 -> {
                val collector = extra as ActivityFlowController
                val activity = input as Activity
                val appModels =
                    FlowTransforms.wrap(
                        MappedFlow(
                            BlockFlow(ActivityFlowBlock(collector.source, activity, null)),
                            collector
                        )
                    )
                appModels.collect(ResultCollector(collector))
            }

// ---- Kinds 17 (UsageLimitHelper), 18 (PlaylistStore.save), 19-21 (MediaFileTask downloads) ----
            17 -> {
                val usageHelper = extra as UsageLimitHelper
                val screenActivity = input as MainActivity
                // Remaining time is the stored maximum minus the used count, e.g. 5 - 3 = 2; it
                // goes negative if the count exceeds the maximum.
                val remainingMirrorTime = AppPreferences.getInt(1, "MAX_TIME_MIRROR") - AppPreferences.getInt(0, "COUNT_TIME_MIRROR")
                val remainingCastTime = AppPreferences.getInt(2, "MAX_TIME_CAST") - AppPreferences.getInt(0, "COUNT_TIME_CAST")
                withContext(
                    Dispatchers.Main,
                    UsageLimitTask(usageHelper, remainingCastTime, screenActivity, remainingMirrorTime, null)
                )
            }

            18 -> {
                val activity = extra as IptvActivity
                val newItems = input as ArrayList<*>
                PlaylistStore.save(activity, newItems)
            }

            19 -> {
                val activity = extra as LibraryMediaActivity
                val downloadUrl = input as String
                activity.getViewModel()
                // The result of the IO task is returned to the caller unchanged.
                return withContext(Dispatchers.IO, MediaFileTask(downloadUrl, null, 0))
            }

            20 -> {
                val controller = extra as UriImportController
                controller.importer.importUri(input as Uri)
            }

            21 -> {
                val activity = extra as MediaCastActivity
                val downloadUrl = input as String
                activity.getViewModel()
                return withContext(Dispatchers.IO, MediaFileTask(downloadUrl, null, 0))
            }

// ---- Kind 27 (VideoDurationTask) and the else branch (kinds 28+, MediaFileTask download) ----
            27 -> {
                val callback = input as VideoItem
                val activity = extra as VideoCastActivity
                (activity.getBinding() as VideoCastBinding).txtRealtime.text = "00:00"
                // A duration already known skips the IO probe and uses the item's own value.
                if (activity.isDurationKnown) {
                    val view = (activity.getBinding() as VideoCastBinding).txtDuration
                    activity.getViewModel()
                    view.text = MediaViewModel.formatTime(callback.duration)
                    (activity.getBinding() as VideoCastBinding).seekbarController.max = callback.duration.toInt()
                    return Unit
                }
                val result = (withContext(Dispatchers.IO, VideoDurationTask(activity, callback, null)) as Number).toInt()
                val duration = callback.duration
                if (duration.toInt() != result) {
                    activity.getViewModel()
                    (activity.getBinding() as VideoCastBinding).txtDuration.text =
                        MediaViewModel.formatTime(result.toLong())
                    (activity.getBinding() as VideoCastBinding).seekbarController.max = result
                } else {
                    activity.getViewModel()
                    (activity.getBinding() as VideoCastBinding).txtDuration.text =
                        MediaViewModel.formatTime(duration)
                    (activity.getBinding() as VideoCastBinding).seekbarController.max = duration.toInt()
                }
            }

            else -> {
                // Handles every kind not listed above, including 28 and higher and negative
                // values.
                val activity = extra as VideoCastActivity
                val downloadUrl = input as String
                activity.getViewModel()
                return withContext(Dispatchers.IO, MediaFileTask(downloadUrl, null, 0))
            }
// ---- Kind 24 (CastDialogFragment device reachability check) ----
            24 -> {
                val device = input as ConnectableDevice
                val deviceItem = extra as DevicePickerController
                val isConnectedToDevice = if (!device.isConnected && !device.isConnecting) {
                    if (WifiHelper.getInstance(deviceItem.getContext()).isInSameNetwork(device.ipAddress)) {
                        val port = device.services?.firstOrNull()?.serviceDescription?.port ?: 0
                        PortChecker.isOpen(port, device.ipAddress, true, false)
                    } else {
                        false
                    }
                } else {
                    true
                }
                if (isConnectedToDevice) {
                    withContext(Dispatchers.Main, ScopedTask(deviceItem, device, null, 22))
                }
            }

