/*
 * Runs one of three registry jobs on a background thread, chosen by taskType: refreshing the
 * device map, starting the callback server, or stopping it. The refresh queries the registrar and
 * swaps the filtered result into the shared DeviceRegistry2 under its lock. It then notifies
 * listeners and pushes the sorted list back to the registrar. Setup creates the callback server
 * once, starts it, registers the exporter, and queues a refresh if the enabled flag is set.
 * Teardown unregisters, stops the server and clears both flags.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.TException;

public final class DeviceDataSourceTask implements Runnable {
  // 0 fills the device list, 1 sets up the data source, anything else tears it down.
  public final int taskType;
  /**
   * Shared registry that this task reads and changes: its sources, devices, listeners, server and
   * started/enabled flags.
   */
  public final DeviceRegistry2 dataSource;

  public DeviceDataSourceTask(DeviceRegistry2 dataSource, int taskType) {
    this.taskType = taskType;
    this.dataSource = dataSource;
  }

  @Override
  public void run() {
    switch (this.taskType) {
      case 0: {
        DeviceRegistry2 deviceRegistry = this.dataSource;
        List subscribeIds = deviceRegistry.sources;
        Log.i("DefaultDeviceDataSource", null, "fillDeviceList");
        // Filled outside the registry lock, so the registrar calls run unlocked; maps each kept
        // device uuid to the source id that found it.
        HashMap hashMap = new HashMap();
        TransportConnection registrarConnection = null;
        try {
          registrarConnection = CastSessionManager.connectToRegistrar();
          // With subscribe ids, each id gets its own query and kept devices record that id; a uuid
          // found by two ids keeps the later id, since put overwrites.
          if (subscribeIds != null && !subscribeIds.isEmpty()) {
            for (String id : (List<String>) subscribeIds) {
              MediaSession2 iRegistrar = (MediaSession2) registrarConnection.getClient();
              List<Device> devices = (List<Device>) iRegistrar.findDevices(new DeviceQuery(id));
              for (Device device : devices) {
                if (deviceRegistry.hasActiveRoute(hashMap, device)) {
                  hashMap.put(device.uuid, id);
                }
              }
            }
          } else {
            // With no ids, a null query fetches every device, and kept devices map to an empty
            // string.
            MediaSession2 iRegistrar = (MediaSession2) registrarConnection.getClient();
            List<Device> devices = (List<Device>) iRegistrar.findDevices(null);
            for (Device device : devices) {
              if (deviceRegistry.hasActiveRoute(hashMap, device)) {
                hashMap.put(device.uuid, "");
              }
            }
          }
        } catch (TException e) {
          // A registrar failure is only logged; whatever was gathered before it still replaces the
          // registry contents below.
          Log.e("DefaultDeviceDataSource", "Exception when filling device list:", e);
        } finally {
          // Closed whether or not the query threw; the null check covers a failed
          // connectToRegistrar.
          if (registrarConnection != null) {
            registrarConnection.close();
          }
        }

        // Clear and refill happen as one step under the registry's monitor, for code that also
        // synchronizes on it.
        synchronized (deviceRegistry) {
          deviceRegistry.devices.clear();
          deviceRegistry.devices.putAll(hashMap);
        }
        Log.i("DefaultDeviceDataSource", null, "Devices running, count=" + deviceRegistry.devices.size());
        DeviceRegistry2 deviceRegistry2 = this.dataSource;
        CopyOnWriteArrayList<CastListener> copyOnWriteArrayList =
            (CopyOnWriteArrayList<CastListener>) deviceRegistry2.listeners;
        // getDevicesSorted is called once per listener, and iterating the copy-on-write list walks
        // a snapshot, so listeners can change during the loop.
        for (CastListener callback : copyOnWriteArrayList) {
          Log.i("DeviceListArrayAdapterHelper", null, "update");
          callback.update(deviceRegistry2.getDevicesSorted());
        }
        // The sorted list goes out over a second registrar connection through getDeviceClient, so
        // the registrar gets the refreshed set.
        ArrayList devicesSorted = this.dataSource.getDevicesSorted();
        TransportConnection updateMediaRouterDevices = null;
        try {
          updateMediaRouterDevices = CastSessionManager.connectToRegistrar();
          ((MediaSession2) updateMediaRouterDevices.getDeviceClient()).updateDevices(devicesSorted);
        } catch (TException e) {
          Log.e("WhisperLinkUtil", "Could not connect to Registrar", e);
        } finally {
          if (updateMediaRouterDevices != null) {
            updateMediaRouterDevices.close();
          }
        }
        return;
      }
      case 1: {
        Log.i("DefaultDeviceDataSource", null, "setUp");
        // started is set before any server work, so it stays true even if the registrar call below
        // throws.
        this.dataSource.started = true;
        DeviceRegistry2 deviceRegistry3 = this.dataSource;
        // The callback and its server are built only on the first setUp; later runs reuse them.
        if (deviceRegistry3.server == null) {
          RegistrarCallback registrarCallback = new RegistrarCallback(deviceRegistry3);
          deviceRegistry3.dataSource = registrarCallback;
          deviceRegistry3.server = CastSessionManager.createServer("DefaultDeviceDataSource",
              new ServiceEndpoint[]{registrarCallback}, 10);
        }
        // Start and register only when the server is not running, so a setUp on a running server
        // skips registration.
        if (!deviceRegistry3.server.running) {
          try {
            Log.i("DefaultDeviceDataSource", null, "setUp - starting callback:" + deviceRegistry3.server);
            deviceRegistry3.server.start();
            DataExporter exporter = deviceRegistry3.dataSource.exporter;
            TransportConnection transportConnection = CastSessionManager.connectToRegistrar();
            try {
              ((MediaSession2) transportConnection.getClient()).registerCallback(exporter);
            } finally {
              transportConnection.close();
            }
          } catch (TException e) {
            Log.e("DefaultDeviceDataSource", "Internal Error. Registrar down after got service up notification.", e);
          }
        }
        // A pending refresh request runs as a new type-0 task on its own thread, and the flag is
        // cleared so it is queued once.
        if (this.dataSource.enabled) {
          ThreadUtils.execute("DefaultDeviceDataSource_fill", new DeviceDataSourceTask(this.dataSource, 0));
          this.dataSource.enabled = false;
          return;
        }
        return;
      }
      default: {
        Log.i("DefaultDeviceDataSource", null, "tearDown");
        // An unregister failure is only logged, and the server is still stopped afterwards.
        this.dataSource.started = false;
        DeviceRegistry2 deviceRegistry4 = this.dataSource;
        if (deviceRegistry4.server != null) {
          Log.i("DefaultDeviceDataSource", null, "tearDown - regular tearDown");
          try {
            CastSessionManager.unregisterCallback(deviceRegistry4.dataSource.exporter);
          } catch (TException e) {
            Log.e("DefaultDeviceDataSource", "exception in tearDown", e);
          }
          Log.i("DefaultDeviceDataSource", null, "tearDown - stopping callback:" + deviceRegistry4.server);
          deviceRegistry4.server.stop();
        }
        this.dataSource.enabled = false;
        return;
      }
    }
  }
}
