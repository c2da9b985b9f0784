/*
 * Keeps a process-wide map of discovered devices keyed by getKey. Each DeviceEntry pairs a
 * DeviceHandle with a service name, a last-seen time and a pinned flag. putDevice merges new
 * sightings into the map using compare-and-set retries and tells listeners about additions or
 * changes, while getAllDevices, findDevice and findByIp hide unpinned entries not seen within 30
 * s. start installs an Applier and schedules a repeating task on a single-thread executor. refresh
 * hands the service names of reachable unpinned entries to that Applier, then runs a
 * StaleEntryFilter over each key and reports the devices it collects as removed. Listener
 * exceptions are caught, so one failing listener does not stop the rest.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public abstract class DeviceRegistry4 {
   /**
    * Makes start take effect only once. Later calls are ignored even if they pass a different
    * handler.
    */
   public static final AtomicBoolean scheduled;
   /**
    * A single thread, so scheduled runs never overlap one another.
    */
   public static final ScheduledExecutorService executor;
   /**
    * Volatile because start writes it on the caller's thread and refresh reads it on whatever
    * thread runs it.
    */
   public static volatile Applier listener;
   /**
    * Maps the key from getKey to the DeviceEntry stored for it.
    */
   public static final ConcurrentHashMap devices;
   /**
    * Maps service name to map key. It is filled when putDevice creates an entry and cleared for
    * entries that cleanup removes.
    */
   public static final ConcurrentHashMap idToKey;
   /**
    * Copy-on-write, so each notification loop walks a snapshot and listeners may register or
    * unregister during callbacks.
    */
   public static final CopyOnWriteArraySet listeners;

   static {
      devices = new ConcurrentHashMap();
      idToKey = new ConcurrentHashMap();
      listeners = new CopyOnWriteArraySet();
      scheduled = new AtomicBoolean(false);
      ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory3(0));
      Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadScheduledExecutor(...)");
      executor = service;
   }

   /** The first visible entry (as getAllDevices) whose address is ip; null for a null ip or no match. */
   public static final DeviceHandle findByIp(String ip) {
      if (ip == null) {
         return null;
      }
      for (DeviceHandle device : getAllDevices()) {
         // Compares against the raw address with exact, case-sensitive equality, unlike getKey,
         // which trims and lowercases it.
         if (ip.equals(device.getAddress())) {
            return device;
         }
      }
      return null;
   }

   /**
    * Returns the first entry with exactly this name that is pinned or was seen within the last
    * 30000 ms. An unpinned entry last seen 40 s ago is skipped. Map iteration order is
    * unspecified, so when several entries share a name it is not defined which one wins.
    */
   public static final DeviceHandle findDevice(String name) {
      if (name != null && !StringsKt.isBlank(name)) {
         long now = System.currentTimeMillis();
         Iterable entries = devices.values();
         Intrinsics.checkNotNullExpressionValue(entries, "<get-values>(...)");
         Iterator iterator = entries.iterator();

         Object found;
         while(true) {
            if (!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
            DeviceEntry entry = (DeviceEntry)found;
            if (Intrinsics.areEqual(entry.getDevice().getName(), name) && (entry.getPinned() || now - entry.getLastSeen() <= 30000L)) {
               break;
            }
         }

         DeviceEntry match = (DeviceEntry)found;
         if (match != null) {
            return match.getDevice();
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Works on a snapshot of the values. remove(key, entry) succeeds only if the key still maps to
    * that same entry, so an entry that putDevice replaced concurrently survives and is not
    * reported. Listeners are told about each removed device only after all removals are done.
    */
   public static final void cleanup(boolean keepPinned) {
      ArrayList removed = new ArrayList();
      ConcurrentHashMap map = devices;
      Collection values = map.values();
      Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
      Iterator iterator = CollectionsKt.toList(values).iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Intrinsics.checkNotNullExpressionValue(next, "next(...)");
         DeviceEntry entry = (DeviceEntry)next;
         if (keepPinned && entry.getPinned() || !map.remove(getKey(entry.getDevice()), entry)) {
            continue;
         }

         idToKey.remove(entry.getServiceName());
         removed.add(entry.getDevice());
      }

      iterator = removed.iterator();

      while(iterator.hasNext()) {
         DeviceHandle device = (DeviceHandle)iterator.next();
         Iterator listenerIterator = listeners.iterator();

         while(listenerIterator.hasNext()) {
            DeviceListener deviceListener = (DeviceListener)listenerIterator.next();

            try {
               deviceListener.onDeviceRemoved(device);
            } catch (Throwable t) {
               ResultKt.createFailure(t);
            }
         }
      }

   }

   /**
    * Returns handles of entries that are pinned or were seen within 30000 ms of the current time.
    * Order follows map iteration.
    */
   public static final ArrayList<DeviceHandle> getAllDevices() {
      long now = System.currentTimeMillis();
      Iterable entries = devices.values();
      Intrinsics.checkNotNullExpressionValue(entries, "<get-values>(...)");
      ArrayList visible = new ArrayList();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         DeviceEntry entry = (DeviceEntry)next;
         if (entry.getPinned() || now - entry.getLastSeen() <= 30000L) {
            visible.add(next);
         }
      }

      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(visible, 10));
      iterator = visible.iterator();

      while(iterator.hasNext()) {
         DeviceEntry entry = (DeviceEntry)iterator.next();
         result.add(entry.getDevice());
      }

      return result;
   }

   /**
    * Uses the trimmed, root-locale-lowercased address, so " Host-A " and "host-a" share one key.
    * When the address is blank, the unnormalized name is used, so devices with no address and the
    * same name collapse into one entry.
    */
   public static final String getKey(DeviceHandle device) {
      String address = StringsKt.trim(device.getAddress()).toString().toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(address, "toLowerCase(...)");
      String key;
      if (StringsKt.isBlank(address)) {
         key = device.getName();
      } else {
         key = address;
      }

      return key;
   }

   /**
    * Unlike findDevice, ignores both pinning and freshness and picks the matching entry with the
    * largest last-seen time. On a tie, the strict comparison keeps the one met first.
    */
   public static final DeviceHandle getLatestDevice(String name) {
      if (name != null && !StringsKt.isBlank(name)) {
         Iterable entries = devices.values();
         Intrinsics.checkNotNullExpressionValue(entries, "<get-values>(...)");
         ArrayList matching = new ArrayList();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            Object next = iterator.next();
            if (Intrinsics.areEqual(((DeviceEntry)next).getDevice().getName(), name)) {
               matching.add(next);
            }
         }

         iterator = matching.iterator();
         Object latest;
         if (!iterator.hasNext()) {
            latest = null;
         } else {
            latest = iterator.next();
            if (iterator.hasNext()) {
               long latestSeen = ((DeviceEntry)latest).getLastSeen();

               do {
                  Object candidate = iterator.next();
                  long seen = ((DeviceEntry)candidate).getLastSeen();
                  if (latestSeen < seen) {
                     latest = candidate;
                     latestSeen = seen;
                  }
               } while(iterator.hasNext());
            }
         }

         DeviceEntry entry = (DeviceEntry)latest;
         if (entry != null) {
            return entry.getDevice();
         }
      }

      return null;
   }

   /**
    * Starts from the new device and fills each blank service name, address or MAC, and a zero
    * timestamp, from the previous handle. For example, a new sighting with a blank address keeps
    * the previously known address. The remaining fields come from device through copyWith.
    */
   public static final DeviceHandle mergeDevices(DeviceHandle previous, DeviceHandle device) {
      if (previous == null) {
         return device;
      } else {
         String serviceName = device.getServiceName();
         if (StringsKt.isBlank(serviceName)) {
            serviceName = previous.getServiceName();
         }

         String address = device.getAddress();
         if (StringsKt.isBlank(address)) {
            address = previous.getAddress();
         }

         String mac = device.getMac();
         if (StringsKt.isBlank(mac)) {
            mac = previous.getMac();
         }

         long timestamp;
         if (device.getTimestamp() != 0L) {
            timestamp = device.getTimestamp();
         } else {
            timestamp = previous.getTimestamp();
         }

         return DeviceHandle.copyWith(device, serviceName, address, mac, timestamp);
      }
   }

   /**
    * Retries until its write lands: putIfAbsent when no entry exists, or replace against the exact
    * entry it read. If another thread changed the mapping in between, the loop rereads and merges
    * again. The stored service name prefers the existing entry's, so the first one recorded
    * sticks.
    */
   public static final void putDevice(DeviceHandle device) {
      Intrinsics.checkNotNullParameter(device, "device");
      String key = getKey(device);
      ConcurrentHashMap map = devices;
      DeviceEntry existing;
      DeviceHandle merged;
      while(true) {
         existing = (DeviceEntry)map.get(key);
         if (existing != null) {
            merged = existing.getDevice();
         } else {
            merged = null;
         }

         merged = mergeDevices(merged, device);
         String serviceName;
         if (existing == null || (serviceName = existing.getServiceName()) == null) {
            serviceName = device.getServiceName();
         }

         long now = System.currentTimeMillis();
         DeviceEntry replacement = new DeviceEntry(merged, serviceName, now);
         if (existing == null ? map.putIfAbsent(key, replacement) == null : map.replace(key, existing, replacement)) {
            break;
         }
      }
      Iterator iterator;
      DeviceListener deviceListener;
      // A new entry records its service name in idToKey and fires onDeviceAdded. An existing one
      // fires onDeviceUpdated unless it was pinned and the merged handle equals the stored one, so
      // unpinned entries are reported on every sighting.
      if (existing == null) {
         idToKey.put(device.getServiceName(), key);
         iterator = listeners.iterator();

         while(iterator.hasNext()) {
            deviceListener = (DeviceListener)iterator.next();

            try {
               deviceListener.onDeviceAdded(merged);
            } catch (Throwable t) {
               ResultKt.createFailure(t);
            }
         }
      } else if (!existing.getPinned() || !Intrinsics.areEqual(existing.getDevice(), merged)) {
         iterator = listeners.iterator();

         while(iterator.hasNext()) {
            deviceListener = (DeviceListener)iterator.next();

            try {
               deviceListener.onDeviceUpdated(merged);
            } catch (Throwable t) {
               ResultKt.createFailure(t);
            }
         }
      }

   }

   /**
    * Keeps unpinned entries whose device has a zero timestamp or is not stale, and returns their
    * service names in map snapshot order.
    */
   public static final ArrayList getDeviceIds(List<DeviceEntry> entries) {
      ArrayList unpinned = new ArrayList();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         if (!((DeviceEntry)next).getPinned()) {
            unpinned.add(next);
         }
      }

      ArrayList reachable = new ArrayList();
      iterator = unpinned.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         DeviceEntry entry = (DeviceEntry)next;
         if (entry.getDevice().getTimestamp() == 0L || !entry.getDevice().isStale()) {
            reachable.add(next);
         }
      }

      ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(reachable, 10));
      iterator = reachable.iterator();

      while(iterator.hasNext()) {
         DeviceEntry entry = (DeviceEntry)iterator.next();
         ids.add(entry.getServiceName());
      }

      return ids;
   }

   public static final void start(Applier handler) {
      if (scheduled.compareAndSet(false, true)) {
         listener = handler;
         // The first run comes 10 s after start. Each later run starts 10 s after the previous one
         // ends.
         executor.scheduleWithFixedDelay(new SafeRunnable(1), 10000L, 10000L, TimeUnit.MILLISECONDS);
      }
   }

   public static final void refresh() {
      long now = System.currentTimeMillis();
      Collection values = devices.values();
      Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
      List entries = CollectionsKt.toList(values);
      // An empty map means no Applier call, no timeout check and no removals.
      if (!entries.isEmpty()) {
         boolean allowRemoval = true;
         // Skips the whole pass while AirPlayCheck is active with AdManager disabled, or while the
         // network is busy. It also sets pendingRefresh so the next pass holds off removals.
         if (!AdManager.enabled) {
            AirPlayCheck state = AirPlayCheck.instance;
            if (AirPlayCheck.active) {
               AdManager.pendingRefresh = true;
               return;
            }
         }

         if (NetworkState.isBusy()) {
            AdManager.pendingRefresh = true;
            return;
         }

         ArrayList ids = getDeviceIds(entries);
         // The Applier is called only when there are ids. Its exceptions are swallowed so the
         // removal pass still runs.
         if (!ids.isEmpty()) {
            try {
               Applier handler = listener;
               if (handler != null) {
                  handler.apply(ids);
               }
            } catch (Throwable t) {
               ResultKt.createFailure(t);
            }
         }

         // 30 s if any entry was seen within the last 30 s, otherwise 5 min
         long timeout = 300000L;
         Iterator entryIterator = entries.iterator();

         while(entryIterator.hasNext()) {
            if (now - ((DeviceEntry)entryIterator.next()).getLastSeen() <= 30000L) {
               timeout = 30000L;
               break;
            }
         }

         checkBackoff: {
            // The AirPlayCheck state is read again here because it may have changed since the
            // early return; while it is active, removals are blocked.
            if (!AdManager.enabled) {
               AirPlayCheck currentState = AirPlayCheck.instance;
               if (AirPlayCheck.active) {
                  allowRemoval = false;
                  break checkBackoff;
               }
            }

            // Consuming a pending flag opens a 12 s window with no removals. For example, a pass
            // skipped at t lets the next pass at about t+10 s set backoffUntil to t+22 s, which
            // blocks removals then and at about t+20 s; removals resume from about t+30 s.
            if (AdManager.pendingRefresh) {
               AdManager.pendingRefresh = false;
               AdManager.backoffUntil = System.currentTimeMillis() + 12000L;
            }

            if (System.currentTimeMillis() < AdManager.backoffUntil) {
               allowRemoval = false;
            }
         }

         ArrayList removed = new ArrayList();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            String key = getKey(((DeviceEntry)next).getDevice());
            // Each key gets its own filter sharing the removed list. compute applies it atomically
            // to the key's current mapping, which may differ from the snapshot entry.
            StaleEntryFilter filter = new StaleEntryFilter(allowRemoval, now, timeout, removed);
            devices.compute(key, filter::invoke);
         }

         Iterator removedIterator = removed.iterator();

         while(removedIterator.hasNext()) {
            DeviceHandle device = (DeviceHandle)removedIterator.next();
            Iterator listenerIterator = listeners.iterator();

            while(listenerIterator.hasNext()) {
               DeviceListener deviceListener = (DeviceListener)listenerIterator.next();

               try {
                  deviceListener.onDeviceRemoved(device);
               } catch (Throwable t) {
                  ResultKt.createFailure(t);
               }
            }
         }
      }

   }

   /**
    * Acts only on pinned entries. Listeners receive the handle read before the replace, not the
    * replacement entry.
    */
   public static final void markOnline(DeviceHandle device) {
      // The replace succeeds only if the key still maps to the entry read here, and it stores a
      // copy carrying the current time. Listeners are notified even when that replace loses a
      // race.
      Intrinsics.checkNotNullParameter(device, "device");
      String key = getKey(device);
      ConcurrentHashMap map = devices;
      DeviceEntry entry = (DeviceEntry)map.get(key);
      if (entry != null && entry.getPinned()) {
         map.replace(key, entry, DeviceEntry.copy$default(entry, System.currentTimeMillis(), 0, 3));
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            DeviceListener deviceListener = (DeviceListener)iterator.next();

            try {
               deviceListener.onDeviceUpdated(entry.getDevice());
            } catch (Throwable t) {
               ResultKt.createFailure(t);
            }
         }
      }

   }
}
