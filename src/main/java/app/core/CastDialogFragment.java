/*
 * Runs a full-screen bottom-sheet dialog that lists discovered cast receivers, connects to the one
 * the user taps, and otherwise shows a no-device view or a panel holding a web stream address.
 * onCreateView inflates the binding. onViewCreated then attaches the list adapter to the shared
 * list from getRouters(), registers connectionListener with ConnectionCache, and either shows the
 * no-device state or starts discovery and a scanDevices load. groupRouters collapses rows that
 * share an address into one row per receiver, and connectToRouter turns a tapped row into a
 * connection through a DeviceConnector2 or the ConnectableDevice itself. The initialScan and
 * noDeviceShown flags and the row count decide what updateDeviceVisibility and scanDevices do.
 * Each coroutine job field is cancelled before it is replaced and again in onDismiss or
 * onDestroyView, and binding is only non-null between onCreateView and onDestroyView.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleCoroutineScope;

/**
 * Most work needs the host to be a BaseCastActivity; getHostActivity returns null otherwise, and
 * each method then skips its host-dependent steps.
 */
public final class CastDialogFragment extends BaseDialogFragment {
    /**
     * Set in onCreateView and set back to null in onDestroyView. setChatboxVisible,
     * animateWebBrowserPanel, startScanning and updateDeviceVisibility dereference it without a
     * null check, so they may only run while the view exists. updateStatusText, showNoDevice and
     * updateRouterList check it first.
     */
    public DeviceConnectBinding binding;
    /**
     * Launched by updateDeviceVisibility when rows are present. It is cancelled and cleared the
     * first time the no-device state reacts to an empty list, and again in onDismiss.
     */
    public kotlinx.coroutines.Job foundDevicesJob;
    /**
     * The LaunchContinuation coroutine started in onViewCreated and startScanning. It is cancelled
     * by showNoDevice, by updateDeviceVisibility on an empty final result, and in onDismiss and
     * onDestroyView.
     */
    public kotlinx.coroutines.Job scanJob;
    /**
     * HideLaterJob started at the end of startScanning; cancelled by showNoDevice, before each
     * replacement, and in onDismiss.
     */
    public kotlinx.coroutines.Job progressJob;
    /**
     * Holds the RouterListLoader coroutine from scanDevices, so at most one load runs at a time;
     * cancelled before each new load and in onDismiss.
     */
    public kotlinx.coroutines.Job chatboxJob;
    /**
     * Created in onViewCreated only when the host is a BaseCastActivity, which is why every use
     * checks it for null.
     */
    public RouterListAdapter routerAdapter;
    /**
     * Backs getRouters(): the list is created by the lambda on first access, and that list object
     * is passed to the RouterListAdapter constructor. showNoDevice clears it and then calls
     * notifyDataSetChanged.
     */
    public final LazyValue2 routersLazy = new LazyValue2(() -> new java.util.ArrayList<ItemRouter>());
    /**
     * Optional callbacks assigned from outside: pendingConnectJob runs in connectToRouter,
     * connectDialogJob in showScanDialog, and dismissJob and dismissJob2 in onDismiss. All six are
     * set to null in onDestroyView.
     */
    public Function0 retryJob;
    public Function0 pendingConnectJob;
    public Function0 timeoutJob;
    public Function0 connectDialogJob;
    public Function0 dismissJob;
    public Function0 dismissJob2;
    /**
     * Cancelled and cleared only in onDestroyView.
     */
    public kotlinx.coroutines.Job cleanupJob;
    /**
     * True while a scan round is still running. startScanning sets it and showNoDevice clears it.
     * While it is true, an empty list leaves the screen unchanged in updateDeviceVisibility, and
     * isSearching reads it.
     */
    public boolean initialScan = true;
    /**
     * Set when updateDeviceVisibility first reacts to a final empty list, so the interstitial and
     * the scan-view restart happen once per round. showNoDevice and startScanning clear it. While
     * it is set, scanDevices loads only when afterNoDevice is true.
     */
    public boolean noDeviceShown;
    /**
     * Set by showScanDialog and cleared in onDismiss; isDialogReady requires it.
     */
    public boolean scanShown;
    /**
     * Set when connectToRouter starts a connection, cleared in onDismiss.
     */
    public boolean connecting;
    /**
     * Passed to AdLoader2.resolveRoute in connectToRouter.
     */
    public boolean showWebBrowser;
    /**
     * Both counters start at 1 and are reset to 1 in onDismiss. updateDeviceVisibility relaunches
     * foundDevicesJob only while foundRetries is at most 2.
     */
    public int discoveryAttempts = 1;
    public int foundRetries = 1;
    /**
     * Released before a new one replaces it in connectToRouter, and released and cleared in
     * onDestroyView.
     */
    public DeviceConnector2 deviceConnector;
    /**
     * Added to ConnectionCache.listeners in onViewCreated and removed in onDestroyView. Because
     * one final instance is kept, the removal matches the earlier add.
     */
    public final Callback2 connectionListener = new ServiceListener(1, this);

    public CastDialogFragment(boolean showWebBrowser) {
        this.showWebBrowser = showWebBrowser;
    }

    /**
     * Fragments are re-created by the framework through the public no-argument constructor, and
     * this constructor leaves showWebBrowser false.
     */
    public CastDialogFragment() {
    }

    /**
     * Pushes a new row list into the adapter, and does nothing without an adapter, a binding or a
     * list view. The layout animation runs only when animate is true and the adapter's items list
     * grew from 0 rows to more, going by the same list reference read before and after submitList.
     * A change from 0 to 3 animates; a change from 2 to 5 does not.
     */
    public static final void updateRouterList(CastDialogFragment castDialogFragment, List list, boolean animate) {
        RouterListAdapter routerListAdapter = castDialogFragment.routerAdapter;
        if (routerListAdapter != null) {
            List items = routerListAdapter.items;
            DeviceConnectBinding deviceConnectBinding = castDialogFragment.binding;
            if (deviceConnectBinding != null) {
                RecyclerView recyclerView = deviceConnectBinding.routerList;
                if (recyclerView != null) {
                    boolean wasEmpty = items.size() == 0;
                    routerListAdapter.submitList(list, recyclerView);
                    // Animate only when the list goes from empty to filled
                    if (animate && wasEmpty && items.size() > 0) {
                        recyclerView.scheduleLayoutAnimation();
                    }
                }
            }
        }
    }

    /**
     * Expands a flag mask into scanDevices arguments. Bit 1 forces showEmpty to false, bit 2 set turns debounce
     * off, and bit 4 set turns afterNoDevice off. Mask 6 gives scanDevices(showEmpty, false, false), and mask 7 gives
     * scanDevices(false, false, false).
     */
    public static void scanDevicesDefaults(CastDialogFragment castDialogFragment, boolean showEmpty, int mask) {
        if ((mask & 1) != 0) {
            showEmpty = false;
        }
        // A clear bit means enabled. Every caller in this class passes mask 6 or 7, so debounce
        // and afterNoDevice always come out false through this helper.
        boolean debounce = (mask & 2) == 0;
        boolean afterNoDevice = (mask & 4) == 0;
        castDialogFragment.scanDevices(showEmpty, debounce, afterNoDevice);
    }

