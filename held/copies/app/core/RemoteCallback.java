/*
 * Declares a remote binder interface for sending text commands and for registering, unregistering,
 * subscribing and unsubscribing result listeners, each tied to an installed app or to a topic
 * string.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void sendCommand(String command) throws RemoteException;

    void registerCallback(InstalledAppInfo app, ResultListener listener);

    void unregisterCallback(InstalledAppInfo app, ResultListener listener);

    void subscribe(String topic, ResultListener listener);

    void unsubscribe(InstalledAppInfo app, ResultListener listener);

}
