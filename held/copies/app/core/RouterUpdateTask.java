/*
 * Runnable that acts on one cast device in the activity's connect dialog, with behaviour chosen by
 * the variant it was built with. Variant 0 drops the device's entry from the dialog's router list,
 * regroups the rest and submits the result to the list adapter. Any other variant launches a
 * coroutine on the main dispatcher in the dialog's lifecycle scope, passing it the dialog and the
 * device. Both paths return without effect when the device is null or the activity has no connect
 * dialog.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;

import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class RouterUpdateTask implements Runnable {
    /**
     * 0 selects the removal path; every other value selects the coroutine launch.
     */
    public final int variant;
    public final ConnectableDevice device;
    public final BaseCastActivity fragment;

    public RouterUpdateTask(ConnectableDevice connectableDevice, BaseCastActivity activity, int variant) {
        this.variant = variant;
        this.device = connectableDevice;
        this.fragment = activity;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        BaseCastActivity activity = this.fragment;
        ConnectableDevice connectableDevice = this.device;
        switch (variant) {
            case 0:
                if (connectableDevice != null) {
                    CastDialogFragment dialogFragment = activity.connectDialog;
                    // The entry is kept while the device is connected or still connecting.
                    if (dialogFragment != null && !connectableDevice.isConnected() && !connectableDevice.isConnecting) {
                        // The currently connected device keeps its entry
                        if (AirPlayCheck.isSupported()) {
                            // str stays null if any step from the dialog to the host activity, the
                            // application or its connected device is missing, and the comparison
                            // is then made with null.
                            String str = null;
                            BaseCastActivity hostActivity = dialogFragment.getHostActivity();
                            if (hostActivity != null) {
                                ScreenCastApplication castApplication = hostActivity.castApplication;
                                if (castApplication != null) {
                                    ConnectableDevice connectedDevice = castApplication.connectedDevice;
                                    if (connectedDevice != null) {
                                        str = connectedDevice.getId();
                                    }
                                }
                            }
                            if (RuntimeChecks.equal(str, connectableDevice.getId())) {
                                return;
                            }
                        }
                        // Linear search for the first router with the device's id: routers with
                        // ids a, b and c and device b give index 1, and no match gives -1.
                        Iterator iterator = dialogFragment.getRouters().iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (RuntimeChecks.equal(((ItemRouter) iterator.next()).getId(), connectableDevice.getId())) {
                                break;
                            }
                            index++;
                        }
                        if (index < 0) {
                            return;
                        }
                        // The removal is done on a copy, so the list from getRouters is not
                        // changed here; the adapter gets the new list instead.
                        ArrayList copyOf = new ArrayList(dialogFragment.getRouters());
                        copyOf.remove(index);
                        // An empty list skips grouping and is submitted empty.
                        if (!copyOf.isEmpty()) {
                            copyOf = dialogFragment.groupRouters(copyOf);
                        }
                        RouterListAdapter groupRouterAdapter = dialogFragment.routerAdapter;
                        // Without an adapter the new list is dropped, but updateDeviceVisibility
                        // still runs.
                        if (groupRouterAdapter != null) {
                            DeviceConnectBinding deviceConnectBinding = dialogFragment.binding;
                            // Once an adapter exists, the binding must be present, because the
                            // RecyclerView is passed along with the list.
                            RuntimeChecks.checkNotNull(deviceConnectBinding);
                            RecyclerView rclRouter = deviceConnectBinding.rclRouter;
                            RuntimeChecks.checkNotNullValue(rclRouter, "rclRouter");
                            groupRouterAdapter.submitList(copyOf, rclRouter);
                        }
                        dialogFragment.updateDeviceVisibility();
                        return;
                    }
                }
                return;
            default:
                if (connectableDevice != null) {
                    CastDialogFragment dialogFragment = activity.connectDialog;
                    if (dialogFragment != null) {
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(dialogFragment);
                        DispatcherContext dispatcher = DispatcherSource.dispatcher;
                        // Tying the coroutine to the dialog's lifecycle scope ends it with the
                        // dialog; CoroutineTask receives the dialog, the device, null and the
                        // value 24.
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CoroutineTask(dialogFragment, connectableDevice, null, 24));
                    }
                }
                return;
        }
    }
}
