// Roles moved out of app/core/CastSuspendTask.kt (out of every build): branches nothing constructs whose classes exist
// nowhere: 0 (ConnectSuccessPaywallActivity price lookup; that screen loads prices through PurchaseManager itself),
// 2 (banner shown from a BannerResponse), 3 and 7 (PricingPaywallView / PricingPaywallScreen price lookups). Pieces in file order.
// ---- Constructor for branch 2 (BannerResponse banner) ----
    /**
     * Branch 2 shows a loaded banner in the container.
     */
    constructor(response: BannerResponse, bannerView: EcoBannerAdView, container: ViewGroup, adView: EcoBannerAdView) {
        caseIndex = 2
        scope = response
        inputPath = bannerView
        host = container
        payload = adView
    }

// ---- resumeProductCheck (branch 7, PricingPaywallScreen) ----
    private suspend fun resumeProductCheck(): Any? {
        val paywallScreen = host as PricingPaywallScreen
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        val manager = PurchaseManager.instance!!
        if (manager.isClientReady()) {
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = PurchaseManager()
            }
            val readyManager = PurchaseManager.instance!!
            val details = readyManager.findPurchaseById(inputPath as String)
            if (details != null) {
                val offer = details.subscriptionOfferDetails?.get(0)
                if (offer != null) {
                    val pricingPhases = offer.pricingPhases
                    if (pricingPhases.pricingPhaseList.isNotEmpty()) {
                        val phases = pricingPhases.pricingPhaseList
                        val price = Ref.ObjectRef<String>()
                        price.element = ""
                        val trialDays = Ref.ObjectRef<String>()
                        trialDays.element = ""
                        val introPrice = Ref.ObjectRef<String>()
                        introPrice.element = ""
                        val introPeriod = Ref.ObjectRef<String>()
                        introPeriod.element = ""
                        val basePriceMicros = Ref.LongRef()
                        val currency = Ref.ObjectRef<String>()
                        currency.element = ""
                        val cycles = Ref.IntRef()
                        for (phase in phases) {
                            val cycleCount = phase.billingCycleCount
                            val formattedPrice = phase.formattedPrice
                            val priceMicros = phase.priceAmountMicros
                            val billingPeriod = phase.billingPeriod
                            // Play Billing reports a cycle count of 0 for the phase that recurs
                            // without end, so that phase is the base price. A finite count marks a
                            // trial (free) or an introductory offer (paid). When several phases
                            // fall in one group, the last one wins.
                            if (cycleCount != 0) {
                                cycles.element = cycleCount
                                // A free phase with a finite cycle count is the trial. Its
                                // ISO-8601 period becomes a day count with months taken as 30
                                // days: P1M gives 30, P1Y gives 360, and P2W gives 14 because
                                // Period.parse turns weeks into days. The literal table is used
                                // only when parsing throws.
                                if (priceMicros == 0L) {
                                    // 将试用周期换算成天数，解析失败时按常见周期取值
                                    trialDays.element = runCatching {
                                        val period = Period.parse(billingPeriod)
                                        (period.toTotalMonths() * 30 + period.days).toString()
                                    }.getOrElse {
                                        when (billingPeriod) {
                                            "P1D" -> "1"
                                            "P1W" -> "7"
                                            "P3D" -> "3"
                                            else -> ""
                                        }
                                    }
                                } else {
                                    introPrice.element = formatPrice(formattedPrice)
                                    introPeriod.element = billingPeriod
                                }
                            } else {
                                price.element = formatPrice(formattedPrice)
                                // Micro units: a price of 4.99 arrives as 4990000.
                                basePriceMicros.element = priceMicros
                                currency.element = phase.priceCurrencyCode
                            }
                        }
                        // All collected values reach the UI in one main-thread block. Any field no
                        // phase filled stays an empty string or zero.
                        withContext(
                            Dispatchers.Main,
                            PriceDisplayBlock(
                                price, paywallScreen, payload as PaywallPriceListener, trialDays, introPrice,
                                introPeriod, cycles, basePriceMicros, currency, 2
                            )
                        )
                    } else {
                        // The fallback block's last argument tells which step failed: 5 when
                        // billing is not ready, 4 when there are no product details, 3 when there
                        // is no first offer, and 2 when the phase list is empty.
                        withContext(Dispatchers.Main, PaywallScreenFallbackBlock(paywallScreen, 2))
                    }
                } else {
                    withContext(Dispatchers.Main, PaywallScreenFallbackBlock(paywallScreen, 3))
                }
            } else {
                withContext(Dispatchers.Main, PaywallScreenFallbackBlock(paywallScreen, 4))
            }
        } else {
            withContext(Dispatchers.Main, PaywallScreenFallbackBlock(paywallScreen, 5))
        }
        return Unit
    }

