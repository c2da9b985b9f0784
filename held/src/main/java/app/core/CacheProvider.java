/*
 * Provider that returns one process-wide BandwidthEstimator, created lazily from the application
 * context and an initial map of keys to values.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public final class CacheProvider implements InstanceProvider {

  public final Context context;

  public CacheProvider(
      Context context) {
    this.context = context;

  }

  /** Returns the shared estimator, creating it on first use. */
  @Override
  public Object get() {
    Context context = this.context;
    BandwidthEstimator instance;
    // Locking on the class means concurrent get calls create at most one instance.
    synchronized (BandwidthEstimator.class) {
      if (BandwidthEstimator.instance == null) {
        // A null context yields a null application context instead of throwing.
        Context appContext = context == null ? null : context.getApplicationContext();
        HashMap map = new HashMap<>(8);
        // Key 0 starts at 1000000, and keys 2, 3, 4, 5, 7, 9 and 10 all start at the same long
        // sentinel.
        map.put(0, 1000000L);
        Integer integer = 2;
        Long unset = -9223372036854775807L;
        map.put(integer, unset);
        map.put(3, unset);
        map.put(4, unset);
        map.put(5, unset);
        map.put(10, unset);
        map.put(9, unset);
        map.put(7, unset);
        BandwidthEstimator.instance = new BandwidthEstimator(appContext, map);
      }
      instance = BandwidthEstimator.instance;
    }
    return instance;
  }
}
