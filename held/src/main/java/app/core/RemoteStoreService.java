/*
 * Binder interface (IInterface) for remote store calls: each method takes an ObjectWrapper first,
 * and most add a ServiceInterface and a trailing int. Results come back as typed objects such as
 * DeviceList, SubscriptionResult or StatusResult.
 */
package app.core;

import android.os.IInterface;

public interface RemoteStoreService extends IInterface {
    DeviceList getDeviceList(ObjectWrapper objectWrapper, ServiceInterface serviceInterface, int i);

    DeviceInfo getDeviceInfo(ObjectWrapper objectWrapper, String name, ServiceInterface serviceInterface, int i);

    DeviceDetails getDeviceDetails(ObjectWrapper objectWrapper, String name, ServiceInterface serviceInterface, int i);

    /**
     * subscribeDevice, updateDevice and unsubscribeDevice take identical arguments, a
     * DeviceCallback and a name among them, and each returns a SubscriptionResult.
     */
    SubscriptionResult subscribeDevice(ObjectWrapper objectWrapper, DeviceCallback deviceCallback, String name, ServiceInterface serviceInterface, int i);

    SubscriptionResult updateDevice(ObjectWrapper objectWrapper, DeviceCallback deviceCallback, String name, ServiceInterface serviceInterface, int i);

    SubscriptionResult unsubscribeDevice(ObjectWrapper objectWrapper, DeviceCallback deviceCallback, String name, ServiceInterface serviceInterface, int i);

    /**
     * The only method here that takes two wrappers and no ServiceInterface.
     */
    SessionStatus getSessionStatus(ObjectWrapper objectWrapper, ObjectWrapper secondWrapper);

    SignalGenerator getRecords(ObjectWrapper objectWrapper, ServiceInterface serviceInterface, int i);

    StatusResult getStatus(ObjectWrapper objectWrapper, int i);

    PolicyResult getPolicy(ObjectWrapper objectWrapper, ServiceInterface serviceInterface, int i);

    SettingsResult getSettings(ObjectWrapper objectWrapper, ServiceInterface serviceInterface, int i);

    OverlayListener getAccount(ObjectWrapper objectWrapper);
}
