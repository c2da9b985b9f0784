/*
 * Callback applied when a cast connection attempt ends; kind chooses the success or the failure
 * path. On success it finds the discovered device that shares the router's IP address and derives
 * a platform label from that device's service id. It then activates the session with that label,
 * stops the connecting state, shows a connected toast and scans with flag 1. On failure it stops
 * connecting, starts a burst search for the IP, scans with flag 3 and shows an error toast.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.text.StringsKt;

public final class DeviceConnectCallback implements Applier {

    /**
     * Set only by the constructor used. Fragment then router gives 1, the failure path; router
     * then fragment gives 0, the success path. Swapping the arguments at a call site therefore
     * changes which path runs.
     */
    public final int kind;

    public final DeviceScanFragment fragment;

    public final ItemRouter router;

    public DeviceConnectCallback(DeviceScanFragment deviceScanFragment, ItemRouter itemRouter) {
        this.kind = 1;
        this.fragment = deviceScanFragment;
        this.router = itemRouter;
    }

    public DeviceConnectCallback(ItemRouter itemRouter, DeviceScanFragment deviceScanFragment) {
        this.kind = 0;
        this.router = itemRouter;
        this.fragment = deviceScanFragment;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ItemRouter itemRouter = this.router;
        DeviceScanFragment deviceScanFragment = this.fragment;
        switch (kind) {
            case 0:
                // On the success path obj must be a non-null MirrorSession2; checkNotNullParameter
                // throws otherwise.
                MirrorSession2 session = (MirrorSession2) obj;
                Intrinsics.checkNotNullParameter(session, "session");
                // The cooldown for this IP is cleared before the lookup, whether or not a device
                // is found later.
                SearchThrottle.clearCooldown(itemRouter.getIpAddress());
                SessionManager sessionManager = SessionManager.INSTANCE;
                String ipAddress = itemRouter.getIpAddress();
                ConnectableDevice connectableDevice = null;
                // The lookup needs both a non-null IP and an attached onboarding activity. If
                // either is missing, or the discovery manager or its device map is null, no device
                // is chosen and platform ends up null.
                if (ipAddress != null && deviceScanFragment.getOnboardActivity() != null) {
                    DiscoveryManager discoveryManager = BaseCastActivity.getDiscoveryManager();
                    Map<String, ConnectableDevice> compatibleDevices = discoveryManager != null ? discoveryManager.getCompatibleDevices() : null;
                    Iterable<ConnectableDevice> values = compatibleDevices != null ? compatibleDevices.values() : null;
                    if (values != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Object device : values) {
                            String deviceIp = ((ConnectableDevice) device).getIpAddress();
                            // Devices that have no IP are skipped rather than compared.
                            if (deviceIp == null ? false : Intrinsics.areEqual(deviceIp, ipAddress)) {
                                arrayList.add(device);
                            }
                        }
                        // pick the matching device with the lowest priority value
                        Iterator it = arrayList.iterator();
                        // The comparison is strict, so ties keep the earlier device; for example,
                        // ordinals 2, 0, 0 pick the second device. An empty match list leaves next
                        // null.
                        Object next;
                        if (!it.hasNext()) {
                            next = null;
                        } else {
                            next = it.next();
                            if (it.hasNext()) {
                                int best = ServiceType.of(((ConnectableDevice) next).getServiceId()).ordinal();
                                do {
                                    Object candidate = it.next();
                                    int priority = ServiceType.of(((ConnectableDevice) candidate).getServiceId()).ordinal();
                                    if (best > priority) {
                                        next = candidate;
                                        best = priority;
                                    }
                                } while (it.hasNext());
                            }
                        }
                        ConnectableDevice bestDevice = (ConnectableDevice) next;
                        if (bestDevice != null) {
                            connectableDevice = bestDevice;
                        }
                    }
                }
                String platform;
                if (connectableDevice != null) {
                    String serviceId = connectableDevice.getServiceId();
                    String friendlyName = connectableDevice.getFriendlyName();
                    // checkNotNull throws NullPointerException when the chosen device has no
                    // service id, which ends the success path before the session is activated.
                    Intrinsics.checkNotNull(serviceId);
                    // These three contains results are computed once and reused by the later
                    // branches. The checks below run top to bottom, and the first one that matches
                    // sets platform.
                    boolean matchesEmpty = StringsKt.contains(serviceId, "", false);
                    boolean isChromecast = StringsKt.contains(serviceId, "Chromecast", false);
                    boolean isAirplay = StringsKt.contains(serviceId, "AIRPLAY_TV", false);
                    if (StringsKt.contains(serviceId, "", false)) {
                        platform = "";
                    } else if (StringsKt.contains(serviceId, "Netcast TV", false)) {
                        platform = "";
                    } else {
                        // Here isSamsungDevice receives both the device and its IP; the later
                        // fallback branch passes only the IP, with a null device.
                        if (DeviceNameUtil.isSamsungDevice(connectableDevice, connectableDevice.getIpAddress()) || (matchesEmpty && isAirplay && isChromecast)) {
                            platform = "SAMSUNG_TV";
                        } else if (matchesEmpty && isAirplay) {
                            platform = DeviceNameUtil.airplayName(connectableDevice);
                        } else if (matchesEmpty && isChromecast) {
                            platform = DeviceNameUtil.chromecastName(connectableDevice);
                        } else if (StringsKt.contains(serviceId, "Roku", false)) {
                            platform = "Roku";
                        } else if (isChromecast && isAirplay) {
                            // friendlyName is asserted non-null only on the branches that pass it
                            // on, so a missing name throws only on those branches.
                            Intrinsics.checkNotNull(friendlyName);
                            platform = DeviceNameUtil.chromecastAirplayName(friendlyName);
                        } else if (isChromecast) {
                            Intrinsics.checkNotNull(friendlyName);
                            platform = DeviceNameUtil.chromecastFriendlyName(friendlyName);
                        } else if (StringsKt.contains(serviceId, "FireTV", false)) {
                            platform = "Fire";
                        } else if (matchesEmpty) {
                            if (DeviceNameUtil.isSamsungDevice(null, connectableDevice.getIpAddress())) {
                                platform = "SAMSUNG_TV";
                            } else {
                                platform = AdLoader2.getModelKind(connectableDevice);
                            }
                        } else if (StringsKt.contains(serviceId, "AndroidTV", false) || StringsKt.contains(serviceId, "AndroidTV2", false)) {
                            Intrinsics.checkNotNull(friendlyName);
                            // A friendly name that isSonyName accepts yields SONY_TV; every other
                            // name on this branch yields ANDROID_TV.
                            platform = DeviceNameUtil.isSonyName(friendlyName) ? "SONY_TV" : "ANDROID_TV";
                        } else {
                            platform = AdLoader2.getModelKind(connectableDevice);
                        }
                    }
                } else {
                    platform = null;
                }
                // platform is null here when no matching device was found.
                sessionManager.activateSession(session, false, true, platform);
                deviceScanFragment.stopConnecting(false);
                String connectedText = deviceScanFragment.getString(R.string.connected);
                // The toast is skipped when getActivity returns null.
                BaseCastActivity baseActivity = (BaseCastActivity) deviceScanFragment.getActivity();
                if (baseActivity != null) {
                    baseActivity.showStatusToast(connectedText, true);
                }
                DeviceScanFragment.scanWithFlags(deviceScanFragment, 1);
                return unit;
            default:
                // On the failure path obj is the Throwable and must be non-null. Connecting stops
                // first, then the search and scan restart, and the error toast comes last.
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "");
                deviceScanFragment.stopConnecting(false);
                SearchThrottle.startBurstSearch(itemRouter.getIpAddress());
                DeviceScanFragment.scanWithFlags(deviceScanFragment, 3);
                String errorText = deviceScanFragment.getString(R.string.connection_error);
                BaseCastActivity baseActivity2 = (BaseCastActivity) deviceScanFragment.getActivity();
                if (baseActivity2 != null) {
                    baseActivity2.showStatusToast(errorText, false);
                }
                return unit;
        }
    }
}
