/*
 * Runs one of two jobs chosen by kind. Kind 0 treats input as a String, takes a new request id
 * from CameraSessionController.sessionCounter and runs a DelayedRequest on Dispatchers.Default.
 * Any other kind treats input as a DeviceScanFragment and builds its router list. Devices from the
 * discovery manager are added first, then qualifying DeviceRegistry4 entries under an airplay2:
 * id, and duplicates are skipped. A non-empty list is prepared, sorted and marked for the
 * connected address, then published on the main thread in RouterListPublisher mode 0. An empty
 * list is published in mode 1 unless forceRefresh is set. ScanUiTask mode 3 always runs last.
 */
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouterListLoader2(private val input: Any, private val forceRefresh: Boolean, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val snapStr = input as String
                // incrementAndGet gives each call its own id; for example, a counter at 4 yields
                // id 5.
                val reqId = CameraSessionController.sessionCounter.incrementAndGet()
                withContext(Dispatchers.Default) {
                    DelayedRequest(reqId, snapStr, forceRefresh).run()
                }
            }
            else -> {
                val scan = input as DeviceScanFragment
                // The holder lets the publishers below read whichever list it points to after
                // prepareRouters replaces it.
                val itemsWrapper = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                itemsWrapper.element = arrayListOf<ItemRouter>()
                val isAirPlay = FutureUtil.hostFilterOf(scan.scanTarget)
                // ---- Discover Connect SDK devices ----
                if (scan.scanTarget != null) {
                    val mgr = BaseCastActivity.discoveryManager
                    if (mgr != null) {
                        val all = mgr.getCompatibleDevices()?.values
                        if (all != null) {
                            for (cd in all) {
                                val selectedIp = scan.connectedIpAddress
                                val isSep = selectedIp != null && cd.ipAddress == selectedIp
                                // A device qualifies when it is not mid-connection (or it is the
                                // connected address) and it is either connected or passes the
                                // isAirPlay matcher and a ConnectionCache host check. The host
                                // check uses the port of the device's first service, or 0 when
                                // there is none.
                                if ((!cd.isConnecting || isSep) && (cd.isConnected() || (isAirPlay.matches(cd.ipAddress) && ConnectionCache.INSTANCE.checkHost(
                                        cd.services?.firstOrNull()?.serviceDescription?.port ?: 0, cd.ipAddress, true, false
                                    )))) {
                                    // A device counts as a duplicate if an entry has the same id
                                    // and address, or a different id with a description containing
                                    // this serviceId and an identical friendly name.
                                    val already = (itemsWrapper.element as List<ItemRouter>?)?.any {
                                        (it.id == cd.id && it.ipAddress == cd.ipAddress) || (it.id != cd.id && it.description.contains(cd.serviceId) && it.name == cd.friendlyName)
                                    } ?: false
                                    if (!already) {
                                        val r = scan.toItemRouter(cd)
                                        (itemsWrapper.element as MutableList<ItemRouter>).add(r)
                                    }
                                }
                            }
                        }
                    }
                }
                // ---- Discover AirPlay devices ----
                val routers = itemsWrapper.element as MutableList<ItemRouter>?
                val devices = DeviceRegistry4.getAllDevices()
                    .filter {
                        when {
                            // Registry devices whose address is a session id are kept without any
                            // host check.
                            SessionManager.isSessionId(it.ipAddress) -> true
                            isAirPlay.matches(it.ipAddress) -> {
                                // Port advertised by the discovered device with the same address, or 0
                                val resolvedPort = when {
                                    it.ipAddress != null && !it.ipAddress!!.isBlank() && scan.scanTarget != null -> {
                                        BaseCastActivity.discoveryManager
                                            ?.getCompatibleDevices()
                                            ?.values
                                            ?.firstOrNull { cd -> cd.ipAddress == it.ipAddress }
                                            ?.services
                                            ?.firstOrNull()
                                            ?.serviceDescription
                                            ?.port
                                            ?: 0
                                    }
                                    else -> 0
                                }
                                // If discovery gives a positive port, the host check uses that
                                // port with flags true and false. Otherwise it uses the registry's
                                // own port, HostResolver's result and true.
                                if (resolvedPort > 0) ConnectionCache.INSTANCE.checkHost(
                                    resolvedPort,
                                    it.ipAddress,
                                    true,
                                    false
                                )
                                else ConnectionCache.INSTANCE.checkHost(
                                    it.port,
                                    it.ipAddress,
                                    HostResolver.resolve(it.ipAddress),
                                    true
                                )
                            }
                            else -> false
                        }
                    }
                    .filter { it.isSupported() || SessionManager.isSessionId(it.ipAddress) }
                // Devices reach this loop only if they passed both filters; the second filter also
                // keeps session addresses even when they are unsupported.
                for (dev in devices) {
                    // The id falls back to the IP address when deviceId is blank, so the same
                    // device is never added twice under different blank ids.
                    val id = "airplay2:${dev.deviceId.ifBlank { dev.ipAddress }}"
                    val exists = routers?.any { it.id == id } ?: false
                    if (!exists) {
                        // Session addresses get state 1121 and all other devices get 2342.
                        routers?.add(
                            ItemRouter(
                                id,
                                R.drawable.ic_ion_tv,
                                dev.name.ifBlank { dev.model },
                                "AIRPLAY_TV",
                                if (SessionManager.isSessionId(dev.ipAddress)) 1121 else 2342,
                                dev.ipAddress
                            )
                        )
                    }
                }
                if ((itemsWrapper.element as Collection<*>).isNotEmpty()) {
                    val sorted =
                        scan.prepareRouters(itemsWrapper.element as List<ItemRouter>).also { itemsWrapper.element = it }
                    sorted.sortWith(RouterComparator(0, RouterSortSelector(10)))
                    val selectedIp = scan.connectedIpAddress
                    if (selectedIp != null) {
                        val found = (itemsWrapper.element as Iterable<ItemRouter>).find { it.ipAddress == selectedIp }
                        // Only an entry at state 2342 is moved to 3223; an entry in any other
                        // state keeps it.
                        if (found != null && found.stateConnect == 2342) found.stateConnect =
                            3223
                    }
                    withContext(
                        Dispatchers.Main,
                        RouterListPublisher(
                            scan,
                            itemsWrapper,
                            null,
                            0
                        )
                    )
                } else if (!forceRefresh) {
                    // With an empty list and forceRefresh true, no RouterListPublisher runs at
                    // all.
                    withContext(
                        Dispatchers.Main,
                        RouterListPublisher(
                            scan,
                            itemsWrapper,
                            null,
                            1
                        )
                    )
                }
                // ScanUiTask runs whether a publish happened or not.
                withContext(
                    Dispatchers.Main,
                    ScanUiTask(
                        scan,
                        null,
                        3
                    )
                )
            }
        }
    }
}
