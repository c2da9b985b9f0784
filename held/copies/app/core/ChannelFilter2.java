/*
 * Turns a map of filter parameters into a matcher for discovery results: channel lists, a service
 * identifier and same-account or same-household flags. The constructor normalizes the Channels
 * entry once. Every channel query then splits that normalized string again, so each non-empty
 * result is a new list. The account and household checks call CastSessionManager.matchCode, and
 * equality and hashing look only at the normalized parameters.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFilter2 {
   /**
    * Channels counted as non-local; removing them from a channel list leaves the active
    * transports.
    */
   public static final List NON_LOCAL_TRANSPORTS = Arrays.asList(new String[]{"inet", "cloud"});
   /**
    * Parameters exactly as passed in, kept before Channels is rewritten.
    */
   public final HashMap originalParams;
   /**
    * Working copy with Channels normalized; all queries, equals and hashCode read this map.
    */
   public final HashMap params;
   public final Boolean sameAccount;
   public final Boolean sameHousehold;

   public ChannelFilter2(Map<String, String> filterParams) {
      this.originalParams = new HashMap(filterParams);
      this.params = new HashMap(filterParams);
      if (this.params.containsKey("Channels")) {
         String channels = (String)this.params.get("Channels");
         Map target = this.params;
         if (channels != null) {
            // Replaces only the first LOCAL_NETWORK that stands as a whole comma-separated item,
            // e.g. "ble,LOCAL_NETWORK,cloud" becomes "ble,inet,cloud"; a second LOCAL_NETWORK is
            // left as it is.
            channels = channels.replaceFirst("(^|,)LOCAL_NETWORK(,|$)", "$1inet$2");
         }

         // Runs even when the value is null, so a Channels key that is present with a null value
         // stays present.
         target.put("Channels", channels);
      }

      // Boolean.valueOf yields false for a missing key and for any text other than a
      // case-insensitive "true".
      this.sameAccount = Boolean.valueOf(filterParams.get("SameAccount"));
      this.sameHousehold = Boolean.valueOf(filterParams.get("SameHousehold"));
   }

   /**
    * Null or empty input gives the shared immutable empty list; any other input gives a new
    * mutable list split on commas, e.g. "a,b" gives [a, b].
    */
   public static List splitChannels(String channels) {
      return StringUtils.isNullOrEmpty(channels) ? Collections.EMPTY_LIST : new ArrayList(Arrays.asList(channels.split(",")));
   }

   public final List getActiveTransports() {
      return this.computeActiveTransports();
   }

   /**
    * E.g. Channels "ble,inet,cloud" yields [ble]. The empty list is never passed to removeAll,
    * which keeps the shared immutable list untouched.
    */
   public final List computeActiveTransports() {
      List channels = splitChannels((String)this.params.get("Channels"));
      Log.i("FilterMatcher", (Throwable)null, String.format("getActiveTransportsFromChannels gets channels: %s", channels));
      if (channels != null && !channels.isEmpty()) {
         channels.removeAll(NON_LOCAL_TRANSPORTS);
      }

      return channels;
   }

   public final List getChannels() {
      return splitChannels((String)this.params.get("Channels"));
   }

   public final String getServiceIdentifier() {
      return (String)this.params.get("ServiceIdentifier");
   }

   /**
    * removeAll returns true when it removed inet or cloud, and the xor flips that. So "ble" gives
    * true, "ble,inet" gives false, and no channels gives false.
    */
   public final boolean isActiveSearchOnly() {
      List channels = splitChannels((String)this.params.get("Channels"));
      Log.i("FilterMatcher", (Throwable)null, String.format("isActiveSearchOnly gets channels: %s", channels));
      boolean activeOnly;
      if (channels != null && !channels.isEmpty()) {
         activeOnly = true ^ channels.removeAll(NON_LOCAL_TRANSPORTS);
      } else {
         activeOnly = false;
      }

      return activeOnly;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ChannelFilter2)) {
         return false;
      } else {
         ChannelFilter2 filter = (ChannelFilter2)other;
         // Compares the normalized map, so a filter built with "LOCAL_NETWORK" equals one built
         // with "inet"; hashCode uses the same map, which keeps the two consistent.
         return this.params.equals(filter.params);
      }
   }

   /**
    * A Proximity key alone is enough; otherwise at least one channel other than inet or cloud must
    * remain.
    */
   public final boolean hasProximityOrActiveTransport() {
      boolean hasProximity = this.params.containsKey("Proximity");
      boolean result = true;
      if (!hasProximity) {
         List transports = this.computeActiveTransports();
         if (transports == null || transports.isEmpty()) {
            result = false;
         }
      }

      return result;
   }

   /**
    * With SameAccount off, every pair matches; with it on, only a matchCode result of 1337 passes.
    */
   public final boolean matchesAccount(Endpoint2 sender, Endpoint2 packet) {
      boolean requireSameAccount = this.sameAccount;
      boolean matches = true;
      if (requireSameAccount) {
         int code = CastSessionManager.matchCode(sender, packet);
         if (1337 != code) {
            matches = false;
         }
      }

      return matches;
   }

   public final boolean matchesHousehold(Endpoint2 sender, Endpoint2 packet) {
      // Works like matchesAccount, except that a sender with a cloud route passes without calling
      // matchCode.
      if (this.sameHousehold) {
         if (sender.routes.containsKey("cloud")) {
            return true;
         }

         int code = CastSessionManager.matchCode(sender, packet);
         if (1337 != code) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.params.hashCode();
   }

   public final boolean getSameAccount() {
      return this.sameAccount;
   }

   public final boolean getSameHousehold() {
      return this.sameHousehold;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Filter[sid=");
      builder.append(this.getServiceIdentifier());
      builder.append(" account=");
      builder.append(this.sameAccount);
      builder.append(" household=");
      builder.append(this.sameHousehold);
      builder.append(" channels=");
      return StringFormat.build(builder, (String)this.params.get("Channels"), "]");
   }
}
