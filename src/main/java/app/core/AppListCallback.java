/*
 * Turns a Connect SDK launcher app-list reply into a list of InstalledApp for the given
 * ListResultCallback. On success, entries with null or blank ids are dropped and each remaining id
 * becomes one InstalledApp. On an error with code 401 or 403, the query is repeated through the
 * RemoteAppController. It repeats at once when ThreadUtil.isReady() is true; otherwise it first
 * connects to the activity's device IP. Any other error, or a missing IP, reports a null list.
 */
package app.core;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public final class AppListCallback implements Launcher.AppListListener {
    public final ListResultCallback callback;
    public final RemoteAppController session;

    public AppListCallback(ListResultCallback callback, RemoteAppController mediaRouteDiscoverRunnable) {
        this.callback = callback;
        this.session = mediaRouteDiscoverRunnable;
    }

    @Override // com.connectsdk.service.capability.Launcher.AppListListener
    public final void onError(ServiceCommandError ex) {
        BaseCastActivity requestQueue = this.session.activity;
        // A null error yields a null code, which takes the same path as an unhandled code.
        Integer num = ex != null ? ex.getCode() : null;
        ListResultCallback callback = this.callback;
        // Only 401 and 403 go on to the retry path; a code such as 500 ends here with a null
        // result.
        if (num == null || num.intValue() != 401) {
            if (num == null || num.intValue() != 403) {
                callback.onResult(null);
                return;
            }
        }
        if (ThreadUtil.isReady()) {
            this.session.queryApps(callback);
            return;
        }
        String deviceIpAddress = requestQueue.getDeviceIpAddress();
        // Without a usable IP there is nothing to connect to, so the caller gets null rather than
        // a retry.
        if (deviceIpAddress == null || StringsKt.isBlank(deviceIpAddress)) {
            callback.onResult(null);
        } else {
            // Authorizing opens the TV's key channel; once it is up the query is repeated, and a
            // failed attempt reports a null list.
            final RemoteAppController session = this.session;
            ThreadUtil.connect(requestQueue, deviceIpAddress, new KeyChannelListener() {
                @Override
                public void onConnected() {
                    session.queryApps(callback);
                }

                @Override
                public void onError(Exception e) {
                    callback.onResult(null);
                }
            });
        }
    }

    @Override // com.connectsdk.service.capability.Launcher.AppListListener
    public final void onSuccess(Object obj) {
        // A null list is treated as empty, so the callback then receives an empty list, not null.
        Iterable iterable = (List) obj;
        if (iterable == null) {
            iterable = java.util.Collections.emptyList();
        }
        ArrayList appIds = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String id = ((AppInfo) it.next()).getId();
            // Blank ids are treated like null and skipped. For ids "a", " " and null, only one
            // InstalledApp, for "a", is produced.
            if (id == null || StringsKt.isBlank(id)) {
                id = null;
            }
            if (id != null) {
                appIds.add(id);
            }
        }
        ArrayList installedApps = new ArrayList();
        Iterator it2 = appIds.iterator();
        while (true) {
            boolean hasNext = it2.hasNext();
            ListResultCallback resultCallback = this.callback;
            // The result is delivered once, after the iterator is exhausted, so every id has
            // already been converted.
            if (!hasNext) {
                resultCallback.onResult(installedApps);
                return;
            }
            installedApps.add(new InstalledApp((String) it2.next()));
        }
    }
}
