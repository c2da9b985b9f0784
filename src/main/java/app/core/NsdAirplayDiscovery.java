/*
 * Discovers _airplay._tcp services through Android's NsdManager and turns resolved ones into
 * DeviceRegistry4 entries. start registers a discovery listener and sets running, which the
 * resolve and retry entry points check; stop clears all per-service state. resolveService runs up
 * to three resolves at once through a semaphore, marks each name in flight and arms a six-second
 * timeout task. handleResolved keeps only IPv4 hosts on a non-VPN Wi-Fi subnet, merges them into
 * the registry and notifies listeners. Missing features, a missing IPv4 address and discovery
 * failures each get their own capped retry with growing delays.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * NSD discovery manager dành riêng cho {@code _airplay._tcp}.
 */
public final class NsdAirplayDiscovery {

    /**
     * Context đã qua {@code getApplicationContext()}.
     */
    public final Context appContext;

    /**
     * Permit count of resolveSlots; when tryAcquire fails, the resolve is dropped or queued in
     * pendingServices rather than waited for.
     */
    private static final int MAX_CONCURRENT_RESOLVES = 3;

    /**
     * Re-resolve after a device resolves without features: the delay is count * 700 ms, so 700,
     * 1400 and 2100 ms, and a fourth attempt clears the counter and stops.
     */
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_BASE_MS = 700L;

    /**
     * Backoff for scheduleRetry: 800 ms shifted left by earlier attempts gives 800, 1600, 3200,
     * 6400 and 12800 ms before the sixth call gives up.
     */
    private static final int MAX_PER_SERVICE_RETRIES = 5;
    private static final long PER_SERVICE_BASE_MS = 800L;

    /**
     * Sau 6s không có kết quả resolve -> coi là hết giờ.
     */
    private static final long RESOLVE_TIMEOUT_MS = 6_000L;

    /**
     * Discovery restart backoff: 1000 ms shifted by attempt - 1 gives 1, 2, 4, 8 and 16 seconds;
     * an attempt above five stops further restarts.
     */
    private static final int MAX_RESTARTS = 5;
    private static final long RESTART_BASE_MS = 1_000L;

    public NsdAirplayDiscovery(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Lazy để lúc init chưa đụng sang hệ thống.
     */
    public final kotlin.Lazy nsdManagerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DiscoveryLazyInit(this, 0));

    /**
     * Service name to the count of features-missing re-resolves from handleResolved; cleared once
     * features appear, after the limit, or on stop.
     */
    public final ConcurrentHashMap<String, Integer> retryCounts = new ConcurrentHashMap<String, Integer>();

