/*
 * Caches, per host, whether the host accepts connections, and runs the probes that fill the cache.
 * probeHost submits a ConnectivityProbe to a four-thread pool and uses inFlight to keep one probe
 * per host, while shouldCheck, isReachable and checkHost read the cached ProbeResults. Every read
 * ignores entries whose generation differs from the current counter, so invalidate makes old
 * results unusable at once. scheduleRefresh counts its callers and keeps a background task
 * repeating every 6 seconds while the count is positive.
 */
package app.core;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class ConnectionCache {
   public static final ConnectionCache INSTANCE;
   /**
    * Maps each host to its latest ProbeResult.
    */
   public static final ConcurrentHashMap results;
   /**
    * Marks the hosts claimed by probeHost; while a host has an entry here, no further probe for it
    * is submitted.
    */
   public static final ConcurrentHashMap inFlight;
   public static final CopyOnWriteArraySet listeners;
   /**
    * Incremented by invalidate and compared against each result's generation on every read.
    */
   public static final AtomicInteger generation;
   /**
    * Number of active refresh users kept by scheduleRefresh.
    */
   public static final AtomicInteger refCount;
   public static final LazyValue2 scheduler;
   public static final ExecutorService executor;
   public static volatile ScheduledFuture refreshTask;
   public static volatile AppInitFunction filter;

   public static void invalidate() {
      generation.incrementAndGet();
      results.clear();
      // Each listener's failure is caught on its own, so a throwing listener does not stop the
      // rest from being notified.
      for (Callback2 listener : (CopyOnWriteArraySet<Callback2>) listeners) {
         try {
            listener.invoke();
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }
      }
   }

   /**
    * Returns false only for a current-generation entry that is unreachable, or that is reachable
    * and at most 30 s old. A reachable entry 45 s old, a missing host and a blank host all return
    * true.
    */
   public static boolean shouldCheck(String host) {
      if (host != null && !StringsKt.isBlank(host)) {
         ProbeResult cached = (ProbeResult) results.get(host);
         if (cached != null && cached.getGeneration() == generation.get()
               && (!cached.getReachable() || System.currentTimeMillis() - cached.getTimestamp() <= 30000L)) {
            return false;
         }
      }
      return true;
   }

   /**
    * True only for a current-generation reachable entry. A maxAgeMs of zero or less skips the age
    * check; otherwise an entry 31 s old fails a limit of 30000.
    */
   public static boolean isReachable(String host, long maxAgeMs) {
      if (host != null && !StringsKt.isBlank(host)) {
         ProbeResult cached = (ProbeResult) results.get(host);
         if (cached != null && cached.getGeneration() == generation.get() && cached.getReachable()
               && (maxAgeMs <= 0L || System.currentTimeMillis() - cached.getTimestamp() <= maxAgeMs)) {
            return true;
         }
      }
      return false;
   }

   public final void scheduleRefresh(boolean increment) {
      // increment=true adds a user; otherwise ReleaseOperator computes the new count.
      int count = increment ? refCount.incrementAndGet() : refCount.updateAndGet(new ReleaseOperator());
      if (count > 0) {
         // The lock keeps two callers from both seeing no task and scheduling two. If scheduling
         // throws, refreshTask stays null, so a later call can try again.
         synchronized (this) {
            if (refreshTask == null) {
               Object task;
               try {
                  task = ((ScheduledExecutorService) scheduler.getValue())
                        .scheduleWithFixedDelay(new BackgroundTask(4, this), 0L, 6000L, TimeUnit.MILLISECONDS);
               } catch (Throwable e) {
                  task = ResultKt.createFailure(e);
               }
               refreshTask = (ScheduledFuture) (!(task instanceof kotlin.Result.Failure) ? task : null);
            }
         }
      } else {
         // Cancels without interrupting a run already in progress, and clears refreshTask so the
         // next increment schedules a new task.
         synchronized (this) {
            Future task = refreshTask;
            if (task != null) {
               try {
                  task.cancel(false);
               } catch (Throwable e) {
                  ResultKt.createFailure(e);
               }
            }
            refreshTask = null;
         }
      }
   }

   public final void probeHost(int port, String host, boolean force, boolean filtered) {
      if (host != null && !StringsKt.isBlank(host) && port > 0) {
         long now = System.currentTimeMillis();
         int gen = generation.get();
         ProbeResult cached = (ProbeResult) results.get(host);
         // For a filtered call, the probe stops here only when a current entry exists that is not
         // filter-enabled and is at most 30 s old; every other case goes on to the TTL check.
         if (!filtered || cached == null || cached.getFilterEnabled() || cached.getGeneration() != gen || now - cached.getTimestamp() > 30000L) {
            if (!force && cached != null && cached.getGeneration() == gen) {
               // Without force, a current entry is reused for 60 s if reachable and for 5 s if
               // not. An unreachable entry 6 s old is probed again; a reachable one 20 s old is
               // not.
               long ttl = cached.getReachable() ? 60000L : 5000L;
               if (now - cached.getTimestamp() < ttl) {
                  return;
               }
            }

            Boolean claimed = Boolean.TRUE;
            ConcurrentHashMap pending = inFlight;
            // only one probe per host runs at a time
            if (pending.putIfAbsent(host, claimed) == null) {
               Object outcome;
               try {
                  // gen is the value read at the start, so the probe is tied to the generation it
                  // was launched under.
                  executor.execute(new ConnectivityProbe(filtered, host, this, port, gen));
                  outcome = Unit.INSTANCE;
               } catch (Throwable e) {
                  outcome = ResultKt.createFailure(e);
               }

               // If the pool rejects the task, the claim is dropped; otherwise the host would stay
               // blocked from future probes.
               if (KResult.exceptionOrNull(outcome) != null) {
                  pending.remove(host);
               }
            }
         }
      }
   }

   public final void reprobeAll() {
      int gen = generation.get();
      // Skips entries from older generations and entries with no port. A filter-enabled entry is
      // reprobed only when filter is set and accepts the host, and every reprobe is forced past
      // the TTL.
      for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
         String host = (String) entry.getKey();
         ProbeResult cached = (ProbeResult) entry.getValue();
         if (cached.getGeneration() == gen && cached.getPort() > 0) {
            if (cached.getFilterEnabled()) {
               AppInitFunction fn = filter;
               if (fn == null || !(Boolean) fn.invoke(host)) {
                  continue;
               }
            }
            probeHost(cached.getPort(), host, true, cached.getFilterEnabled());
         }
      }
   }

   /**
    * Invalid arguments, or showOffline false, return true without probing. A current reachable
    * entry older than 30 s forces a fresh probe, but the return value reads the cache as it
    * stands, since the probe runs on the pool.
    */
   public final boolean checkHost(int port, String host, boolean showOffline, boolean filtered) {
      if (host != null && !StringsKt.isBlank(host) && port > 0 && showOffline) {
         boolean stale = false;
         ProbeResult cached = (ProbeResult) results.get(host);
         if (cached != null && cached.getGeneration() == generation.get() && cached.getReachable() && System.currentTimeMillis() - cached.getTimestamp() > 30000L) {
            stale = true;
         }

         probeHost(port, host, stale, filtered);
         return isReachable(host, 30000L);
      }
      return true;
   }

   static {
      INSTANCE = new ConnectionCache();
      results = new ConcurrentHashMap();
      inFlight = new ConcurrentHashMap();
      listeners = new CopyOnWriteArraySet();
      generation = new AtomicInteger(0);
      refCount = new AtomicInteger(0);
      scheduler = new LazyValue2(new ExecutorFactory(22));
      // Caps concurrent probes at four threads.
      executor = Executors.newFixedThreadPool(4, new NamedThreadFactory3(2));
   }
}
