/*
 * Continuation run after a cast connection attempt, in one of two modes fixed by which constructor
 * built it. On success it finds the discovered device at the router's IP and derives a TV type
 * label from its service id. It then stores the session with that label, clears the dialog's
 * connecting flag, rescans, runs any pending job and dismisses the dialog. On failure it clears
 * the flag, starts a burst search for the IP, rescans and shows a connection error toast.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectDeviceContinuation implements Applier {
    // 0 handles an established session, 1 handles a connection failure
    public final int mode;
    public final CastDialogFragment owner;
    public final ItemRouter router;

    /**
     * Passing the owner first selects failure mode and passing the router first, below, selects
     * success mode, so swapping the arguments changes behaviour.
     */
    public ConnectDeviceContinuation(CastDialogFragment owner, ItemRouter router) {
        this.mode = 1;
        this.owner = owner;
        this.router = router;
    }

    public ConnectDeviceContinuation(ItemRouter router, CastDialogFragment owner) {
        this.mode = 0;
        this.router = router;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        Unit unit = Unit.INSTANCE;
        CastDialogFragment deviceConnectDialog = this.owner;
        switch (this.mode) {
            case 0: {
                MirrorSession2 s = (MirrorSession2) obj;
                Intrinsics.checkNotNullParameter(s, "session");
                // A successful connection lifts any search cooldown held for this IP.
                SearchThrottle.clearCooldown(this.router.getIpAddress());
                String ipAddress = this.router.getIpAddress();
                String deviceType = null;
                // With no IP, or with no matching device, deviceType stays null and the session is
                // still stored.
                if (ipAddress != null) {
                    DiscoveryManager manager;
                    Map<String, ConnectableDevice> compatibleDevices;
                    Iterable<ConnectableDevice> devices;
                    ConnectableDevice device;
                    // If the dialog has no host activity or any discovery step returns null, no
                    // device is chosen.
                    if (deviceConnectDialog.getHostActivity() != null && (manager = BaseCastActivity.getDiscoveryManager()) != null
                            && (compatibleDevices = manager.getCompatibleDevices()) != null
                            && (devices = compatibleDevices.values()) != null) {
                        ArrayList<ConnectableDevice> matching = new ArrayList<>();
                        for (ConnectableDevice candidate : devices) {
                            // The explicit null check keeps devices without an IP out of the match
                            // list.
                            if (candidate.getIpAddress() != null && Intrinsics.areEqual(candidate.getIpAddress(), ipAddress)) {
                                matching.add(candidate);
                            }
                        }
                        // Pick the first matching device with the lowest type priority
                        Iterator<ConnectableDevice> iterator = matching.iterator();
                        ConnectableDevice best;
                        if (!iterator.hasNext()) {
                            best = null;
                        } else {
                            best = iterator.next();
                            if (iterator.hasNext()) {
                                // Ties keep the earlier device because only a strictly lower
                                // ordinal replaces it. For example, ordinals 2, 0, 0 select the
                                // second device.
                                int bestPriority = ServiceType.of(best.getServiceId()).ordinal();
                                do {
                                    ConnectableDevice next = iterator.next();
                                    int priority = ServiceType.of(next.getServiceId()).ordinal();
                                    if (bestPriority > priority) {
                                        best = next;
                                        bestPriority = priority;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        device = best;
                    } else {
                        device = null;
                    }
                    if (device != null) {
                        String serviceId = device.getServiceId();
                        String friendlyName = device.getFriendlyName();
                        Intrinsics.checkNotNull(serviceId);
                        // A service id can name several services at once, and each check is a
                        // case-sensitive substring test.
                        boolean isDlna = kotlin.text.StringsKt.contains(serviceId, "DLNA", false);
                        boolean isCast = kotlin.text.StringsKt.contains(serviceId, "Chromecast", false);
                        boolean isAirPlay = kotlin.text.StringsKt.contains(serviceId, "AIRPLAY_TV", false);
                        // LG services take precedence over every other rule and give LG_TV.
                        if (!kotlin.text.StringsKt.contains(serviceId, "webOS TV", false) && !kotlin.text.StringsKt.contains(serviceId, "Netcast TV", false)) {
                            // A Samsung device, or one whose id combines DLNA, AirPlay and
                            // Chromecast, is labelled SAMSUNG_TV.
                            if (!DeviceNameUtil.isSamsungDevice(device, device.getIpAddress()) && (!isDlna || !isAirPlay || !isCast)) {
                                // Branch order sets precedence, so a DLNA plus AirPlay id takes
                                // the AirPlay name even if it also mentions Roku.
                                if (isDlna && isAirPlay) {
                                    deviceType = DeviceNameUtil.airplayName(device);
                                } else if (isDlna && isCast) {
                                    deviceType = DeviceNameUtil.chromecastName(device);
                                } else if (kotlin.text.StringsKt.contains(serviceId, "Roku", false)) {
                                    deviceType = "Roku";
                                } else if (isCast && isAirPlay) {
                                    // Chromecast naming needs a friendly name and throws when the
                                    // device has none.
                                    Intrinsics.checkNotNull(friendlyName);
                                    deviceType = DeviceNameUtil.chromecastAirplayName(friendlyName);
                                } else if (isCast) {
                                    Intrinsics.checkNotNull(friendlyName);
                                    deviceType = DeviceNameUtil.chromecastFriendlyName(friendlyName);
                                } else if (kotlin.text.StringsKt.contains(serviceId, "FireTV", false)) {
                                    deviceType = "Fire";
                                } else if (!isDlna) {
                                    if (!kotlin.text.StringsKt.contains(serviceId, "AndroidTV", false)
                                            && !kotlin.text.StringsKt.contains(serviceId, "AndroidTV2", false)) {
                                        // Non-DLNA devices that match no name rule fall back to a
                                        // model-kind lookup.
                                        deviceType = AdLoader2.getModelKind(device);
                                    } else {
                                        Intrinsics.checkNotNull(friendlyName);
                                        deviceType = DeviceNameUtil.isSonyName(friendlyName) ? "SONY_TV" : "ANDROID_TV";
                                    }
                                } else if (!DeviceNameUtil.isSamsungDevice(null, device.getIpAddress())) {
                                    deviceType = AdLoader2.getModelKind(device);
                                } else {
                                    deviceType = "SAMSUNG_TV";
                                }
                            } else {
                                deviceType = "SAMSUNG_TV";
                            }
                        } else {
                            deviceType = "LG_TV";
                        }
                    }
                }
                // The session is stored before the pending job runs and before the dialog is
                // dismissed.
                SessionManager.setSession(s, deviceType, 2);
                deviceConnectDialog.connecting = false;
                CastDialogFragment.scanDevicesDefaults(deviceConnectDialog, false, 3);
                // The pending job is read from the dialog and invoked here if one is set.
                Function0 p = deviceConnectDialog.pendingConnectJob;
                if (p != null) {
                    p.invoke();
                }
                // The dialog is dismissed only on success; the failure path leaves it open.
                deviceConnectDialog.dismissWithAnimation();
                return unit;
            }
            default: {
                // Failure mode expects a non-null Throwable and throws otherwise.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                deviceConnectDialog.connecting = false;
                // Success clears the cooldown for this IP, whereas failure starts a burst search
                // for it.
                SearchThrottle.startBurstSearch(this.router.getIpAddress());
                CastDialogFragment.scanDevicesDefaults(deviceConnectDialog, false, 7);
                BaseCastActivity activity = deviceConnectDialog.getHostActivity();
                // The error toast is skipped when the dialog has no host activity.
                if (activity != null) {
                    activity.showStatusToast(deviceConnectDialog.getString(R.string.connection_error), false);
                }
                return unit;
            }
        }
    }
}
