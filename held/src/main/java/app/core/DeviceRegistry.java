/*
 * Tracks known devices by key and the route types they may use, and tells listeners when a device
 * is added. getDevicesSorted resolves the stored keys to Device objects and puts the preferred one
 * first. hasActiveRoute and isTypeAllowed check routes against allowedTypes, which the constructor
 * fills with "inet" and "cloud".
 */
package app.core;

import com.amazon.whisperlink.services.WPServer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceRegistry {

    public DataSourceHandle dataSource;
    /**
     * A copy-on-write list, so notifyDeviceAdded iterates a snapshot even if listeners are added
     * or removed meanwhile.
     */
    public final CopyOnWriteArrayList listeners;
    public final HashSet allowedTypes = new HashSet();
    /**
     * Only the keys are read here, and getDevicesSorted resolves each one through
     * CastSessionManager.findDevice.
     */
    public final ConcurrentHashMap devices = new ConcurrentHashMap();
    public volatile boolean enabled = true;
    public volatile boolean started = false;
    public final List sources;
    public WPServer server = null;

    @Deprecated
    public DeviceRegistry() {
        // Always throws, so instances must come from the List constructor.
        throw new UnsupportedOperationException("Please use DefaultDeviceDataSourceCache.getDataSource to get DefaultDeviceDataSource instance.");
    }

    public DeviceRegistry(List list) {
        this.listeners = new CopyOnWriteArrayList();
        this.allowedTypes.add("inet");
        this.allowedTypes.add("cloud");
        this.sources = list;
    }

    public final ArrayList getDevicesSorted() {
        int i;
        ArrayList arrayList = new ArrayList();
        Iterator it = this.devices.keySet().iterator();
        // The set drops keys that resolve to the same Device and skips keys that resolve to
        // nothing. The list's order therefore follows the set, not the map.
        HashSet hashSet = new HashSet();
        while (it.hasNext()) {
            Device device = CastSessionManager.findDevice((String) it.next());
            if (device != null) {
                hashSet.add(device);
            }
        }
        arrayList.addAll(hashSet);
        Iterator it2 = arrayList.iterator();
        i = 0;
        while (true) {
            if (!it2.hasNext()) {
                // -1 means no preferred device was found, and the order is left as it is.
                i = -1;
                break;
            }
            if (CastSessionManager.isPreferred((Device) it2.next())) {
                break;
            }
            i++;
        }
        // The preferred device goes to the front of the list.
        if (i >= 0) {
            // For [A, B, P] with P preferred, i is 2 and the list becomes [P, A, B]. Only the
            // first preferred device moves.
            arrayList.add(0, (Device) arrayList.remove(i));
        }
        return arrayList;
    }

    public final boolean hasActiveRoute(AbstractMap abstractMap, Device device) {
        ExternalChannel externalChannel;
        ExternalChannel externalChannel2;
        // A device whose uuid is already a key in the given map counts as having no active route.
        if (abstractMap.containsKey(device.uuid)) {
            return false;
        }
        if (device.routesCount() != 0) {
            for (String str : (Set<String>) device.routes.keySet()) {
                if (this.allowedTypes.contains(str)) {
                    PlatformManager platform = PlatformManager.getPlatform();
                    // A route counts only if its type is allowed, a platform exists and that
                    // platform has an available external channel for the type. The first such
                    // route returns true.
                    if (platform == null || (externalChannel = platform.getExternalChannel(str)) == null || !externalChannel.isAvailable()) {
                        externalChannel2 = null;
                    } else {
                        externalChannel2 = externalChannel;
                    }
                    if (externalChannel2 != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isTypeAllowed(String str) {
        // Maps the route name to the type kept in allowedTypes; unknown names map to null.
        String type = null;
        // Null or empty names leave type null, and the constructor adds no null, so such names
        // give false.
        if (!StringUtils.isNullOrEmpty(str)) {
            if ("".equals(str)) {
                type = "inet";
            } else if ("tcomm".equals(str)) {
                type = "cloud";
            } else if ("".equals(str)) {
                type = "";
            } else if ("dial".equals(str)) {
                type = "dial";
            } else if ("tclocal".equals(str)) {
                type = "inet";
            } else if ("".equals(str)) {
                type = "";
            }
        }
        return this.allowedTypes.contains(type);
    }

    public final void notifyDeviceAdded(Device device) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            DeviceListHelper helper = (DeviceListHelper) it.next();
            helper.getClass();
            LogUtil.i("DeviceListArrayAdapterHelper", null, "deviceAdded");
            ArrayList arrayList = new ArrayList();
            arrayList.add(device);
            // Each listener gets its own one-element list.
            helper.addDevices(arrayList);
        }
    }
}
