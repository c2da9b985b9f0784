/*
 * Stops, restarts or resets ConnectSDK and AirPlay device discovery as the phone's network
 * changes. The listener and onNetworkReady both pass a NetworkState to apply. apply ignores a
 * repeat of the same key and VPN flag, records the network through updateSnapshot, then either
 * calls stop on a VPN or brings discovery back up. The started flag is shared state: stop sets it,
 * and the next non-VPN apply clears it and restores discovery. Calls into DiscoveryManager,
 * EcoApManager, DeviceRegistry4 and the caches are caught one at a time, so one failing step does
 * not skip the later ones.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryCoordinator {
  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  // Field registry (a SnapshotRegistry) moved to held/copies/app/core/DiscoveryCoordinator.roles.java: nothing reads it (its class exists nowhere)

  public static volatile Context context = null;
  /**
   * Last key plus VPN flag handled by apply; a repeat of it makes apply return at once.
   */
  public static volatile String lastKey = null;
  /**
   * True after stop has run; while true, a non-VPN apply only restores discovery and returns.
   */
  public static volatile boolean started = false;
  /**
   * Network key without the VPN flag, compared by updateSnapshot to detect a network change.
   */
  public static volatile String lastNetwork = null;
  /** Told by NetworkInfo2 of every change of the phone's network. */
  public static final kotlin.jvm.functions.Function1<NetworkState, Unit> listener = u -> {
    apply(u);
    return Unit.INSTANCE;
  };

  /** Applies the network the phone is on now. */
  public static void onNetworkReady() {
    apply(NetworkInfo2.current);
  }

  public static final void apply(NetworkState u) {
    // Example: if u.key() returns K, k is "K|vpn=true" on a VPN. Switching the VPN off on the same
    // network changes k, so the call is not ignored, but updateSnapshot then reports no network
    // change.
    String k = u.key() + "|vpn=" + u.vpn;
    if (!Intrinsics.areEqual(k, lastKey))
      lastKey = k;
    else
      return;

    // 1) VPN => tắt toàn bộ discovery, dọn sạch và stop ngay
    if (u.vpn) {
      // Run even on a VPN, so the caches are reset if the network under the VPN changed, and the
      // next non-VPN apply compares against this network.
      updateSnapshot(u);
      stop();
      return;
    }

    // 2) Bình thường
    boolean networkChanged = updateSnapshot(u);

    // --- Trường hợp A: đang STOP ---
    if (started) {
      if (started) {
        started = false;
        try { ConnectionCache.invalidate(); } catch (Throwable t) { ResultKt.createFailure(t); }
        // When AirPlayCheck reports enabled, neither ConnectSDK nor AirPlay is restarted here;
        // only the flag and caches are reset.
        if (!AirPlayCheck.isEnabled()) {
          Object st;
          try {
            Object mg;
            try { mg = DiscoveryManager.getInstance(); } catch (Throwable t) { mg = ResultKt.createFailure(t); }
            // A failed getInstance becomes a Failure value and is treated like a missing manager,
            // so start is skipped.
            DiscoveryManager mgr = (mg instanceof kotlin.Result.Failure) ? null : (DiscoveryManager) mg;
            st = null;
            if (mgr != null) {
              mgr.start();
              st = Unit.INSTANCE;
            }
          } catch (Throwable t) {
            st = ResultKt.createFailure(t);
          }
          Throwable stErr = KResult.getFailure(st);
          if (stErr != null) Log.e("EcoDiscoveryCoord", "bật lại ConnectSDK lỗi", stErr);
          // bật lại AirPlay
          final Context ctx = context;
          if (ctx != null) {
            Object ar = Unit.INSTANCE;
            try {
              EcoApManager.INSTANCE.initialize(ctx);
            } catch (Throwable t) {
              ar = ResultKt.createFailure(t);
            }
            Throwable arErr = KResult.getFailure(ar);
            if (arErr != null) Log.e("EcoDiscoveryCoord", "bật lại AirPlay lỗi", arErr);
          }
        }
        try { ResultCache.clear(); } catch (Throwable t) { ResultKt.createFailure(t); }
      }
      // The branches below are skipped on this call even when the network changed; updateSnapshot
      // has already reset the caches.
      return;
    }

    // 3) AirPlay đang bật
    if (AirPlayCheck.isEnabled()) {
      if (networkChanged) {
        // Mạng đổi => cắt AirPlay
        AirPlayCheck.disable();
        return;
      }
    } else {
      // On a network change, the AirPlay registry is cleared and ConnectSDK is told of the change;
      // otherwise each discovery provider is restarted. Both paths then start ConnectSDK and
      // AirPlay again.
      if (networkChanged) {
        Object clean = Unit.INSTANCE;
        try {
          DeviceRegistry4.cleanup(true);
        } catch (Throwable t) {
          clean = ResultKt.createFailure(t);
        }
        Throwable cleanErr = KResult.getFailure(clean);
        if (cleanErr != null) Log.e("EcoDiscoveryCoord", "xoá registry AirPlay lỗi", cleanErr);

        Object onNetChanged;
        try {
          Object mg;
          try { mg = DiscoveryManager.getInstance(); } catch (Throwable t) { mg = ResultKt.createFailure(t); }
          DiscoveryManager mgr = (mg instanceof kotlin.Result.Failure) ? null : (DiscoveryManager) mg;
          onNetChanged = null;
          if (mgr != null) {
            mgr.onNetworkChanged();
            onNetChanged = Unit.INSTANCE;
          }
        } catch (Throwable t) {
          onNetChanged = ResultKt.createFailure(t);
        }
        Throwable onNetChangedErr = KResult.getFailure(onNetChanged);
        if (onNetChangedErr != null) Log.e("EcoDiscoveryCoord", "dọn ConnectSDK lỗi", onNetChangedErr);
      } else {
        Object restart;
        try {
          Object mg;
          try { mg = DiscoveryManager.getInstance(); } catch (Throwable t) { mg = ResultKt.createFailure(t); }
          DiscoveryManager mgr = (mg instanceof kotlin.Result.Failure) ? null : (DiscoveryManager) mg;
          restart = null;
          if (mgr != null) {
            List<DiscoveryProvider> discoveryProviders = mgr.getDiscoveryProviders();
            // A null provider list leaves restart null, the same as a missing manager.
            if (discoveryProviders != null) {
              for (DiscoveryProvider provider : discoveryProviders) provider.restart();
              restart = Unit.INSTANCE;
            }
          }
        } catch (Throwable t) {
          restart = ResultKt.createFailure(t);
        }
        Throwable restartErr = KResult.getFailure(restart);
        if (restartErr != null) Log.e("EcoDiscoveryCoord", "restart ConnectSDK lỗi", restartErr);
      }
      // bật lại discovery
      Object st;
      try {
        Object mg;
        try { mg = DiscoveryManager.getInstance(); } catch (Throwable t) { mg = ResultKt.createFailure(t); }
        DiscoveryManager mgr = (mg instanceof kotlin.Result.Failure) ? null : (DiscoveryManager) mg;
        st = null;
        if (mgr != null) {
          mgr.start();
          st = Unit.INSTANCE;
        }
      } catch (Throwable t) {
        st = ResultKt.createFailure(t);
      }
      Throwable stErr = KResult.getFailure(st);
      if (stErr != null) Log.e("EcoDiscoveryCoord", "bật ConnectSDK lỗi", stErr);
      // context is volatile, so it is read once into a local and cannot turn null between the
      // check and the use.
      final Context ctx = context;
      if (ctx != null) {
        Object ar = Unit.INSTANCE;
        try {
          EcoApManager.INSTANCE.initializeDeferred(ctx);
        } catch (Throwable t) {
          ar = ResultKt.createFailure(t);
        }
        Throwable arErr = KResult.getFailure(ar);
        if (arErr != null) Log.e("EcoDiscoveryCoord", "restart AirPlay lỗi", arErr);
      }
    }
  }

  // Trả về true nếu key mạng đã đổi
  public static boolean updateSnapshot(NetworkState u) {
    // Example: old key A and new key A returns false and touches nothing. Old A and new B
    // invalidates ConnectionCache, clears ResultCache and returns true. The first call, with
    // lastNetwork null, counts as a change.
    String k = u.key();
    String oldKey = lastNetwork; lastNetwork = k;
    if (Intrinsics.areEqual(oldKey, k)) return false;

    try { ConnectionCache.invalidate(); } catch (Throwable t) { ResultKt.createFailure(t); }
    try { ResultCache.clear(); } catch (Throwable t) { ResultKt.createFailure(t); }
    return true;
  }

  /** Dừng tất cả và đánh dấu */
  public static void stop() {
    // Repeated stop calls before apply clears started do nothing.
    if (started) return;
    started = true;

    Object clean = Unit.INSTANCE;
    try {
      DeviceRegistry4.cleanup(true); // xoá registry AirPlay
    } catch (Throwable t) {
      clean = ResultKt.createFailure(t);
    }
    Throwable cleanErr = KResult.getFailure(clean);
    if (cleanErr != null) Log.e("EcoDiscoveryCoord", "xoá registry AirPlay lỗi", cleanErr);
    Object stop;
    try {
      Object mg;
      try { mg = DiscoveryManager.getInstance(); } catch (Throwable t) { mg = ResultKt.createFailure(t); }
      stop = null;
      DiscoveryManager mgr = (mg instanceof kotlin.Result.Failure) ? null : (DiscoveryManager) mg;
      if (mgr != null) {
        mgr.onLanUnreachable(); // LAN-only stop ConnectSDK
        stop = Unit.INSTANCE;
      }
    } catch (Throwable t) {
      stop = ResultKt.createFailure(t);
    }
    Throwable stopErr = KResult.getFailure(stop);
    if (stopErr != null) Log.e("EcoDiscoveryCoord", "dừng ConnectSDK lỗi", stopErr);
    Object airPlayStop;
    try {
      NsdAirplayDiscovery service;
      // The AirPlay discovery instance is read under the EcoApManager lock and stopped outside it;
      // a null instance is skipped.
      synchronized (EcoApManager.INSTANCE) { service = EcoApManager.instance; }
      if (service != null) {
        // A failure in service.stop is caught here and not logged, so airPlayStop stays Unit and
        // the log below covers only reading the instance.
        try { service.stop(false); } catch (Throwable t) { ResultKt.createFailure(t); } }
      airPlayStop = Unit.INSTANCE;
    } catch (Throwable t) {
      airPlayStop = ResultKt.createFailure(t);
    }
    Throwable airPlayStopErr = KResult.getFailure(airPlayStop);
    if (airPlayStopErr != null) Log.e("EcoDiscoveryCoord", "dừng AirPlay lỗi", airPlayStopErr);
  }
}
