package app.core;

/**
 * One reachability probe of a host, as ConnectionCache keeps it: whether the TCP connect
 * succeeded, when, under which cache generation, on which port, and whether the probe went
 * through the host filter.
 */
public final class ProbeResult {
   public final boolean reachable;
   public final long timestamp;
   public final int generation;
   public final int port;
   public final boolean filterEnabled;

   public ProbeResult(boolean reachable, long timestamp, int generation, int port, boolean filterEnabled) {
      this.reachable = reachable;
      this.timestamp = timestamp;
      this.generation = generation;
      this.port = port;
      this.filterEnabled = filterEnabled;
   }

   public final boolean getReachable() {
      return this.reachable;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final int getGeneration() {
      return this.generation;
   }

   public final int getPort() {
      return this.port;
   }

   public final boolean getFilterEnabled() {
      return this.filterEnabled;
   }
}
