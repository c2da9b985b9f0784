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
                MirrorSession2 session = (MirrorSession2) obj;
                Intrinsics.checkNotNullParameter(session, "session");
                SearchThrottle.clearCooldown(itemRouter.getIpAddress());
                SessionManager sessionManager = SessionManager.INSTANCE;
                String ipAddress = itemRouter.getIpAddress();
                ConnectableDevice connectableDevice = null;
                if (ipAddress != null && deviceScanFragment.getOnboardActivity() != null) {
                    DiscoveryManager discoveryManager = BaseCastActivity.getDiscoveryManager();
                    Map<String, ConnectableDevice> compatibleDevices = discoveryManager != null ? discoveryManager.getCompatibleDevices() : null;
                    Iterable<ConnectableDevice> values = compatibleDevices != null ? compatibleDevices.values() : null;
                    if (values != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Object obj2 : values) {
                            String ipAddress2 = ((ConnectableDevice) obj2).getIpAddress();
                            if (ipAddress2 == null ? false : Intrinsics.areEqual(ipAddress2, ipAddress)) {
                                arrayList.add(obj2);
                            }
                        }
                        // pick the matching device with the lowest priority value
                        Iterator it = arrayList.iterator();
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
                        ConnectableDevice connectableDevice2 = (ConnectableDevice) next;
                        if (connectableDevice2 != null) {
                            connectableDevice = connectableDevice2;
                        }
                    }
                }
                String str;
                if (connectableDevice != null) {
                    String serviceId = connectableDevice.getServiceId();
                    String friendlyName = connectableDevice.getFriendlyName();
                    Intrinsics.checkNotNull(serviceId);
                    boolean matchesEmpty = StringsKt.contains(serviceId, "", false);
                    boolean isChromecast = StringsKt.contains(serviceId, "Chromecast", false);
                    boolean isAirplay = StringsKt.contains(serviceId, "AIRPLAY_TV", false);
                    if (StringsKt.contains(serviceId, "", false)) {
                        str = "";
                    } else if (StringsKt.contains(serviceId, "Netcast TV", false)) {
                        str = "";
                    } else {
                        String ipAddress3 = connectableDevice.getIpAddress();
                        if (DeviceNameUtil.isSamsungDevice(connectableDevice, ipAddress3) || (matchesEmpty && isAirplay && isChromecast)) {
                            str = "SAMSUNG_TV";
                        } else if (matchesEmpty && isAirplay) {
                            str = DeviceNameUtil.airplayName(connectableDevice);
                        } else if (matchesEmpty && isChromecast) {
                            str = DeviceNameUtil.chromecastName(connectableDevice);
                        } else if (StringsKt.contains(serviceId, "Roku", false)) {
                            str = "Roku";
                        } else if (isChromecast && isAirplay) {
                            Intrinsics.checkNotNull(friendlyName);
                            str = DeviceNameUtil.chromecastAirplayName(friendlyName);
                        } else if (isChromecast) {
                            Intrinsics.checkNotNull(friendlyName);
                            str = DeviceNameUtil.chromecastFriendlyName(friendlyName);
                        } else if (StringsKt.contains(serviceId, "FireTV", false)) {
                            str = "Fire";
                        } else if (matchesEmpty) {
                            String ipAddress4 = connectableDevice.getIpAddress();
                            if (DeviceNameUtil.isSamsungDevice(null, ipAddress4)) {
                                str = "SAMSUNG_TV";
                            } else {
                                str = AdLoader2.getModelKind(connectableDevice);
                            }
                        } else if (StringsKt.contains(serviceId, "AndroidTV", false) || StringsKt.contains(serviceId, "AndroidTV2", false)) {
                            Intrinsics.checkNotNull(friendlyName);
                            str = DeviceNameUtil.isSonyName(friendlyName) ? "SONY_TV" : "ANDROID_TV";
                        } else {
                            str = AdLoader2.getModelKind(connectableDevice);
                        }
                    }
                } else {
                    str = null;
                }
                sessionManager.activateSession(session, false, true, str);
                deviceScanFragment.stopConnecting(false);
                String string = deviceScanFragment.getString(R.string.connected);
                BaseCastActivity baseActivity = (BaseCastActivity) deviceScanFragment.getActivity();
                if (baseActivity != null) {
                    baseActivity.showStatusToast(string, true);
                }
                DeviceScanFragment.scanWithFlags(deviceScanFragment, 1);
                return unit;
            default:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "");
                deviceScanFragment.stopConnecting(false);
                SearchThrottle.startBurstSearch(itemRouter.getIpAddress());
                DeviceScanFragment.scanWithFlags(deviceScanFragment, 3);
                String string2 = deviceScanFragment.getString(R.string.connection_error);
                BaseCastActivity baseActivity2 = (BaseCastActivity) deviceScanFragment.getActivity();
                if (baseActivity2 != null) {
                    baseActivity2.showStatusToast(string2, false);
                }
                return unit;
        }
    }
}