// ---- Branch 0 (ConnectSuccessPaywallActivity price lookup) ----
            0 -> {
                val activity = host as ConnectSuccessPaywallActivity
                if (PurchaseManager.instance == null) {
                    PurchaseManager.instance = PurchaseManager()
                }
                val manager = PurchaseManager.instance!!
                if (manager.isClientReady()) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = PurchaseManager()
                    }
                    val readyManager = PurchaseManager.instance!!
                    val details = readyManager.findPurchaseById(inputPath as String)
                    if (details != null) {
                        val offer = details.subscriptionOfferDetails?.get(0)
                        if (offer != null) {
                            val phases = offer.pricingPhases.pricingPhaseList
                            if (phases.isNotEmpty()) {
                                val price = Ref.ObjectRef<String>()
                                price.element = ""
                                val trialDays = Ref.ObjectRef<String>()
                                trialDays.element = ""
                                // Free finite phases set the trial days. Every other phase
                                // overwrites both the price and the activity's currency, so the
                                // last paid phase wins, whether introductory or base.
                                for (phase in phases) {
                                    val priceMicros = phase.priceAmountMicros
                                    val billingPeriod = phase.billingPeriod
                                    if (priceMicros == 0L && phase.billingCycleCount != 0) {
                                        // 将试用周期换算成天数，解析失败时按常见周期取值
                                        trialDays.element = runCatching {
                                            val period = Period.parse(billingPeriod)
                                            (period.toTotalMonths() * 30 + period.days).toString()
                                        }.getOrElse {
                                            when (billingPeriod) {
                                                "P1D" -> "1"
                                                "P1W" -> "7"
                                                "P3D" -> "3"
                                                else -> ""
                                            }
                                        }
                                        continue
                                    }
                                    price.element = phase.formattedPrice
                                    activity.currencyCode = phase.priceCurrencyCode
                                }
                                withContext(
                                    Dispatchers.Main,
                                    ConnectSuccessPriceBlock(price, activity, payload as ConnectSuccessPriceListener, trialDays)
                                )
                            } else {
                                withContext(Dispatchers.Main, ConnectSuccessFallbackBlock(activity, 2))
                            }
                        } else {
                            withContext(Dispatchers.Main, ConnectSuccessFallbackBlock(activity, 3))
                        }
                    } else {
                        withContext(Dispatchers.Main, ConnectSuccessFallbackBlock(activity, 4))
                    }
                } else {
                    withContext(Dispatchers.Main, ConnectSuccessFallbackBlock(activity, 5))
                }
                Unit
            }