    /**
     * Registers with the default EventBus so onStartedMirrorWebBrowser can receive events. The
     * isRegistered check avoids the exception EventBus throws when the same subscriber registers
     * twice.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering here runs before onDestroyView clears binding, so the subscriber method
        // never runs without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Wires the list and buttons once the view from onCreateView exists; the adapter and
     * connectionListener are in place before any scan starts. The network state then decides the
     * first screen. No network gives showNoDevice. With network and a host that canShowAds, the
     * scan view is shown and discovery plus a scanDevices(true, false, false) load start directly.
     * Otherwise startScanning(false) runs its own network check, flag resets and view changes.
     */
    @Override
    public final void onViewCreated(View view) {
        BaseCastActivity host2 = getHostActivity();
        if (host2 != null) {
            // The adapter receives the list object that getRouters() returns.
            this.routerAdapter = new RouterListAdapter(host2, getRouters());
            this.binding.routerList.setHasFixedSize(true);
            RecyclerView.ItemAnimator itemAnimator = this.binding.routerList.getItemAnimator();
            // With change animations off, the notifyItemChanged calls that mark a row as
            // connecting redraw that row in place instead of cross-fading it.
            if (itemAnimator != null && (itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator)) {
                ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            this.binding.routerList.setAdapter(this.routerAdapter);
            Dialog dialog = getDialog();
            // When the dialog is a BottomSheetDialog, dragging is turned off so the sheet cannot
            // be swiped away.
            if (dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog) {
                com.google.android.material.bottomsheet.BottomSheetDialog expandedBottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
                BottomSheetBehavior bottomSheetBehavior = expandedBottomSheetDialog.getBehavior();
                bottomSheetBehavior.setDraggable(false);
            }
        }
        // Overscroll is turned off only below API 31.
        if (Build.VERSION.SDK_INT < 31) {
            this.binding.routerList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        ConnectionCache connectionCache = ConnectionCache.INSTANCE;
        Callback2 listener = this.connectionListener;
        // Registered here and removed in onDestroyView, so the listener stays in place as long as
        // the view does.
        ConnectionCache.listeners.add(listener);
        boolean ok;
        BaseCastActivity host3 = getHostActivity();
        if (host3 != null) {
            host3.getRateHelper().getClass();
            // ok stays false without a host, which also leads to the no-device state.
            ok = NetworkChecker.isNetworkAvailable(host3);
        } else {
            ok = false;
        }
        if (!ok) {
            showNoDevice();
        } else {
            BaseCastActivity host4 = getHostActivity();
            if (host4 != null && host4.canShowAds()) {
                BaseCastActivity castActivity = getHostActivity();
                if (castActivity != null) {
                    castActivity.showScanView();
                }
                startDiscovery();
                scanDevicesDefaults(this, true, 6);
            } else {
                startScanning(false);
            }
        }
        // Each control gets a ScanClickHandler with its own int tag. Tags 0 to 9 are spread across
        // these calls and the row click below, and setSafeClickListener installs them.
        ViewUtils.setSafeClickListener(this.binding.dontFindButton, new ScanClickHandler(this, 6));
        ViewUtils.setSafeClickListener(this.binding.tryAgainButton, new ScanClickHandler(this, 7));
        ViewUtils.setSafeClickListener(this.binding.aiSupportButton, new ScanClickHandler(this, 8));
        ViewUtils.setSafeClickListener(this.binding.chatboxBubble, new ScanClickHandler(this, 9));
        ViewUtils.setSafeClickListener(this.binding.closeButton, new ScanClickHandler(this, 0));
        ViewUtils.setSafeClickListener(this.binding.includedPanel.panelRoot, new ScanClickHandler(this, 1));
        ViewUtils.setSafeClickListener(this.binding.includedPanel.panelClose, new ScanClickHandler(this, 2));
        ViewUtils.setSafeClickListener(this.binding.includedPanel.panelButton, new ScanClickHandler(this, 3));
        ViewUtils.setSafeClickListener(this.binding.faqButton, new ScanClickHandler(this, 4));
        RouterListAdapter routerListAdapter = this.routerAdapter;
        if (routerListAdapter != null) {
            // Long presses go to DialogCallback with tag 0 and taps go to ScanClickHandler with
            // tag 5. Both null checks test the same adapter reference.
            routerListAdapter.itemLongClickListener = new DialogCallback(this, 0);
        }
        if (routerListAdapter != null) {
            routerListAdapter.itemClickListener = new ScanClickHandler(this, 5);
        }
        // A job already launched by startScanning in the branch above is cancelled here and
        // replaced, so only one scan coroutine remains.
        kotlinx.coroutines.Job scanJob2 = this.scanJob;
        if (scanJob2 != null) {
            scanJob2.cancel(null);
        }
        this.scanJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new LaunchContinuation(this, null, 11));
    }

    @Override
    public final int getTheme() {
        return R.style.FullScreenBottomSheetDialog;
    }

    @Override
    public final Dialog onCreateDialog() {
        // Builds the EdgeToEdgeDialog with the same style that getTheme returns. Outside-touch
        // cancelling is switched off when there is no host or canShowAds is false; otherwise the
        // dialog's default applies.
        EdgeToEdgeDialog edgeToEdgeDialog = new EdgeToEdgeDialog(requireContext(), R.style.FullScreenBottomSheetDialog);
        edgeToEdgeDialog.setOnShowListener(new BottomSheetShowListener());
        BaseCastActivity host = getHostActivity();
        if (host == null || !host.canShowAds()) {
            edgeToEdgeDialog.setCanceledOnTouchOutside(false);
        }
        return edgeToEdgeDialog;
    }

    /**
     * Picks the title and description of the no-device view: the VPN-blocking texts when
     * NetworkInfo2.isVpnActive() is true, and the plain no-devices texts otherwise. Does nothing
     * once binding is null.
     */
    public final void updateStatusText() {
        DeviceConnectBinding binding2 = this.binding;
        if (binding2 != null) {
            DeviceConnectBinding binding3 = binding2;
            NetworkInfo2 vpnStateChecker = NetworkInfo2.INSTANCE;
            boolean isUsingVpn = NetworkInfo2.isVpnActive();
            binding3.titleText.setText(isUsingVpn ? R.string.vpn_blocking_title : R.string.no_devices_found);
            binding3.descriptionText.setText(isUsingVpn ? R.string.vpn_blocking_desc : R.string.no_devices_found_desc);
        }
    }

    /**
     * Switches between the list and the no-device view based on the adapter's row count, taken as
     * 0 without an adapter. An empty list while initialScan is true changes nothing. An empty list
     * after the round shows the no-device view every time. A non-empty list shows the rows and may
     * relaunch foundDevicesJob.
     */
    public final void updateDeviceVisibility() {
        RouterListAdapter routerListAdapter = this.routerAdapter;
        if ((routerListAdapter != null ? routerListAdapter.items.size() : 0) <= 0) {
            if (!this.initialScan) {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics.secondaryInstance.logEvent("DeviceDlg_NotFound_Show");
                BaseCastActivity hostActivity = getHostActivity();
                // noDeviceShown guards this block, so foundDevicesJob is stopped, the scan view is
                // restarted and an interstitial is requested after 1200 ms only once until
                // showNoDevice or startScanning clears the flag. The flag is only set when a host
                // exists.
                if (hostActivity != null && !this.noDeviceShown) {
                    kotlinx.coroutines.Job coroutineJob = this.foundDevicesJob;
                    if (coroutineJob != null) {
                        coroutineJob.cancel(null);
                    }
                    this.foundDevicesJob = null;
                    this.noDeviceShown = true;
                    hostActivity.restartScanView();
                    hostActivity.showInterstitial(1200L, new DialogCallback(this, 1));
                }
                updateStatusText();
                this.binding.noDeviceLayout.setVisibility(View.VISIBLE);
                setChatboxVisible(false);
                // The scan coroutine stops while the no-device view is up; startScanning launches
                // a new one.
                kotlinx.coroutines.Job scanJob3 = this.scanJob;
                if (scanJob3 != null) {
                    scanJob3.cancel(null);
                }
                this.binding.castToText.setVisibility(View.GONE);
                this.binding.desText.setVisibility(View.GONE);
                this.binding.noDevicesText.setVisibility(View.GONE);
                ViewUtils.hide(this.binding.routerList);
                this.binding.dontFindButton.setVisibility(View.GONE);
                return;
            }
        } else {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = new Analytics(2);
            }
            Analytics.secondaryInstance.logEvent("DeviceDlg_Found_Show");
            BaseCastActivity hostActivity2 = getHostActivity();
            // When the host cannot show ads and foundRetries is at most 2 (it starts at 1),
            // foundDevicesJob is replaced by a fresh ChannelSuspendLambda coroutine. Otherwise any
            // running job is left as it is.
            if (hostActivity2 != null && !hostActivity2.canShowAds() && this.foundRetries <= 2) {
                kotlinx.coroutines.Job coroutineJob2 = this.foundDevicesJob;
                if (coroutineJob2 != null) {
                    coroutineJob2.cancel(null);
                }
                this.foundDevicesJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelSuspendLambda(this, null, 13));
            }
            this.binding.noDeviceLayout.setVisibility(View.GONE);
            this.binding.castToText.setVisibility(View.VISIBLE);
            this.binding.desText.setVisibility(View.VISIBLE);
            this.binding.noDevicesText.setVisibility(View.GONE);
            this.binding.routerList.setVisibility(View.VISIBLE);
            this.binding.dontFindButton.setVisibility(View.VISIBLE);
            AppCompatTextView textView7 = this.binding.desText;
            // The description colour is applied only when a host is available to serve as the
            // Context.
            BaseCastActivity hostActivity8 = getHostActivity();
            if (hostActivity8 != null) {
                ViewUtils.setTextColorRes(textView7, hostActivity8, R.color.color_99262626);
                return;
            }
        }
    }

    /**
     * Starts a connection for the row at position. The route resolver gets an empty collection
     * instead of null when there is no host or no discovery data.
     */
    public final void connectToRouter(ItemRouter model, int position) {
        DiscoveryManager discoveryManager;
        Map<String, ConnectableDevice> compatibleDevices;
        Collection<ConnectableDevice> values;
        if (getHostActivity() != null && (discoveryManager = BaseCastActivity.getDiscoveryManager()) != null
                && (compatibleDevices = discoveryManager.getCompatibleDevices()) != null) {
            values = compatibleDevices.values();
        } else {
            values = null;
        }
        // resolveRoute receives the discovered devices, the DeviceRegistry4 list and
        // showWebBrowser. Its result picks one of three paths: RouteError looks the device up in
        // DeviceRegistry4 by IP, RouteDevice connects the ConnectableDevice, and RouteNone
        // rescans. Any other result type throws NoWhenBranchMatchedException.
        RouteResult result = AdLoader2.resolveRoute(model, values == null ? java.util.Collections.emptyList() : values, DeviceRegistry4.getAllDevices(), this.showWebBrowser);
        boolean serverStarted = false;
        boolean usesPinCode = true;
        if (result instanceof RouteError) {
            SessionManager sessionManager = SessionManager.INSTANCE;
            // A session-ID address under RouteError takes no action at all; the method ends
            // without a rescan.
            if (!SessionManager.isSessionId(model.getIpAddress())) {
                DeviceHandle target = DeviceRegistry4.findByIp(model.getIpAddress());
                // With no registry entry for the IP, the method falls back to a rescan: mask 7
                // gives scanDevices(false, false, false).
                if (target == null) {
                    scanDevicesDefaults(this, false, 7);
                    return;
                }
                // Without a host, nothing is connected and the row keeps its state.
                BaseCastActivity host9 = getHostActivity();
                if (host9 != null) {
                    ConnectionType connectMode = AirPlayCheck.connectionType;
                    // Only a Connect SDK link is dropped first. Any exception from the disconnect
                    // is caught and discarded, so the new connection still starts.
                    if (AirPlayCheck.connectionType == ConnectionType.CONNECT_SDK) {
                        try {
                            host9.disconnectCurrentDevice();
                        } catch (Throwable e2) {
                            ResultKt.createFailure(e2);
                        }
                    }
                    // The row is marked connecting (3223) and redrawn before the connect call
                    // starts.
                    this.connecting = true;
                    model.setStateConnect(3223);
                    RouterListAdapter routerListAdapter3 = this.routerAdapter;
                    if (routerListAdapter3 != null) {
                        routerListAdapter3.notifyItemChanged(position);
                    }
                    // The old connector is released before its replacement is created. The new one
                    // is stored only after connect() has been called with its two
                    // ConnectDeviceContinuation callbacks and the UiTask.
                    DeviceConnector2 deviceConnector2 = this.deviceConnector;
                    if (deviceConnector2 != null) {
                        deviceConnector2.release();
                    }
                    DeviceConnector2 deviceConnector22 = new DeviceConnector2(host9);
                    DeviceConnector2.connect(deviceConnector22, target, new ConnectDeviceContinuation(model, this), new ConnectDeviceContinuation(this, model), new UiTask(26, this, model));
                    this.deviceConnector = deviceConnector22;
                    return;
                }
            }
        } else {
            // RouteNone ends in a rescan with scanDevices(false, false, false), the same as a
            // missing registry entry.
            if (!(result instanceof RouteDevice)) {
                if (!result.equals(RouteNone.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                scanDevicesDefaults(this, false, 7);
                return;
            }
            // The web browser row is recognised by its icon resource. If the stream server is
            // running, or the host's mirror session is capturing, the user goes straight to
            // ConnectionTypeActivity; otherwise the address panel slides up. A missing host,
            // application or server counts as not running and not capturing.
            if (model.getRedId() == R.drawable.ic_web_browser_player) {
                BaseCastActivity host4 = getHostActivity();
                if (host4 != null) {
                    ScreenCastApplication application = host4.castApplication;
                    if (application != null) {
                        RokuDiscovery webServer = application.streamServer();
                        if (webServer != null) {
                            serverStarted = webServer.isRunning();
                        }
                    }
                }
                if (!serverStarted) {
                    BaseCastActivity host5 = getHostActivity();
                    ScreenCastApplication application;
                    if (host5 == null || (application = host5.castApplication) == null || !application.getMirrorSession().isCapturing) {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        Analytics.secondaryInstance.logEvent("ScanScr_BrowerWeb_Showed");
                        animateWebBrowserPanel(true);
                        return;
                    }
                }
                openConnectionTypeScreen();
                return;
            }
            // When AirPlayCheck.isEnabled() is true, the host's direct audio is stopped before the
            // new device is connected.
            if (AirPlayCheck.isEnabled()) {
                BaseCastActivity host3 = getHostActivity();
                if (host3 != null) {
                    host3.stopDirectAudio();
                }
            }
            // The device is stored as the application's connectedDevice, and the host is added as
            // its listener, before the row is updated.
            ConnectableDevice connectableDevice = ((RouteDevice) result).getDevice();
            connecting = true;
            BaseCastActivity host6 = getHostActivity();
            if (host6 != null) {
                ScreenCastApplication screenCastApplication2 = host6.castApplication;
                if (screenCastApplication2 != null) {
                    screenCastApplication2.connectedDevice = connectableDevice;
                }
            }
            BaseCastActivity host7 = getHostActivity();
            if (host7 != null) {
                ScreenCastApplication screenCastApplication3 = host7.castApplication;
                if (screenCastApplication3 != null) {
                    ConnectableDevice connectableDevice2 = screenCastApplication3.connectedDevice;
                    if (connectableDevice2 != null) {
                        connectableDevice2.addListener(getHostActivity());
                    }
                }
            }
            ((ItemRouter) getRouters().get(position)).setStateConnect(3223);
            // The row at position was just set to connecting by index, so position must be in range of
            // getRouters(). Any pending connect action is cancelled before the row is redrawn.
            Function0 action3 = this.pendingConnectJob;
            if (action3 != null) {
                action3.invoke();
            }
            RouterListAdapter routerListAdapter = this.routerAdapter;
            if (routerListAdapter != null) {
                routerListAdapter.notifyItemChanged(position);
            }
            // Only webOS and Netcast TVs pair with a PIN code
            String serviceId = connectableDevice.getServiceId();
            if (!StringsKt.contains(serviceId, "webOS", false)) {
                String serviceId2 = connectableDevice.getServiceId();
                if (!StringsKt.contains(serviceId2, "Netcast", false)) {
                    usesPinCode = false;
                }
            }
            // The pairing type is set before connect(), so PIN pairing applies to this connection.
            if (usesPinCode) {
                connectableDevice.setPairingType(DeviceService.PairingType.PIN_CODE);
            }
            BaseCastActivity host8 = getHostActivity();
            if (host8 != null) {
                connectableDevice.addListener(host8);
            }
            connectableDevice.connect();
            // Devices without PIN pairing are handed to the host right away. The host marks the
            // device as pending, resets its last-device time to 0, and posts ConnectDelayRunnable
            // to its connect handler after 1500 ms. PIN devices skip this step.
            if (!usesPinCode) {
                BaseCastActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    hostActivity.prepareConnection();
                    hostActivity.setPendingDevice(connectableDevice);
                    hostActivity.setLastDeviceTime(0L);
                    ((Handler) hostActivity.getConnectHandler().getValue()).postDelayed(new ConnectDelayRunnable(hostActivity, 0), 1500L);
                }
            }
        }
    }

    /**
     * Maps a discovered ConnectableDevice to a list row. The friendly name falls back to
     * "Unknown", and a name containing "stick" in any case gets the stick icon. The state is 1121,
     * 3223 or 2342 as marked below.
     */
    public final ItemRouter toItemRouter(ConnectableDevice device) {
        String friendlyName = device.getFriendlyName();
        if (friendlyName == null) {
            friendlyName = "Unknown";
        }
        boolean connected;
        // connected is decided inside this labelled block. A device reporting isConnected counts
        // when there is no host, or when the host canShowAds and its connected device has the same
        // IP. Otherwise the device counts only if the host's streaming flag is set and the IPs
        // match. Example: isConnected true, canShowAds false and the streaming flag off give
        // connected false, so the row shows 3223 if isConnecting and 2342 otherwise.
        resolved: {
            if (device.isConnected()) {
                if (getHostActivity() == null) {
                    connected = true;
                    break resolved;
                }
                BaseCastActivity hostActivity = getHostActivity();
                if (hostActivity != null && hostActivity.canShowAds()) {
                    BaseCastActivity hostActivity2 = getHostActivity();
                    ConnectableDevice current;
                    String str;
                    if (hostActivity2 != null && (current = hostActivity2.getConnectedDevice()) != null) {
                        str = current.getIpAddress();
                    } else {
                        str = null;
                    }
                    if (Objects.equals(str, device.getIpAddress())) {
                        connected = true;
                        break resolved;
                    }
                }
            }
            BaseCastActivity hostActivity3 = getHostActivity();
            if (hostActivity3 != null && hostActivity3.isStreamingFlagSet()) {
                String str = null;
                BaseCastActivity hostActivity4 = getHostActivity();
                if (hostActivity4 != null) {
                    ConnectableDevice current = hostActivity4.getConnectedDevice();
                    if (current != null) {
                        str = current.getIpAddress();
                    }
                }
                // This branch also covers devices reporting isConnected false. Objects.equals
                // treats two null addresses as equal, so a device with no IP matches a current
                // device with no IP.
                connected = Objects.equals(str, device.getIpAddress());
            } else {
                connected = false;
            }
        }
        String id = device.getId();
        int iconRes = StringsKt.contains(friendlyName, "stick", true) ? R.drawable.ic_stick : R.drawable.ic_ion_tv;
        String serviceId = device.getServiceId();
        // 1121 = connected, 3223 = connecting, 2342 = not connected
        int state = connected ? 1121 : device.isConnecting ? 3223 : 2342;
        String ipAddress = device.getIpAddress();
        return new ItemRouter(id, iconRes, friendlyName, serviceId, state, ipAddress);
    }

    /**
     * Starts device discovery. EcoApManager is initialised when a Context exists, a SafeRunnable
     * is queued on DeviceRegistry4.executor, and any pending NSD discovery is retried. Every
     * Throwable is caught and discarded, so a discovery error never reaches the caller.
     */
    public final void startDiscovery() {
        try {
            Context context = getContext();
            if (context != null) {
                EcoApManager.INSTANCE.initialize(context);
            }
            DeviceRegistry4.executor.execute(new SafeRunnable(2));
            EcoApManager ecoApManager = EcoApManager.INSTANCE;
            // The inner catch covers only retryPending; a failure there leaves the earlier steps
            // done.
            try {
                NsdAirplayDiscovery nsdAirplayDiscovery = EcoApManager.instance;
                if (nsdAirplayDiscovery != null) {
                    nsdAirplayDiscovery.retryPending();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
    }

    /**
     * Puts the screen into the no-device state, and does nothing without binding. The progress and
     * scan coroutines stop. initialScan becomes false, so updateDeviceVisibility treats an empty
     * list as final. noDeviceShown is cleared, so scanDevices may load again and the next empty
     * result requests the interstitial again. The rows are cleared and the whole list is redrawn
     * with notifyDataSetChanged.
     */
    public final void showNoDevice() {
        DeviceConnectBinding binding2 = this.binding;
        if (binding2 != null) {
            kotlinx.coroutines.Job coroutineJob = this.progressJob;
            if (coroutineJob != null) {
                coroutineJob.cancel(null);
            }
            kotlinx.coroutines.Job coroutineJob2 = this.scanJob;
            if (coroutineJob2 != null) {
                coroutineJob2.cancel(null);
            }
            this.initialScan = false;
            this.noDeviceShown = false;
            getRouters().clear();
            RouterListAdapter routerListAdapter = this.routerAdapter;
            if (routerListAdapter != null) {
                routerListAdapter.notifyDataSetChanged();
            }
            updateStatusText();
            binding2.noDeviceLayout.setVisibility(View.VISIBLE);
            ViewUtils.hide(binding2.routerList);
            binding2.progressScan.setVisibility(View.GONE);
            binding2.castToText.setVisibility(View.GONE);
            binding2.desText.setVisibility(View.GONE);
            binding2.noDevicesText.setVisibility(View.GONE);
            binding2.dontFindButton.setVisibility(View.GONE);
            setChatboxVisible(false);
        }
    }

    /**
     * Shows or hides the chat bubble and sets the list's bottom padding to match: _100sdp while
     * the bubble shows, so the last rows can scroll above it, and _12sdp otherwise. Left, top and
     * right padding are kept. binding must be non-null.
     */
    public final void setChatboxVisible(boolean visible) {
        this.binding.chatboxBubble.setVisibility(visible ? View.VISIBLE : View.GONE);
        int dimensionPixelSize = visible ? getResources().getDimensionPixelSize(R.dimen._100sdp) : getResources().getDimensionPixelSize(R.dimen._12sdp);
        View recyclerView = this.binding.routerList;
        int paddingLeft = this.binding.routerList.getPaddingLeft();
        int paddingTop = this.binding.routerList.getPaddingTop();
        recyclerView.setPadding(paddingLeft, paddingTop, this.binding.routerList.getPaddingRight(), dimensionPixelSize);
    }

    /**
     * Returns at once without a host, and shows the no-device state instead when there is no
     * network. restart true restarts the host's scan view; false shows it.
     */
    public final void startScanning(boolean restart) {
        boolean isNetworkAvailable;
        BaseCastActivity host = getHostActivity();
        if (host == null) {
            return;
        }
        BaseCastActivity host2 = getHostActivity();
        if (host2 != null) {
            host2.getRateHelper().getClass();
            isNetworkAvailable = NetworkChecker.isNetworkAvailable(host2);
        } else {
            isNetworkAvailable = false;
        }
        if (!isNetworkAvailable) {
            showNoDevice();
            return;
        }
        // Resets the flags for a new round. noDeviceShown false lets scanDevices load again, and
        // initialScan true keeps an empty list from showing the no-device view while the round
        // runs.
        this.noDeviceShown = false;
        this.initialScan = true;
        this.binding.noDeviceLayout.setVisibility(View.GONE);
        setChatboxVisible(false);
        // The scan coroutine is replaced. Then the list, the texts, the button and the progress
        // bar are shown along with the finding-device text.
        kotlinx.coroutines.Job coroutineJob = this.scanJob;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
        this.scanJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new LaunchContinuation(this, null, 11));
        this.binding.castToText.setVisibility(View.VISIBLE);
        this.binding.desText.setVisibility(View.VISIBLE);
        this.binding.dontFindButton.setVisibility(View.VISIBLE);
        this.binding.routerList.setVisibility(View.VISIBLE);
        this.binding.progressScan.setVisibility(View.VISIBLE);
        TextView textView3 = this.binding.noDevicesText;
        Context context = getHostActivity();
        textView3.setText(context != null ? context.getString(R.string.finding_for_device) : null);
        // host was captured at the start, so the scan view call reaches the same activity that
        // passed the network check.
        if (restart) {
            host.restartScanView();
        } else {
            host.showScanView();
        }
        // Discovery starts and a scanDevices(true, false, false) load follows, the same pair used
        // in onViewCreated.
        startDiscovery();
        scanDevicesDefaults(this, true, 6);
        kotlinx.coroutines.Job coroutineJob2 = this.progressJob;
        if (coroutineJob2 != null) {
            coroutineJob2.cancel(null);
        }
        // The progress job is replaced only after the old one is cancelled. restart is passed on to it.
        this.progressJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideLaterJob(restart, this, null));
    }

    /**
     * Loads the router list on the IO dispatcher. debounce makes the call subject to the host's
     * debounce, and afterNoDevice lets it run even after the no-device state has been shown.
     */
    public final void scanDevices(boolean showEmpty, boolean debounce, boolean afterNoDevice) {
        // With debounce true, a host that reports isDebounced() blocks the call; without a host
        // the debounce check passes. Callers in this class go through scanDevicesDefaults, which
        // always passes debounce false.
        if (debounce) {
            if (!debounce) {
                return;
            }
            BaseCastActivity host = getHostActivity();
            if (host != null && host.isDebounced()) {
                return;
            }
        }
        // Once noDeviceShown is set, only a call with afterNoDevice true starts another load. A missing host
        // starts nothing.
        if (!this.noDeviceShown || afterNoDevice) {
            BaseCastActivity host2 = getHostActivity();
            if (host2 != null) {
                // The previous loader is cancelled before the new one starts, so only the newest
                // RouterListLoader keeps running.
                kotlinx.coroutines.Job coroutineJob = this.chatboxJob;
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                this.chatboxJob = null;
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // RouterListLoader runs on Dispatchers.IO inside the fragment's lifecycle scope,
                // so it is also cancelled when that lifecycle is destroyed. It receives the host
                // captured here along with the showEmpty and debounce flags.
                this.chatboxJob = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RouterListLoader(this, showEmpty, host2, debounce, null));
            }
        }
    }

    /**
     * Logs the click, opens ConnectionTypeActivity with an Intent prepared by NavigationAction tag
     * 17, and dismisses the dialog. Without a host no activity starts, but the dialog is still
     * dismissed.
     */
    public final void openConnectionTypeScreen() {
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics.secondaryInstance.logEvent("DeviceDlg_WebDevice_Clicked");
        Context context = getHostActivity();
        if (context != null) {
            NavigationAction navAction = new NavigationAction(17);
            Intent intent = new Intent(context, ConnectionTypeActivity.class);
            navAction.apply(intent);
            context.startActivity(intent, null);
        }
        dismiss();
    }

    /**
     * Adds this fragment to params under the tag deviceName. scanShown is set first, so it is
     * already true when the fragment becomes added and visible. commitAllowingStateLoss only
     * schedules the add, and an IllegalStateException from the transaction is swallowed, leaving
     * scanShown true. The host lookups afterwards return null until the fragment is attached.
     */
    public final void showScanDialog(final androidx.fragment.app.FragmentManager params, String deviceName) {
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics.secondaryInstance.logEvent("ScanScr_Showed");
        this.scanShown = true;
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics appHelper4 = Analytics.secondaryInstance;
        Activity activity = getHostActivity();
        String localClassName;
        // "NONE" is logged when there is no host or the host has no local class name.
        if (activity == null || (localClassName = activity.getLocalClassName()) == null) {
            localClassName = "NONE";
        }
        appHelper4.logEventWithParam("ConnectDlg_NameScreen_String", "ConnectDlgScreen", localClassName);
        try {
            androidx.fragment.app.FragmentTransaction transaction = params.beginTransaction();
            transaction.add(this, deviceName);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException unused) {
        }
        Function0 action3 = this.connectDialogJob;
        if (action3 != null) {
            action3.invoke();
        }
        BaseCastActivity host = getHostActivity();
        if (host != null) {
            host.showScanView();
        }
    }

    /**
     * Merges a group around its first entry whose description contains "DLNA" (case-sensitive);
     * without such an entry it falls back to mergeRouters. Name, IP, icon and id come from that
     * entry. The description joins the distinct descriptions in first-seen order. The state is
     * 1121 if any entry is connected, else 3223 if any is connecting, else the lead entry's state.
     * Example: descriptions A, DLNA, A with states 2342, 2342, 3223 give "A, DLNA" and 3223.
     */
    public final ItemRouter mergeDlnaRouter(List<ItemRouter> routers) {
        ItemRouter itemRouter = null;
        for (Object item : routers) {
            if (StringsKt.contains(((ItemRouter) item).getDescription(), "DLNA", false)) {
                itemRouter = (ItemRouter) item;
                break;
            }
        }
        if (itemRouter == null) {
            return mergeRouters(routers);
        }
        kotlin.Triple<String, String, Integer> triple = new kotlin.Triple<>(itemRouter.getName(), itemRouter.getIpAddress(), itemRouter.getRedId());
        String mergedName = (String) triple.getFirst();
        String firstIp = (String) triple.getSecond();
        int redId = triple.getThird().intValue();
        ArrayList descriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(routers, 10));
        for (Object item : routers) {
            descriptions.add(((ItemRouter) item).getDescription());
        }
        Set<String> descriptionSet = CollectionsKt.toSet(descriptions);
        int i;
        boolean anyConnected = false;
        for (Object item : routers) {
            if (((ItemRouter) item).getStateConnect() == 1121) {
                anyConnected = true;
                break;
            }
        }
        if (anyConnected) {
            i = 1121;
        } else {
            boolean anyConnecting = false;
            for (Object item : routers) {
                if (((ItemRouter) item).getStateConnect() == 3223) {
                    anyConnecting = true;
                    break;
                }
            }
            i = anyConnecting ? 3223 : itemRouter.getStateConnect();
        }
        String id = itemRouter.getId();
        // A limit of -1 means joinToString never truncates, so the "..." marker never appears.
        String description = CollectionsKt.joinToString(descriptionSet, ", ", "", "", -1, "...", null);
        return new ItemRouter(id, redId, mergedName, description, i, firstIp);
    }

    /**
     * Merges a group led by its first entry, taking that entry's id, name, IP, icon and state
     * without looking at the others. An empty list gives a placeholder "UnKnow" row with the web
     * browser icon, the string-resource description (or "Web Browser Player" without a host),
     * state 2342 and a null IP. If the lead's description contains "AndroidTV" in any case, its
     * own description is kept and the icon becomes the web browser player. Otherwise the distinct
     * descriptions are joined with ", ".
     */
    public final ItemRouter mergeRouters(List<ItemRouter> routers) {
        ItemRouter itemRouter = (ItemRouter) CollectionsKt.firstOrNull(routers);
        if (itemRouter == null) {
            Context context = getHostActivity();
            String string;
            if (context == null || (string = context.getString(R.string.web_browser_player)) == null) {
                string = "Web Browser Player";
            }
            return new ItemRouter("UnKnow", R.drawable.ic_web_browser_player, "UnKnow", string, 2342, null);
        }
        kotlin.Triple<String, String, Integer> triple = new kotlin.Triple<>(itemRouter.getName(), itemRouter.getIpAddress(), itemRouter.getRedId());
        String mergedName = (String) triple.getFirst();
        String firstIp = (String) triple.getSecond();
        int redId = triple.getThird().intValue();
        ArrayList descriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(routers, 10));
        for (Object item : routers) {
            descriptions.add(((ItemRouter) item).getDescription());
        }
        Set<String> descriptionSet = CollectionsKt.toSet(descriptions);
        int mergedState = itemRouter.getStateConnect();
        String mergedId = itemRouter.getId();
        String str;
        if (!StringsKt.contains(itemRouter.getDescription(), "AndroidTV", true)
                && !StringsKt.contains(itemRouter.getDescription(), "AndroidTV2", true)) {
            str = CollectionsKt.joinToString(descriptionSet, ", ", "", "", -1, "...", null);
        } else {
            str = itemRouter.getDescription();
            redId = R.drawable.ic_web_browser_player;
        }
        return new ItemRouter(mergedId, redId, mergedName, str, mergedState, firstIp);
    }

    // Groups routers by address (or id) and merges each group into a single entry
    public final ArrayList groupRouters(List routerList) {
        ArrayList androidTvRouters = new ArrayList();
        for (Object item : routerList) {
            if (StringsKt.contains(((ItemRouter) item).getDescription(), "AndroidTV", false)) {
                androidTvRouters.add(item);
            }
        }
        // Kotlin's println of the Android TV entries (a debug print to standard output).
        System.out.println(CollectionsKt.toMutableList(androidTvRouters));
        // Rows are keyed by IP address. A null or blank IP falls back to "id:" plus the row id, so
        // such rows group only with rows of the same id. LinkedHashMap keeps groups in the order
        // their first row appeared. Example: a row at address A, a row with a blank address and id
        // 7, and another row at A give two groups: A with two rows and "id:7" with one.
        LinkedHashMap groups = new LinkedHashMap();
        for (Object element : routerList) {
            ItemRouter router = (ItemRouter) element;
            String ipAddress = router.getIpAddress();
            String key = null;
            if (ipAddress != null && !StringsKt.isBlank(ipAddress)) {
                key = ipAddress;
            }
            if (key == null) {
                key = "id:" + router.getId();
            }
            List list = (List) groups.get(key);
            if (list == null) {
                list = new ArrayList();
                groups.put(key, list);
            }
            list.add(element);
        }
        Iterable groupValues = groups.values();
        ArrayList mergedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupValues, 10));
        // A group of one goes through mergeRouters. Larger groups pick a lead entry by the
        // description markers tested in order below. The merged row takes id, name, IP and icon
        // from the lead and joins the distinct descriptions. Its state is 1121 if any row is
        // connected, else 3223 if any is connecting, else the lead's state.
        for (List group : (Iterable<List>) groupValues) {
            ItemRouter mergedCast;
            if (group.size() >= 2) {
                boolean hasAirPlay = false;
                for (Object item : group) {
                    if (StringsKt.contains(((ItemRouter) item).getDescription(), "AIRPLAY_TV", false)) {
                        hasAirPlay = true;
                        break;
                    }
                }
                // A group holding the first marker is led by its first entry with that marker.
                if (hasAirPlay) {
                    ItemRouter first = null;
                    for (Object item : group) {
                        if (StringsKt.contains(((ItemRouter) item).getDescription(), "AIRPLAY_TV", false)) {
                            first = (ItemRouter) item;
                            break;
                        }
                    }
                    if (first != null) {
                        kotlin.Triple<String, String, Integer> triple = new kotlin.Triple<>(first.getName(), first.getIpAddress(), first.getRedId());
                        String mergedName = (String) triple.getFirst();
                        String firstIp = (String) triple.getSecond();
                        int redId = triple.getThird().intValue();
                        ArrayList descriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(group, 10));
                        for (Object item : group) {
                            descriptions.add(((ItemRouter) item).getDescription());
                        }
                        Set<String> set = CollectionsKt.toSet(descriptions);
                        int state;
                        boolean anyConnected = false;
                        for (Object item : group) {
                            if (((ItemRouter) item).getStateConnect() == 1121) {
                                anyConnected = true;
                                break;
                            }
                        }
                        if (anyConnected) {
                            state = 1121;
                        } else {
                            boolean anyConnecting = false;
                            for (Object item : group) {
                                if (((ItemRouter) item).getStateConnect() == 3223) {
                                    anyConnecting = true;
                                    break;
                                }
                            }
                            state = anyConnecting ? 3223 : first.getStateConnect();
                        }
                        String id = first.getId();
                        String description = CollectionsKt.joinToString(set, ", ", "", "", -1, "...", null);
                        mergedCast = new ItemRouter(id, redId, mergedName, description, state, firstIp);
                    } else {
                        mergedCast = mergeRouters(group);
                    }
                } else {
                    boolean hasChromecast = false;
                    for (Object item : group) {
                        if (StringsKt.contains(((ItemRouter) item).getDescription(), "Chromecast", false)) {
                            hasChromecast = true;
                            break;
                        }
                    }
                    // Otherwise, a group holding the second marker is checked next. Its first DLNA
                    // entry, if any, is matched by IP against the discovery manager's compatible
                    // devices.
                    if (hasChromecast) {
                        ItemRouter chromecast = null;
                        for (Object item : group) {
                            if (StringsKt.contains(((ItemRouter) item).getDescription(), "Chromecast", false)) {
                                chromecast = (ItemRouter) item;
                                break;
                            }
                        }
                        ItemRouter dlna = null;
                        for (Object item : group) {
                            if (StringsKt.contains(((ItemRouter) item).getDescription(), "DLNA", false)) {
                                dlna = (ItemRouter) item;
                                break;
                            }
                        }
                        // A Samsung TV answering as DLNA is merged around its DLNA entry
                        boolean isSamsung = false;
                        if (dlna != null) {
                            String dlnaIp = dlna.getIpAddress();
                            if (dlnaIp != null && dlnaIp.length() != 0 && getHostActivity() != null) {
                                DiscoveryManager discoveryManager = BaseCastActivity.getDiscoveryManager();
                                if (discoveryManager != null) {
                                    Map<String, ConnectableDevice> compatibleDevices = discoveryManager.getCompatibleDevices();
                                    if (compatibleDevices != null) {
                                        Iterable<ConnectableDevice> devices = compatibleDevices.values();
                                        if (devices != null) {
                                            ConnectableDevice connectableDevice = null;
                                            for (ConnectableDevice candidate : devices) {
                                                if (Objects.equals(candidate.getIpAddress(), dlna.getIpAddress())) {
                                                    connectableDevice = candidate;
                                                    break;
                                                }
                                            }
                                            if (connectableDevice != null && DeviceTypeDetector.isSamsungTv(connectableDevice)) {
                                                isSamsung = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // When isSamsungTv accepts that matched device, the group is merged around
                        // its DLNA entry; otherwise the first entry with the second marker leads.
                        if (isSamsung) {
                            mergedCast = mergeDlnaRouter(group);
                        } else if (chromecast != null) {
                            kotlin.Triple<String, String, Integer> triple2 = new kotlin.Triple<>(chromecast.getName(), chromecast.getIpAddress(), chromecast.getRedId());
                            String mergedName2 = (String) triple2.getFirst();
                            String firstIp2 = (String) triple2.getSecond();
                            int redId2 = triple2.getThird().intValue();
                            ArrayList descriptions2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(group, 10));
                            for (Object item : group) {
                                descriptions2.add(((ItemRouter) item).getDescription());
                            }
                            Set<String> set2 = CollectionsKt.toSet(descriptions2);
                            int state2;
                            boolean anyConnected2 = false;
                            for (Object item : group) {
                                if (((ItemRouter) item).getStateConnect() == 1121) {
                                    anyConnected2 = true;
                                    break;
                                }
                            }
                            if (anyConnected2) {
                                state2 = 1121;
                            } else {
                                boolean anyConnecting2 = false;
                                for (Object item : group) {
                                    if (((ItemRouter) item).getStateConnect() == 3223) {
                                        anyConnecting2 = true;
                                        break;
                                    }
                                }
                                state2 = anyConnecting2 ? 3223 : chromecast.getStateConnect();
                            }
                            String id2 = chromecast.getId();
                            String description2 = CollectionsKt.joinToString(set2, ", ", "", "", -1, "...", null);
                            mergedCast = new ItemRouter(id2, redId2, mergedName2, description2, state2, firstIp2);
                        } else {
                            mergedCast = mergeRouters(group);
                        }
                    } else {
                        boolean hasDlna = false;
                        for (Object item : group) {
                            if (StringsKt.contains(((ItemRouter) item).getDescription(), "DLNA", false)) {
                                hasDlna = true;
                                break;
                            }
                        }
                        // A group with neither marker but with a DLNA entry goes to
                        // mergeDlnaRouter. Otherwise no entry contains "DLNA", so first2 is simply
                        // the group's first row.
                        if (hasDlna) {
                            mergedCast = mergeDlnaRouter(group);
                        } else {
                            ItemRouter first2 = null;
                            for (Object item : group) {
                                if (!StringsKt.contains(((ItemRouter) item).getDescription(), "DLNA", false)) {
                                    first2 = (ItemRouter) item;
                                    break;
                                }
                            }
                            if (first2 != null) {
                                kotlin.Triple<String, String, Integer> triple3 = new kotlin.Triple<>(first2.getName(), first2.getIpAddress(), first2.getRedId());
                                String mergedName3 = (String) triple3.getFirst();
                                String firstIp3 = (String) triple3.getSecond();
                                int redId3 = triple3.getThird().intValue();
                                ArrayList descriptions3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(group, 10));
                                for (Object item : group) {
                                    descriptions3.add(((ItemRouter) item).getDescription());
                                }
                                Set<String> set3 = CollectionsKt.toSet(descriptions3);
                                int state3;
                                boolean anyConnected3 = false;
                                for (Object item : group) {
                                    if (((ItemRouter) item).getStateConnect() == 1121) {
                                        anyConnected3 = true;
                                        break;
                                    }
                                }
                                if (anyConnected3) {
                                    state3 = 1121;
                                } else {
                                    boolean anyConnecting3 = false;
                                    for (Object item : group) {
                                        if (((ItemRouter) item).getStateConnect() == 3223) {
                                            anyConnecting3 = true;
                                            break;
                                        }
                                    }
                                    state3 = anyConnecting3 ? 3223 : first2.getStateConnect();
                                }
                                String id3 = first2.getId();
                                String description3 = CollectionsKt.joinToString(set3, ", ", "", "", -1, "...", null);
                                mergedCast = new ItemRouter(id3, redId3, mergedName3, description3, state3, firstIp3);
                            } else {
                                mergedCast = mergeRouters(group);
                            }
                        }
                    }
                }
            } else {
                mergedCast = mergeRouters(group);
            }
            mergedList.add(mergedCast);
        }
        // Merged rows with a null IP are dropped, while a blank but non-null IP is kept. The set
        // pass then removes rows that are equal under ItemRouter.equals, keeping first-seen order,
        // because Kotlin's toSet preserves insertion order.
        ArrayList withIp = new ArrayList();
        for (Object item : mergedList) {
            if (((ItemRouter) item).getIpAddress() != null) {
                withIp.add(item);
            }
        }
        return (ArrayList) CollectionsKt.toMutableList(CollectionsKt.toList(CollectionsKt.toSet(withIp)));
    }

    /** Still searching, with nothing found: the scan has not ended and the list is empty. */
    public final boolean isSearching() {
        return this.initialScan && getRouters().isEmpty();
    }

    /**
     * Returns the list held by routersLazy, which the lambda creates on first use.
     */
    public final List<ItemRouter> getRouters() {
        return (List) this.routersLazy.getValue();
    }

    /**
     * Returns the activity only when it is a BaseCastActivity. Before attach, after detach, or
     * under any other activity type it returns null, and callers then skip host work.
     */
    public final BaseCastActivity getHostActivity() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof BaseCastActivity) {
            return (BaseCastActivity) activity;
        }
        return null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics.secondaryInstance.logEvent("DeviceDlg_Close_Clicked");
        PrefsStore.putBoolean("POST_START_WEB_BROWSER", false);
        this.discoveryAttempts = 1;
        this.foundRetries = 1;
        this.scanShown = false;
        this.connecting = false;
        Function0 action3 = this.dismissJob;
        if (action3 != null) {
            action3.invoke();
        }
        BaseCastActivity host = getHostActivity();
        if (host != null) {
            host.dismissScanView();
        }
        Function0 action32 = this.dismissJob2;
        if (action32 != null) {
            action32.invoke();
        }
        kotlinx.coroutines.Job coroutineJob = this.chatboxJob;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
        this.chatboxJob = null;
        kotlinx.coroutines.Job coroutineJob2 = this.foundDevicesJob;
        if (coroutineJob2 != null) {
            coroutineJob2.cancel(null);
        }
        this.foundDevicesJob = null;
        kotlinx.coroutines.Job coroutineJob3 = this.progressJob;
        if (coroutineJob3 != null) {
            coroutineJob3.cancel(null);
        }
        this.progressJob = null;
        kotlinx.coroutines.Job coroutineJob4 = this.scanJob;
        if (coroutineJob4 != null) {
            coroutineJob4.cancel(null);
        }
        this.scanJob = null;
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStartedMirrorWebBrowser(StartWebBrowserEvent show) {
        BaseCastActivity host = getHostActivity();
        if (host != null) {
            host.onWebMirrorStarted();
        }
        PrefsStore.putBoolean("POST_START_WEB_BROWSER", false);
        AppCompatButton appCompatButton = this.binding.includedPanel.panelButton;
        appCompatButton.setBackgroundTintList(null);
        appCompatButton.setClickable(true);
        appCompatButton.setEnabled(true);
        EventBus.getDefault().removeStickyEvent(show);
    }

    /**
     * True only when the fragment is added and visible and has been shown through showScanDialog
     * without being dismissed since.
     */
    public final boolean isDialogReady() {
        return isAdded() && isVisible() && this.scanShown;
    }

    /**
     * Slides the web-browser address panel in when show is true, or out otherwise. Showing sets
     * the preference, makes sure capture and the stream server run through the host's
     * ProjectionController, writes the server address (or "Error, try again") into the panel, and
     * animates it to translation 0 over 300 ms. Hiding clears the preference and animates the
     * panel down by its own height over 300 ms. Each direction uses its own PanelAnimationListener
     * tag.
     */
    public final void animateWebBrowserPanel(boolean show) {
        if (show) {
            PrefsStore.putBoolean("POST_START_WEB_BROWSER", true);
            BaseCastActivity host = getHostActivity();
            if (host != null) {
                ProjectionController threadHelper = host.getThreadHelper();
                if (threadHelper != null) {
                    // When the cast service is not running, it is started here below API 34. The
                    // HandlerThread is started only together with creating the first
                    // CaptureRequest, because a Thread can be started only once. Message 1 is then
                    // sent to that handler and the server is started.
                    if (!CastUtils.isCastServiceRunning(threadHelper.getContext())) {
                        if (Build.VERSION.SDK_INT < 34) {
                            threadHelper.startCastService();
                        }
                        if (threadHelper.getCaptureRequest() == null) {
                            threadHelper.getHandlerThread().start();
                            ScreenCastApplication application = threadHelper.getContext().castApplication;
                            Looper looper = threadHelper.getHandlerThread().getLooper();
                            threadHelper.setCaptureRequest(new CaptureRequest(application, looper));
                        }
                        Handler handler = threadHelper.getCaptureRequest();
                        if (handler != null) {
                            Message message = handler.obtainMessage(1);
                            if (message != null) {
                                message.sendToTarget();
                            }
                        }
                        ScreenCastApplication application = threadHelper.getContext().castApplication;
                        if (application != null) {
                            application.streamServer();
                        }
                        ScreenCastApplication application1 = threadHelper.getContext().castApplication;
                        if (application1 != null) {
                            application1.startServer();
                        }
                    } else {
                        // With the service already running, the server is started only when
                        // streamServer() is missing or not running.
                        ScreenCastApplication application = threadHelper.getContext().castApplication;
                        if (application != null) {
                            application.streamServer();
                        }
                        ScreenCastApplication application1 = threadHelper.getContext().castApplication;
                        RokuDiscovery webServer;
                        if (application1 == null || (webServer = application1.streamServer()) == null || !webServer.isRunning()) {
                            ScreenCastApplication application2 = threadHelper.getContext().castApplication;
                            if (application2 != null) {
                                application2.startServer();
                            }
                        }
                    }
                }
            }
            TextView panelText = this.binding.includedPanel.panelText;
            BaseCastActivity host2 = getHostActivity();
            ScreenCastApplication castApplication;
            RokuDiscovery server;
            String address;
            if (host2 == null || (castApplication = host2.castApplication) == null
                    || (server = castApplication.streamServer()) == null || (address = server.address()) == null) {
                address = "Error, try again";
            }
            panelText.setText(address);
            this.binding.includedPanel.layoutContent.setVisibility(View.VISIBLE);
            // A panel still at translation 0 is first moved down by its height so the slide starts
            // from below. If the view has not been laid out yet, its height is 0 and the panel
            // appears without sliding.
            if (this.binding.includedPanel.bottomPanel.getTranslationY() == 0.0f) {
                this.binding.includedPanel.bottomPanel.setTranslationY(this.binding.includedPanel.bottomPanel.getHeight());
            }
            ViewUtils.show(this.binding.includedPanel.bottomPanel);
            this.binding.includedPanel.bottomPanel.animate().translationY(0.0f).setDuration(300L)
                    .setListener(new PanelAnimationListener(this, 0)).start();
            return;
        }
        PrefsStore.putBoolean("POST_START_WEB_BROWSER", false);
        ViewPropertyAnimator animator = this.binding.includedPanel.bottomPanel.animate();
        animator.translationY(this.binding.includedPanel.bottomPanel.getHeight()).setDuration(300L)
                .setListener(new PanelAnimationListener(this, 1)).start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        int initMarker = DeviceConnectBinding.INIT_MARKER;
        DeviceConnectBinding deviceConnectBinding = (DeviceConnectBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_scan_device_connect, null, false);
        this.binding = deviceConnectBinding;
        View root = deviceConnectBinding.getRoot();
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Undoes onViewCreated: connectionListener leaves ConnectionCache, the scan and cleanup
        // jobs stop, and the device connector is released. The panel animator's listener is
        // detached before cancel(), so cancelling does not call PanelAnimationListener while the
        // view is torn down. binding and all six callbacks become null, so methods that
        // dereference binding must not run after this.
        super.onDestroyView();
        ConnectionCache connectionCache = ConnectionCache.INSTANCE;
        Callback2 listener = this.connectionListener;
        ConnectionCache.listeners.remove(listener);
        kotlinx.coroutines.Job coroutineJob = this.scanJob;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
        kotlinx.coroutines.Job coroutineJob2 = this.cleanupJob;
        if (coroutineJob2 != null) {
            coroutineJob2.cancel(null);
        }
        this.cleanupJob = null;
        DeviceConnector2 deviceConnector2 = this.deviceConnector;
        if (deviceConnector2 != null) {
            deviceConnector2.release();
        }
        this.deviceConnector = null;
        DeviceConnectBinding deviceConnectBinding = this.binding;
        if (deviceConnectBinding != null) {
            IncludeIpAddressBinding includedPanel = deviceConnectBinding.includedPanel;
            if (includedPanel != null) {
                ViewPropertyAnimator animate = includedPanel.bottomPanel.animate();
                if (animate != null) {
                    animate.setListener(null);
                    animate.cancel();
                }
            }
        }
        this.binding = null;
        this.dismissJob = null;
        this.connectDialogJob = null;
        this.pendingConnectJob = null;
        this.dismissJob2 = null;
        this.timeoutJob = null;
        this.retryJob = null;
    }
}