    /**
     * Holds the MulticastLockHelper from DiscoveryLazyInit mode 1, which start acquires and a
     * non-silent stop releases.
     */
    public final kotlin.Lazy schedulerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DiscoveryLazyInit(this, 1));

    public final Semaphore resolveSlots = new Semaphore(MAX_CONCURRENT_RESOLVES);

    /**
     * Khi bật, mỗi lượt resolve chiếm cả 3 slot thay vì 1.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * Số lần đã khởi tạo lại discovery sau lỗi.
     */
    public final AtomicInteger restartCount = new AtomicInteger(0);

    /**
     * Set only by a non-silent stop and cleared by start. While it is set, scheduleRestart
     * schedules nothing, so an explicit stop prevents new restart attempts but a silent stop does
     * not.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Tên service -> số lần đã hỏi lại resolve.
     */
    public final ConcurrentHashMap<String, Integer> resolveAttempts = new ConcurrentHashMap<String, Integer>();

    /**
     * Scheduled executor for every delayed task here: resolve timeouts, re-resolves and restarts.
     * Scheduling failures are caught, and the delayed work is then skipped.
     */
    public final kotlin.Lazy executorLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ExecutorFactory(20));

    /**
     * Các service đang có resolve in flight theo {@code serviceName}.
     */
    public final ConcurrentHashMap<String, Boolean> inFlight = new ConcurrentHashMap<String, Boolean>();
    /**
     * Hàng đợi các service đang chờ slot resolve.
     */
    public final ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<NsdServiceInfo>();
    /**
     * Latest NsdServiceInfo observed per serviceName.
     */
    public final ConcurrentHashMap<String, NsdServiceInfo> pendingInfos = new ConcurrentHashMap();

    /**
     * Compare-and-set on this flag makes start and stop act once per transition. resolveNames,
     * retryPending, retryAll and the retry scheduling in scheduleRetry and handleResolved do
     * nothing while it is false.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Kept so stop can pass the same listener instance to stopServiceDiscovery; stop resets it to
     * null.
     */
    public NsdDiscoveryListener discoveryListener;

    /**
     * Xử lý kết quả resolve: chỉ nhận địa chỉ IPv4 nằm cùng subnet Wi-Fi, cập nhật registry thiết bị
     * và hỏi lại khi thiết bị chưa có features.
     */
    public static final void handleResolved(NsdAirplayDiscovery discovery, NsdServiceInfo info) {
        ConcurrentHashMap<String, Integer> retryCounts = discovery.retryCounts;
        ConcurrentHashMap<String, Integer> resolveAttempts = discovery.resolveAttempts;
        ConcurrentHashMap<String, NsdServiceInfo> pendingInfos = discovery.pendingInfos;
        // A null name becomes empty, which skips the features retry and the registry lookup below,
        // since both require a non-blank name.
        String serviceName = info.getServiceName();
        if (serviceName == null) {
            serviceName = "";
        }
        InetAddress host = info.getHost();
        // Prefers getHost when it is IPv4; otherwise, on API 34 and later, takes the first IPv4
        // entry of getHostAddresses, treating an exception as no address. Older releases with a
        // non-IPv4 host get none.
        Inet4Address address = host instanceof Inet4Address ? (Inet4Address) host : null;
        if (address == null) {
            if (Build.VERSION.SDK_INT >= 34) {
                Object found;
                try {
                    List<InetAddress> hostAddresses = info.getHostAddresses();
                    InetAddress firstIpv4 = null;
                    for (InetAddress candidate : hostAddresses) {
                        if (candidate instanceof Inet4Address) {
                            firstIpv4 = candidate;
                            break;
                        }
                    }
                    found = firstIpv4;
                } catch (Throwable e) {
                    found = ResultKt.createFailure(e);
                }
                if (found instanceof kotlin.Result.Failure) {
                    found = null;
                }
                address = found instanceof Inet4Address ? (Inet4Address) found : null;
            } else {
                address = null;
            }
        }
        // Without an IPv4 address the registry update is skipped, and control falls to the retry
        // check at the end.
        String hostAddress = address != null ? address.getHostAddress() : null;
        if (hostAddress != null) {
            // Kiểm tra địa chỉ có nằm trong subnet của một mạng Wi-Fi (không phải VPN) hay không;
            // không kiểm tra được thì coi như cùng mạng.
            Object subnetCheck;
            try {
                // subnetCheck ends as a Boolean or a Result failure, and the failure is read as
                // true below. False arises only when no Wi-Fi link address shares the target's
                // prefix.
                Object systemService = discovery.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager connectivity = systemService instanceof ConnectivityManager
                        ? (ConnectivityManager) systemService : null;
                if (connectivity == null) {
                    subnetCheck = Boolean.TRUE;
                } else {
                    InetAddress target = InetAddress.getByName(hostAddress);
                    if (!(target instanceof Inet4Address)) {
                        subnetCheck = Boolean.TRUE;
                    } else {
                        subnetCheck = Boolean.FALSE;
                        search:
                        for (Network network : connectivity.getAllNetworks()) {
                            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
                            // 1 = TRANSPORT_WIFI, 4 = TRANSPORT_VPN
                            if (capabilities == null
                                    || !capabilities.hasTransport(1)
                                    || capabilities.hasTransport(4)) {
                                continue;
                            }
                            LinkProperties linkProperties = connectivity.getLinkProperties(network);
                            if (linkProperties == null) {
                                continue;
                            }
                            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                                InetAddress local = linkAddress.getAddress();
                                if (!(local instanceof Inet4Address) || local.isLoopbackAddress()) {
                                    continue;
                                }
                                int prefixLength = linkAddress.getPrefixLength();
                                // Prefix 0 is special-cased because Java uses only the low five
                                // bits of an int shift distance, so -1 << 32 would stay -1 instead
                                // of 0. A prefix of 24 gives 0xFFFFFF00, so the addresses match
                                // when only the last octet differs.
                                int mask = prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
                                byte[] localBytes = local.getAddress();
                                byte[] targetBytes = target.getAddress();
                                // Packs the four bytes big-endian into an int; the & 0xff stops
                                // sign extension of negative bytes.
                                int localInt = (localBytes[0] & 0xff) << 24 | (localBytes[1] & 0xff) << 16
                                        | (localBytes[2] & 0xff) << 8 | localBytes[3] & 0xff;
                                int targetInt = (targetBytes[0] & 0xff) << 24 | (targetBytes[1] & 0xff) << 16
                                        | (targetBytes[2] & 0xff) << 8 | targetBytes[3] & 0xff;
                                if ((localInt & mask) == (targetInt & mask)) {
                                    subnetCheck = Boolean.TRUE;
                                    break search;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                subnetCheck = ResultKt.createFailure(e);
            }
            boolean sameSubnet = (Boolean) (subnetCheck instanceof kotlin.Result.Failure ? Boolean.TRUE : subnetCheck);
            // Off-subnet hosts are forgotten: their pending info and backoff counter are removed,
            // and no retry is scheduled for this result.
            if (!sameSubnet) {
                pendingInfos.remove(serviceName);
                resolveAttempts.remove(serviceName);
                return;
            }
            int port = info.getPort();
            // A non-positive port falls back to 7000.
            int resolvedPort = port > 0 ? port : 7000;
            Map attributes = info.getAttributes();
            if (attributes == null) {
                attributes = kotlin.collections.MapsKt.emptyMap();
            }
            String resolvedName = info.getServiceName();
            // TXT values are decoded as UTF-8. An absent deviceid or model becomes an empty
            // string, while absent features reach FeatureParser.parse as null.
            byte[] deviceIdBytes = (byte[]) attributes.get("deviceid");
            String deviceId = deviceIdBytes != null ? new String(deviceIdBytes, kotlin.text.Charsets.UTF_8) : null;
            byte[] modelBytes = (byte[]) attributes.get("model");
            String model = modelBytes != null ? new String(modelBytes, kotlin.text.Charsets.UTF_8) : null;
            byte[] featureBytes = (byte[]) attributes.get("features");
            String features = featureBytes != null ? new String(featureBytes, kotlin.text.Charsets.UTF_8) : null;
            DeviceHandle device = new DeviceHandle(resolvedName == null ? "" : resolvedName, hostAddress, resolvedPort,
                    deviceId == null ? "" : deviceId,
                    model == null ? "" : model,
                    FeatureParser.parse(features));

            CopyOnWriteArraySet listeners = DeviceRegistry4.listeners;
            ConcurrentHashMap idToKey = DeviceRegistry4.idToKey;
            String key = DeviceRegistry4.getKey(device);
            ConcurrentHashMap devices = DeviceRegistry4.devices;
            DeviceEntry previous = (DeviceEntry) devices.get(key);
            // The stored device is merged with the new one, and the entry is rewritten with the
            // current time, this service name and the old pinned flag. refresh marks an unpinned
            // entry last seen more than 30 seconds ago.
            DeviceHandle merged = DeviceRegistry4.mergeDevices(previous != null ? previous.getDevice() : null, device);
            long now = System.currentTimeMillis();
            boolean refresh = previous != null && !previous.getPinned() && now - previous.getLastSeen() > 30000L;
            devices.put(key, new DeviceEntry(merged, serviceName, now, previous != null ? previous.getPinned() : false, 0));
            // When a device reappears under another service name, the old name's idToKey mapping
            // is removed so it no longer points at this key.
            if (previous != null && !Intrinsics.areEqual(previous.getServiceName(), serviceName)) {
                idToKey.remove(previous.getServiceName());
            }
            idToKey.put(serviceName, key);
            // New keys fire onDeviceAdded; known keys fire onDeviceUpdated only if merging changed
            // the device or refresh is set. Each listener call catches its own exceptions, so a
            // failing listener does not stop the rest.
            if (previous == null) {
                for (DeviceListener listener : (CopyOnWriteArraySet<DeviceListener>) listeners) {
                    try {
                        listener.onDeviceAdded(merged);
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                }
            } else if (!Intrinsics.areEqual(previous.getDevice(), merged) || refresh) {
                for (DeviceListener listener : (CopyOnWriteArraySet<DeviceListener>) listeners) {
                    try {
                        listener.onDeviceUpdated(merged);
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                }
            }
            // A usable result ends the per-service resolve backoff for this name whether or not
            // features arrived.
            pendingInfos.remove(serviceName);
            resolveAttempts.remove(serviceName);
            if (device.getFeatures() != 0L) {
                retryCounts.remove(serviceName);
                return;
            }
            // Chưa có features: hỏi lại vài lần với độ trễ tăng dần.
            if (discovery.running.get() && !StringsKt.isBlank(serviceName)) {
                Integer previousCount = retryCounts.get(serviceName);
                int count = (previousCount != null ? previousCount : 0) + 1;
                if (count > MAX_RETRIES) {
                    retryCounts.remove(serviceName);
                    return;
                }
                retryCounts.put(serviceName, count);
                // The delay grows linearly with count, unlike the doubling used by scheduleRetry.
                long delay = count * RETRY_BASE_MS;
                try {
                    ((ScheduledExecutorService) discovery.executorLazy.getValue())
                            .schedule(new NsdResolveTask(discovery, info, 1), delay, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }
            return;
        }
        boolean known;
        String key;
        // With no IPv4 address, a name that already maps to a registered device is ignored.
        // Otherwise the newest info stored in pendingInfos, or this one, goes to scheduleRetry.
        if (!StringsKt.isBlank(serviceName) && (key = (String) DeviceRegistry4.idToKey.get(serviceName)) != null) {
            known = DeviceRegistry4.devices.containsKey(key);
        } else {
            known = false;
        }
        if (!known) {
            NsdServiceInfo latest = pendingInfos.get(serviceName);
            discovery.scheduleRetry(latest == null ? info : latest, serviceName, "resolve không có IPv4");
        }
    }

    /**
     * Bắt đầu discovery nếu chưa chạy.
     */
    public final void start() {
        // Only the call that flips running from false to true proceeds; later calls return until
        // stop clears it.
        if (!this.running.compareAndSet(false, true)) {
            return;
        }
        // Clears the explicit-stop flag so that failures after this start may schedule restarts
        // again.
        this.stopped.set(false);
        ((MulticastLockHelper) this.schedulerLazy.getValue()).acquire();
        final NsdAirplayDiscovery self = this;
        NsdDiscoveryListener listener = new NsdDiscoveryListener(self);
        this.discoveryListener = listener;

        Object result;
        try {
            NsdManager mgr = (NsdManager) this.nsdManagerLazy.getValue();
            if (mgr != null) {
                NetworkState state = NetworkInfo2.current;
                Network activeNet = state.network;
                // On API 33 and later with a usable active network from NetworkInfo2, discovery is
                // bound to that network, with WorkerPool(1) as the callback executor; otherwise
                // the unbound overload is used. Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
                if (Build.VERSION.SDK_INT >= 33 && activeNet != null && state.usable) {
                    mgr.discoverServices("_airplay._tcp", 1, activeNet, new WorkerPool(1), listener);
                } else {
                    mgr.discoverServices("_airplay._tcp", 1, listener);
                }
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A throwing discoverServices is undone with a silent stop, which resets running but
        // leaves the multicast lock held and the stopped flag clear, so scheduleRestart can queue
        // a retry.
        if (KResult.getFailure(result) != null) {
            this.stop(true);
            this.scheduleRestart("discoverServices ném lỗi");
        }
    }

    /**
     * Dừng discovery (idempotent).
     */
    public final void stop(boolean silent) {
        // A non-silent call blocks restarts and releases the multicast lock on both paths, even
        // when discovery is already stopped. A silent call on stopped discovery does nothing.
        if (!silent) {
            this.stopped.set(true);
        }
        if (!this.running.compareAndSet(true, false)) {
            if (!silent) {
                ((MulticastLockHelper) this.schedulerLazy.getValue()).release();
                return;
            }
            return;
        }

        NsdDiscoveryListener listener = this.discoveryListener;
        if (listener != null) {
            try {
                NsdManager mgr = (NsdManager) this.nsdManagerLazy.getValue();
                if (mgr != null) {
                    // Errors from stopServiceDiscovery are swallowed so the cleanup below still
                    // runs.
                    mgr.stopServiceDiscovery(listener);
                }
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        this.discoveryListener = null;

        // resolveService skips any name still marked in flight, so clearing inFlight keeps
        // leftover marks from blocking those services after a restart.
        this.inFlight.clear();
        this.pendingServices.clear();
        this.pendingInfos.clear();
        this.resolveAttempts.clear();
        this.retryCounts.clear();

        if (!silent) {
            ((MulticastLockHelper) this.schedulerLazy.getValue()).release();
        }
    }

    /**
     * Đặt lịch khởi động lại discovery sau một khoảng backoff tăng dần.
     *
     * @param reason mô tả ngắn để log
     */
    public final void scheduleRestart(final String reason) {
        // Restarts are refused after an explicit stop; each accepted call counts toward the
        // five-attempt limit.
        if (this.stopped.get()) {
            return;
        }
        int attempt = this.restartCount.incrementAndGet();
        if (attempt > MAX_RESTARTS) {
            Log.e("GardaRio", "bỏ cuộc dựng lại discovery sau 5 lần (" + reason + ")");
            return;
        }
        // Attempt 3, for example, waits 1000 << 2 = 4000 ms before RestartTask runs.
        long delay = RESTART_BASE_MS << (attempt - 1);
        Log.w("GardaRio", "dựng lại discovery sau " + delay + "ms (lần " + attempt + "/5, " + reason + ")");
        try {
            ((ScheduledExecutorService) this.executorLazy.getValue())
                    .schedule(new RestartTask(this, 0), delay, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * Resolve thủ công theo danh sách tên service.
     */
    public final void resolveNames(Collection<String> serviceNames) {
        if (!this.running.get()) {
            return;
        }
        NsdManager mgr = (NsdManager) this.nsdManagerLazy.getValue();
        if (mgr == null) {
            return;
        }
        for (String serviceName : serviceNames) {
            if (StringsKt.isBlank(serviceName)) {
                continue;
            }
            // Builds a bare NsdServiceInfo with only name and type. Flags 4 resolve it through mgr
            // and queue it in pendingServices when no slot is free.
            NsdServiceInfo info = new NsdServiceInfo();
            info.setServiceName(serviceName);
            info.setServiceType("_airplay._tcp");
            resolveService(this, info, mgr, 4);
        }
    }

    /**
     * Resolve lại các service đang chờ mà chưa có lịch hỏi lại.
     */
    public final void retryPending() {
        if (!this.running.get()) {
            return;
        }
        Set<Map.Entry<String, NsdServiceInfo>> pendingEntries = this.pendingInfos.entrySet();
        ArrayList pending = new ArrayList();
        // Only names without a resolveAttempts entry are picked, leaving names already in
        // scheduleRetry's backoff to their scheduled task.
        for (Object obj : pendingEntries) {
            if (!this.resolveAttempts.containsKey(((Map.Entry) obj).getKey())) {
                pending.add(obj);
            }
        }
        if (pending.isEmpty()) {
            return;
        }
        pending.size();

        Iterator<Map.Entry<String, NsdServiceInfo>> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NsdServiceInfo> entry = iterator.next();
            NsdServiceInfo info = entry.getValue();
            try {
                // Flags 2 select the default manager without queueing, so a full slot pool drops
                // the attempt.
                resolveService(this, info, null, 2);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }

    /**
     * Resolve tất cả service hiện đang ở trạng thái chờ.
     */
    public final void retryAll() {
        if (!this.running.get()) {
            return;
        }
        Set<Map.Entry<String, NsdServiceInfo>> pendingEntries = this.pendingInfos.entrySet();
        // Copies the entries first, so the loop runs over a fixed list while resolveService
        // rewrites pendingInfos.
        List snapshot = CollectionsKt.toList(pendingEntries);
        if (snapshot.isEmpty()) {
            return;
        }
        snapshot.size();

        Iterator iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String name = (String) entry.getKey();
            NsdServiceInfo info = (NsdServiceInfo) entry.getValue();
            // Removing the attempt counter gives each service a fresh five-try budget in
            // scheduleRetry. Flags 6 use the default manager and queue the service when slots are
            // full.
            this.resolveAttempts.remove(name);
            try {
                resolveService(this, info, null, 6);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }

    /**
     * Gọi {@link NsdManager#resolveService} với timeout cứng.
     */
    public static void resolveService(final NsdAirplayDiscovery request, final NsdServiceInfo serviceInfo, NsdManager nsdManagerOpt, final int flags) {
        // bit 2: dùng NsdManager mặc định; bit 4: xếp hàng khi hết slot resolve.
        NsdManager mgr2;
        if ((flags & 2) != 0) {
            mgr2 = (NsdManager) request.nsdManagerLazy.getValue();
        } else {
            mgr2 = nsdManagerOpt;
        }
        // keepPending also goes to the timeout task and the resolve listener.
        final boolean keepPending = (flags & 4) != 0;

        ConcurrentHashMap<String, Boolean> inFlightMap = request.inFlight;
        if (mgr2 == null) {
            return;
        }
        String serviceName0 = serviceInfo.getServiceName();
        final String serviceName = serviceName0 == null ? "" : serviceName0;
        if (StringsKt.isBlank(serviceName)) {
            return;
        }
        // The info is stored before the in-flight check, so a duplicate request still replaces the
        // info that later retries use. putIfAbsent then lets only one resolve per name run.
        request.pendingInfos.put(serviceName, serviceInfo);
        if (inFlightMap.putIfAbsent(serviceName, Boolean.TRUE) != null) {
            return;
        }

        int acquirePermits = request.busy.get() ? 3 : 1;
        // tryAcquire never blocks; with too few free permits, the in-flight mark is undone so a
        // later request can try again.
        if (request.resolveSlots.tryAcquire(acquirePermits)) {
            final AtomicBoolean released = new AtomicBoolean(false);
            // released and releaseSlot are shared by the six-second ResolveTimeoutTask and the
            // AirplayResolveListener, and releaseSlot carries the permit count taken here. If
            // resolveService throws, releaseSlot.release runs at once instead of waiting for the
            // timeout.
            final ResolveTimeout releaseSlot = new ResolveTimeout(released, request, serviceName, acquirePermits);
            try {
                ((ScheduledExecutorService) request.executorLazy.getValue()).schedule(new ResolveTimeoutTask(released, releaseSlot, keepPending, request, serviceInfo, serviceName), RESOLVE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            Object result;
            try {
                NsdManager.ResolveListener resolveListener = new AirplayResolveListener(request, releaseSlot, keepPending, serviceInfo, serviceName);
                mgr2.resolveService(serviceInfo, resolveListener);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            if (KResult.getFailure(result) != null) {
                releaseSlot.release();
            }
            return;
        }
        inFlightMap.remove(serviceName);
        if (!keepPending) {
            return;
        }
        request.pendingServices.offer(serviceInfo);
    }

    /**
     * Xếp lịch resolve lại cho một service với backoff lũy thừa từ {@link #PER_SERVICE_BASE_MS}.
     */
    public final void scheduleRetry(NsdServiceInfo info, String serviceName, String reason) {
        if (this.running.get() && !StringsKt.isBlank(serviceName)) {
            boolean blank = StringsKt.isBlank(serviceName);
            if (!blank) {
                String key = (String) DeviceRegistry4.idToKey.get(serviceName);
                if (key != null) {
                    DeviceEntry entry = (DeviceEntry) DeviceRegistry4.devices.get(key);
                    if (entry != null) {
                        DeviceHandle device = entry.getDevice();
                        // A registered device that has features and is not stale needs no retry,
                        // so its counter is cleared.
                        if (device != null && device.getFeatures() != 0L && !device.isStale()) {
                            this.resolveAttempts.remove(serviceName);
                            return;
                        }
                    }
                }
            }

            Integer stored = this.resolveAttempts.get(serviceName);
            int used = stored != null ? stored : 0;
            int next = used + 1;
            if (next > MAX_PER_SERVICE_RETRIES) {
                Log.w("GardaRio", "bỏ '" + serviceName + "' sau 5 lần hỏi lại (" + reason + ")");
                this.resolveAttempts.remove(serviceName);
                return;
            }
            this.resolveAttempts.put(serviceName, next);
            // Each earlier attempt doubles the 800 ms base: the third call, with used 2, waits
            // 3200 ms.
            long delay = PER_SERVICE_BASE_MS << used;
            try {
                ((ScheduledExecutorService) this.executorLazy.getValue()).schedule(new NsdResolveTask(this, info, 0), delay, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }
}
