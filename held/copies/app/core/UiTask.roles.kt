// Roles moved out of app/core/UiTask.kt (out of every build): branches of UiTask.invoke's when that nothing constructs
// (no UiTask is created with these kinds) and whose classes exist nowhere in the tree, plus kind 18, a copy of
// kotlinx-serialization internals (JsonNamesMap building) that no live code uses.

// ---- kind 3 (CastWebService mark-mirror-used: BoundTask, mirrorSession/mirrorUsed exist nowhere) ----
            3 ->{
                // Cast Web Service - mark mirror as used
                val s = this.mForm as CastWebService
                val jobs = this.mTable as MirrorSession
                // Acts only while the passed session is still the service's current one, so a
                // replaced session is ignored.
                if (s.mirrorSession === jobs) {
                    s.mirrorUsed = true
                    PrefsStore.putBoolean("USED_MIRROR", true)
                    val scope = s.lifecycleScope
                    scope.launch(Dispatchers.IO, block = BoundTask(s, jobs, null, 3) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
// ---- kind 4 (ChannelAddTask avatar stream: BaseSource exists nowhere) ----
            4 ->{
                // Open an input stream for the source's avatar
                val s = this.mForm as ChannelAddTask
                val avatar = this.mTable as BaseSource
                s.context.getContentResolver().openInputStream(Uri.parse(avatar.avatarUri))
            }
// ---- kind 5 (deep-link write: ChannelWriter exists nowhere) ----
            5 ->{
                // Connection Controller - Open Deep Link
                val s = this.mForm as CastConnectionController
                val packageName = this.mTable as String
                if (s.mediaSession != null) {
                    // Packages missing from APP_URLS fall back to a market launch URI.
                    val deepLink = AppLinkRegistry.APP_URLS[packageName]
                        ?: ("market://launch?id=$packageName")
                    val b1 = SwitchCallback(6, s)
                    // The write runs on a new thread, not the caller's.
                    Thread(ChannelWriter(s.mediaSession!!, deepLink, b1, 0)).start()
                }
                Unit
            }
// ---- kind 9 (DeviceConnectDialogHolder exists nowhere) ----
            9 ->{
                (this.mForm as DeviceConnectDialogHolder).connectWebOsQuietly(this.mTable as ConnectionResult)
                Unit
            }
// ---- kind 14 (SkipFlowFragment Wi-Fi retry: SkipFlowFragment/ItemArray exist nowhere) ----
            14 ->{
                val s = this.mForm as SkipFlowFragment
                val act = this.mTable as OnboardActivity
                // Does nothing once the fragment is not visible.
                if (s.isVisible) {
                    s.wifiRetryPending = false
                    act.getUnsafe()
                    val wifiManager: WifiManager =
                        act.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // With Wi-Fi on, ItemArray(14, s, act) is scheduled; with it off, onStop is
                    // called.
                    if (wifiManager.isWifiEnabled) {
                        act.launchFragmentTask(ItemArray(14, s, act))
                    } else {
                        s.onStop()
                    }
                }
                Unit
            }
// ---- kind 15 (SkipFlowFragment/SkipAfterDelayState exist nowhere) ----
            15 ->{
                val s = this.mForm as SkipFlowFragment
                val state = this.mTable as SkipAfterDelayState
                if (s.isVisible) state.skipOnboardingTextView.visibility = View.VISIBLE
                Unit
            }
// ---- kind 16 (SkipFlowFragment/SkipLaterState exist nowhere) ----
            16 ->{
                val s = this.mForm as SkipFlowFragment
                val state = this.mTable as SkipLaterState
                if (s.isVisible) state.skipOnboardingTextView.visibility = View.VISIBLE
                Unit
            }
// ---- kind 18 (kotlinx.serialization JsonNamesMap build: copies of kotlinx-serialization internals) ----
            18 ->{
                val serialDescriptor = this.mForm as ElementDescriptor
                val options = this.mTable as SerialDescriptorHolder
                val builder = mutableMapOf<String, Int>()
                // Validation runs before any names are collected.
                PlatformInfoEncoder.validateDescriptor(options, serialDescriptor)
                val size = serialDescriptor.elementCount()
                for (i in 0 until size) {
                    val annotations =
                        serialDescriptor.elementAnnotations(i).filterIsInstance<Labeled>()
                    // singleOrNull gives null for zero or several Labeled annotations, so that
                    // element adds no names.
                    val jsonNames = annotations.singleOrNull()?.names
                    if (jsonNames != null) {
                        for (name in jsonNames) {
                            val enumValue =
                                if (serialDescriptor.kind() == ElementKind.ENUM) "enum value" else "property"
                            // A name claimed earlier throws: element 0 naming "a" and element 2
                            // naming "a" reports element 0 as the existing owner.
                            if (builder.containsKey(name)) {
                                throw JsonException("The suggested name '$name' for $enumValue ${serialDescriptor.elementName(i)}" + " is already one of the names for $enumValue ${serialDescriptor.elementName(
                                        builder.getValue(name))} in $serialDescriptor")
                            }
                            // Maps each alternative name to its element index.
                            builder[name] = i
                        }
                    }
                }
                // An empty result is replaced by the shared EmptyNamesMap.
                if (builder.isEmpty()) EmptyNamesMap else builder
            }
// ---- kind 23 (ResourceAdView gesture detector: AdViewGestureListener exists nowhere) ----
            23 ->{
                val resourceAdView: ResourceAdView = this.mTable as ResourceAdView
                val context: Context = this.mForm as Context
                var gestureDetector = GestureDetector(
                    context,
                    AdViewGestureListener(
                        resourceAdView,
                        context
                    )
                )
                gestureDetector
            }
// ---- kind 27 (AdHost native ad load: AdHost/AdCloseCallback/AdHostBinding exist nowhere) ----
            27 ->{
                val s = this.mForm as MainActivity
                val mainFragment = this.mTable as AdHost
                if (s.isActivityAlive()) {
                    val builder = AdFetcher.Builder(s)
                    builder.adId = "YOUR_AD_ID"
                    // The ad loader is configured with five retries.
                    builder.retryCount = 5
                    builder.showIcon()
                    builder.showHeadline()
                    builder.showTotalDownloads()
                    builder.showAppSize()
                    builder.showAppRating()
                    // The close callback and the info callback both target mainFragment.
                    builder.client = AdCloseCallback(1, mainFragment)
                    builder.build().loadAd()
                    (mainFragment.binding!! as AdHostBinding).adImg.setInfoAdsCallback(InfoAdsCallback(mainFragment, 0))
                }
                Unit
            }
// ---- kind 28 (SingletonRegistration/AdSource exist nowhere) ----
            28 ->{
                val s = this.mForm as SingletonRegistration
                val m = this.mTable as AdSource
                // Creates the instance only once; later calls keep the existing one.
                if (s.instance == null) {
                    s.instance = s.create(m)
                }
                Unit
            }
