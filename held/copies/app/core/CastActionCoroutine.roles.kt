// Roles of app/core/CastActionCoroutine.kt that nothing constructs and whose classes exist nowhere (kept out of every build).

// kind 11: create
            11 -> {
                val coroutine = CastActionCoroutine(first as WatchedEntry, second as Long?, completion, 11)
                coroutine.target = value
                return coroutine
            }


// kind 14: create
            14 -> return CastActionCoroutine(first as String, target as PaywallSaleDialog, second as PaywallCallback2, completion, 14)


// kind 11: invokeSuspend
            11 -> {
                ErrorLog.check(result)
                val vm = target as IptvRepository
                vm.saveLastWatchedProducts(first as WatchedEntry, second as Long?)
                return Unit
            }


// kind 14: invokeSuspend
            14 -> {
                ErrorLog.check(result)
                val id = first as String
                // An empty id shows the load error in the dialog. A non-empty id goes to the
                // listener.
                if (id.isEmpty()) {
                    val dialog = target as PaywallSaleDialog
                    dialog.showLoadError(true)
                } else {
                    val listener = second as PaywallCallback2
                    listener.apply(id)
                }
                return Unit
            }


// kind 11: invoke
            11 -> {
                (create(proto as IptvRepository, completion as Continuation<*>) as CastActionCoroutine).invokeSuspend(Unit)
                return Unit
            }


// import dropped from app/core/CastActionCoroutine.kt with kind 7:
import com.obrinex.ads.listapp.EcoListAppAds

// kind 6: secondary constructor
    /**
     * The code is stored as first and the controller as second. Kind 6 reads them back in that
     * order.
     */
    constructor(controller: PairingController, code: String, completion: Continuation<*>?) :
        this(6, null, code, controller, completion)


// kinds 4, 5, 6 and 7: create
            4 -> return CastActionCoroutine(target as (Any?, Any?) -> Any?, first as ResultEvent, second as ValueRef, completion, 4)
            5 -> return CastActionCoroutine(first as String, target as ConnectSuccessPaywallActivity, second as ConnectCallback, completion, 5)
            6 -> {
                val coroutine = CastActionCoroutine(second as PairingController, first as String, completion)
                coroutine.target = value
                return coroutine
            }
            7 -> return CastActionCoroutine(target as EcoListAppAds, first as EcoListAppAds, second as AdsPayload, completion, 7)


// kind 9: create
            9 -> return CastActionCoroutine(first as String, target as BaseFragment, second as TabSwitchAction, completion, 9)


// kind 16: create
            16 -> return CastActionCoroutine(target as BaseCastActivity, first as Applier, second as CastUiHelper, completion, 16)


// kinds 4, 5, 6 and 7: invokeSuspend
            4 -> {
                ErrorLog.check(result)
                val function = target as (Any?, Any?) -> Any?
                val event = first as ResultEvent
                val ref = second as ValueRef
                // The event data and the current reference value are read when this runs, not when
                // the block was created.
                function.invoke(event.data, ref.value)
                return Unit
            }
            5 -> {
                ErrorLog.check(result)
                val id = first as String
                // An empty id shows the load failure. A non-empty id goes to the listener.
                if (id.isEmpty()) {
                    ConnectSuccessPaywallActivity.showLoadFailure(target as ConnectSuccessPaywallActivity)
                } else {
                    val listener = second as ConnectCallback
                    listener.apply(id)
                }
                return Unit
            }
            6 -> {
                ErrorLog.check(result)
                val controller = second as PairingController
                val code = first as String
                // A null client or a failing pairFinish makes the outcome a failure. In that case
                // the state ends as FAILED and the Result is returned to the caller through
                // invoke.
                val outcome = runCatching {
                    val client = controller.client
                    if (client == null) {
                        throw IllegalStateException("connect() ch\u01b0a \u0111\u01b0\u1ee3c g\u1ecdi")
                    }
                    client.pairFinish(code)
                    // The controller is marked PAIRED before the credentials are stored. A failure
                    // while storing them does not undo this.
                    controller.paired = true
                    controller.state.set(PairingState.PAIRED)
                    // Storing the credentials is best effort; pairing counts as done either way
                    runCatching {
                        val credentials = client.exportCredentials()
                        val deviceId = controller.deviceId()
                        val pairingID: String = credentials.pairingID
                        val publicHex: String = credentials.publicHex
                        val privateHex: String = credentials.privateHex
                        val keys = PairingKeys.keysFor(deviceId)
                        val primaryKey = keys.firstOrNull() as String?
                        if (primaryKey != null) {
                            // The value is stored as "pairingID|publicHex|privateHex" under the
                            // first key for the device. The remaining keys are then set to null,
                            // so only one entry is left. If there are no keys, nothing is written.
                            PrefsStore.putString(primaryKey, pairingID + "|" + publicHex + "|" + privateHex)
                            for (key in keys.drop(1)) {
                                PrefsStore.putString(key as String, null)
                            }
                        }
                    }
                    Unit
                }
                if (outcome.exceptionOrNull() != null) {
                    (second as PairingController).state.set(PairingState.FAILED)
                }
                return outcome
            }
            7 -> {
                ErrorLog.check(result)
                val ads = target as EcoListAppAds
                val listener = ads.loadListener
                if (listener != null) {
                    listener.onLoaded(second as AdsPayload)
                    return Unit
                }
                // Null tells the invoke caller that no listener received the payload. Unit means
                // it was delivered.
                return null
            }


// kind 9: invokeSuspend
            9 -> {
                ErrorLog.check(result)
                val id = first as String
                // An empty id refreshes the banner buttons instead of switching tabs.
                if (id.isEmpty()) {
                    val fragment = target as BaseFragment
                    FragmentUi.updateBannerButtons(fragment)
                } else {
                    val listener = second as TabSwitchAction
                    listener.apply(id)
                }
                return Unit
            }


// kind 16: invokeSuspend
            16 -> {
                val helper = second as CastUiHelper
                val handleResult = first as Applier
                ErrorLog.check(result)
                // When the gate is already ready, the task runs at once. Otherwise the gate is
                // first prepared with the activity's host container, and the callback carries the
                // same result handler and helper.
                if (TaskGate.isReady()) {
                    TaskGate.runNow(GateTask(handleResult, helper, 1))
                } else {
                    val activity = target as BaseCastActivity
                    TaskGate.prepare(activity, activity.getHostContainer(), GateCallback(10, handleResult, helper))
                }
                return Unit
            }


// kinds 6 and 7: invoke (they shared this branch with kind 10)
            6, 7, 10 -> return (create(proto as CoroutineScope, completion as Continuation<*>) as CastActionCoroutine).invokeSuspend(Unit)
