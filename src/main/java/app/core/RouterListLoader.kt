/*
 * Builds the device list for the cast dialog when the network is available. Compatible devices
 * from the discovery manager come first: connected ones are always kept, and unconnected ones are
 * kept only if they pass the localNetworkFilter address check and ConnectionCache.checkHost.
 * Sessions from DeviceRegistry4 are then added as entries whose ids start with "airplay2:". The
 * combined list is grouped, sorted and handed to the dialog on the main dispatcher, and the
 * dialog's device visibility is updated afterwards. With no network, AppTaskContinuation runs on
 * the main dispatcher instead.
 */
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * showEmpty and forceRefresh only change how the final list is handed to the dialog, not which
 * devices get in.
 */
class RouterListLoader(
    private val presenter: CastDialogFragment,
    private val showEmpty: Boolean,
    private val connection: BaseCastActivity,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {

    /** The form the connect dialog launches: completion is the caller's (unused) continuation slot. */
    constructor(
        presenter: CastDialogFragment,
        showEmpty: Boolean,
        connection: BaseCastActivity,
        forceRefresh: Boolean,
        completion: Continuation<*>?
    ) : this(presenter, showEmpty, connection, forceRefresh)

    /**
     * Lets the loader be launched directly as a coroutine block; all the work is in load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    suspend fun load(scope: CoroutineScope) {
        // The async call is awaited at once, so the network check finishes before anything else
        // here runs.
        val connected = scope.async { connection.permissionHelper.isNetworkAvailable(connection) }.await()

        if (connected) {
            // The adapter is set up on the main thread first, and only when the dialog has none
            // yet.
            if (presenter.routerAdapter == null) {
                withContext(Dispatchers.Main) { CoroutineTask2(presenter, connection, null, 23).invokeSuspend(Unit) }
            }

            var tvList: ArrayList<ItemRouter> = arrayListOf()
            val activity = presenter.getHostActivity()
            val lan = FutureUtil.localNetworkFilter(activity)
            // This is null when no device is stored as connected; a device that is still
            // connecting is listed only if it has this address.
            val currentConnectedIp = activity?.castApplication?.connectedDevice?.getIpAddress()

            if (activity != null) {
                val tvDevices = BaseCastActivity.getDiscoveryManager()?.compatibleDevices?.values

                tvDevices?.forEach { device ->
                    var deviceAccepted = false

                    // Unconnected devices must pass the address filter and then checkHost with the
                    // first service's port, or 0 when there is no service.
                    if (!device.isConnected) {
                        if (lan.accepts(device.getIpAddress())) {
                            val ip = device.getIpAddress()
                            val service = device.getServices()?.firstOrNull()?.getServiceDescription()
                            val port = service?.port ?: 0

                            if (!ConnectionCache.INSTANCE.checkHost(port, ip, true, false)) {
                                deviceAccepted = false
                            } else {
                                deviceAccepted = true
                            }
                        }
                    } else {
                        deviceAccepted = true
                    }

                    if (deviceAccepted) {
                        val ipAddressMatch = currentConnectedIp != null && device.getIpAddress() == currentConnectedIp
                        if (!device.isConnecting || ipAddressMatch) {
                            var alreadyExists = false
                            // An item counts as a duplicate if it has the same id and IP, or a
                            // different id with a description containing this service id and the
                            // same friendly name.
                            tvList.forEach { tv ->
                                if (tv.id == device.getId() && tv.ipAddress == device.getIpAddress()) {
                                    alreadyExists = true
                                } else if (tv.id != device.getId() && (tv.description ?: "").contains(device.getServiceId()) && tv.name == device.getFriendlyName()) {
                                    alreadyExists = true
                                }
                            }

                            if (!alreadyExists) {
                                val itemRouter = presenter.toItemRouter(device)
                                // 1121 is the connected state
                                if (itemRouter.stateConnect == 1121) {
                                    // Analytics(2) is created on first use and reused afterwards.
                                    if (Analytics.secondaryInstance == null) {
                                        Analytics.secondaryInstance = Analytics(2)
                                    }
                                    Analytics.secondaryInstance!!.logEvent("DeviceDlg_Connected_Show")

                                    // This only fills an empty slot, so a connected device that is
                                    // already stored is kept.
                                    if (activity.castApplication?.connectedDevice == null) {
                                        activity.castApplication?.connectedDevice = device
                                    }
                                }
                                tvList.add(itemRouter)
                            }
                        }
                    }
                }
            }

            val sessions = DeviceRegistry4.getAllDevices()
            val activeAirPlay = arrayListOf<DeviceHandle>()

            for (info in sessions) {
                var isCandidate = false

                // A session is a candidate if its host is a session id, or if it passes the
                // address filter and then checkHost.
                if (SessionManager.isSessionId(info.hostAddress())) {
                    isCandidate = true
                } else if (lan.accepts(info.hostAddress())) {
                    val host = info.hostAddress()
                    var resolvedPort = 0

                    // The port comes from the first discovered device with the same IP; blank
                    // hosts and a missing activity leave it at 0.
                    if (host != null && host.isNotBlank()) {
                        val activity = presenter.getHostActivity()
                        if (activity != null) {
                            val tvDevices = BaseCastActivity.getDiscoveryManager()?.compatibleDevices?.values
                            val device = tvDevices?.firstOrNull { it.getIpAddress() == host }
                            val desc = device?.getServices()?.firstOrNull()?.getServiceDescription()
                            resolvedPort = desc?.port ?: 0
                        }
                    }

                    isCandidate = if (resolvedPort > 0) {
                        ConnectionCache.INSTANCE.checkHost(resolvedPort, info.hostAddress(), true, false)
                    } else {
                        // When there is no positive port, the session's own port is checked, with
                        // the known-host flag from HostResolver.
                        ConnectionCache.INSTANCE.checkHost(info.port(), info.hostAddress(), HostResolver.isKnownHost(info.hostAddress()), true)
                    }
                }

                if (isCandidate) activeAirPlay.add(info)
            }

            val validOnly = arrayListOf<DeviceHandle>()
            for (p in activeAirPlay) {
                // Of the candidates, only available ones or hosts that are session ids are kept.
                if (p.isAvailable() || SessionManager.isSessionId(p.hostAddress())) {
                    validOnly.add(p)
                }
            }

            for (p in validOnly) {
                val id = p.deviceId().ifBlank { p.hostAddress() }

                val airId = "airplay2:$id"
                // An entry whose id is already listed is skipped, so each id is added once.
                val exists = tvList.any { it.id == airId }

                if (!exists) {
                    val name = p.displayName().ifBlank { p.name() }
                    // Hosts that are session ids are shown as connected (1121); all others get
                    // state 2342.
                    val state = if (SessionManager.isSessionId(p.hostAddress())) 1121 else 2342
                    tvList.add(ItemRouter(airId, R.drawable.ic_ion_tv, name, "AIRPLAY_TV", state, p.hostAddress()))
                }
            }

            val airplayCount = validOnly.size
            val totalTvCount = tvList.size

            if (tvList.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                tvList = presenter.groupRouters(tvList) as ArrayList<ItemRouter>
                tvList.sortWith(ItemComparator(12))

                val result = tvList
                withContext(Dispatchers.Main) { CastDialogFragment.updateRouterList(presenter, result, forceRefresh) }
            } else if (!showEmpty) {
                withContext(Dispatchers.Main) { CastDialogFragment.updateRouterList(presenter, tvList, false) }
            }

            // This runs on every connected path, whether or not a list was pushed.
            withContext(Dispatchers.Main) { presenter.updateDeviceVisibility() }
        } else {
            // With no network, nothing is listed and only this step runs.
            withContext(Dispatchers.Main) { AppTaskContinuation(presenter, 12).invoke() }
        }
    }
}