// ---- Branches 2 (BannerResponse banner) and 3 (PricingPaywallView price lookup) ----
            2 -> {
                val bannerView = inputPath as EcoBannerAdView
                // A null response body reports a load failure instead of showing a banner.
                val adData = (scope as BannerResponse).body as BannerAdData?
                if (adData != null) {
                    val container = host as ViewGroup
                    val adView = payload as EcoBannerAdView
                    bannerView.adData = adData
                    val webView = bannerView.webView
                    val layoutParams = webView.layoutParams
                    // The web view takes the container's current height.
                    layoutParams.height = container.height
                    webView.layoutParams = layoutParams
                    val context = bannerView.context
                    // The bridge is exposed to page script under the name android.
                    webView.addJavascriptInterface(
                        EcoBannerAdView.WebAppInterface(context, bannerView.adRequest, bannerView.adListener),
                        "android"
                    )
                    if (bannerView.adData != null) {
                        webView.webChromeClient = BannerChromeClient(1)
                    }
                    val currentData = bannerView.adData
                    if (currentData != null) {
                        bannerView.webView.loadDataWithBaseURL(null, currentData.html!!, "text/html", "utf-8", null)
                    }
                    val offlineLayout = bannerView.contentLayout.findViewById<View>(R.id.layoutAdsOffline)
                    offlineLayout.gone()
                    webView.visible()
                    // The container is emptied first, so only the freshly loaded ad remains in it.
                    container.removeAllViews()
                    container.addView(adView)
                    bannerView.adListener?.onAdLoaded()
                    bannerView.refreshInterval = adData.refreshInterval
                    // A successful load resets the retry count and cancels any pending refresh
                    // before scheduling a new one, so only one refresh job runs.
                    bannerView.retryCount = 0
                    bannerView.refreshJob?.cancel()
                    bannerView.scheduleRefresh(container)
                } else {
                    bannerView.onLoadFailed("Response null")
                }
                Unit
            }
            3 -> {
                val paywallView = host as PricingPaywallView
                if (PurchaseManager.instance == null) {
                    PurchaseManager.instance = PurchaseManager()
                }
                val manager = PurchaseManager.instance!!
                if (manager.isClientReady()) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = PurchaseManager()
                    }
                    val readyManager = PurchaseManager.instance!!
                    val details = readyManager.findPurchaseById(inputPath as String)
                    if (details != null) {
                        val offer = details.subscriptionOfferDetails?.get(0)
                        if (offer != null) {
                            val pricingPhases = offer.pricingPhases
                            if (pricingPhases.pricingPhaseList.isNotEmpty()) {
                                val phases = pricingPhases.pricingPhaseList
                                val price = Ref.ObjectRef<String>()
                                price.element = ""
                                val trialDays = Ref.ObjectRef<String>()
                                trialDays.element = ""
                                val introPrice = Ref.ObjectRef<String>()
                                introPrice.element = ""
                                val introPeriod = Ref.ObjectRef<String>()
                                introPeriod.element = ""
                                val basePriceMicros = Ref.LongRef()
                                val currency = Ref.ObjectRef<String>()
                                currency.element = ""
                                val cycles = Ref.IntRef()
                                for (phase in phases) {
                                    val cycleCount = phase.billingCycleCount
                                    val formattedPrice = phase.formattedPrice
                                    val priceMicros = phase.priceAmountMicros
                                    val billingPeriod = phase.billingPeriod
                                    if (cycleCount != 0) {
                                        cycles.element = cycleCount
                                        if (priceMicros == 0L) {
                                            // 将试用周期换算成天数，解析失败时按常见周期取值
                                            trialDays.element = runCatching {
                                                val period = Period.parse(billingPeriod)
                                                (period.toTotalMonths() * 30 + period.days).toString()
                                            }.getOrElse {
                                                when (billingPeriod) {
                                                    "P1D" -> "1"
                                                    "P1W" -> "7"
                                                    "P3D" -> "3"
                                                    else -> ""
                                                }
                                            }
                                        } else {
                                            introPrice.element = formatPrice(formattedPrice)
                                            introPeriod.element = billingPeriod
                                        }
                                    } else {
                                        price.element = formatPrice(formattedPrice)
                                        basePriceMicros.element = priceMicros
                                        currency.element = phase.priceCurrencyCode
                                    }
                                }
                                withContext(
                                    Dispatchers.Main,
                                    PriceDisplayBlock(
                                        price, paywallView, payload as PaywallPriceListener, trialDays, introPrice,
                                        introPeriod, cycles, basePriceMicros, currency, 1
                                    )
                                )
                            } else {
                                withContext(Dispatchers.Main, PaywallViewFallbackBlock(paywallView, 2))
                            }
                        } else {
                            withContext(Dispatchers.Main, PaywallViewFallbackBlock(paywallView, 3))
                        }
                    } else {
                        withContext(Dispatchers.Main, PaywallViewFallbackBlock(paywallView, 4))
                    }
                } else {
                    withContext(Dispatchers.Main, PaywallViewFallbackBlock(paywallView, 5))
                }
                Unit
            }
// ---- Branch 7 ----
            7 -> resumeProductCheck()
// ---- Branch 1 (close a CastSession under SessionController.mutex) ----
            // The shared mutex serialises closing. A session that is no longer the current one is
            // left alone, so a repeated or stale close does nothing.
            1 -> {
                val session = payload as CastSession
                SessionController.mutex.withLock {
                    if (ActiveSessions.current === session) {
                        // runCatching lets the session be released even if the state change or
                        // notification throws.
                        runCatching {
                            // State is reset to NONE before notifying. Listeners hear
                            // CLOSE_SESSION only when there was a real state to leave.
                            synchronized(SessionController.lock) {
                                val previous = SessionController.state
                                SessionController.state = SessionState.NONE
                                if (previous != SessionState.NONE) {
                                    SessionController.notifyState(previous, SessionEvent.CLOSE_SESSION)
                                }
                            }
                        }
                        ActiveSessions.release(session)
                    }
                }
                Unit
            }
