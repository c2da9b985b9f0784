/*
 * Value type with final fields for session details, an optional background time and an optional
 * process-data map, plus Kotlin-style copy, equality and serialization support. The three-argument
 * constructor sets the fields directly. The seen1 constructor fills them from a bit mask of which
 * fields were present. equals and hashCode use all three fields, and serializers holds a lazily
 * built strategy only for processDataMap.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SessionData {
   public final SessionDetails sessionDetails;
   public final BackgroundTime backgroundTime;
   public final Map processDataMap;
   public static final SessionDataCompanion Companion = new SessionDataCompanion();
   public static final mt3[] serializers;

   public SessionData(SessionDetails sessionDetails, BackgroundTime backgroundTime, Map processDataMap) {
      this.sessionDetails = sessionDetails;
      this.backgroundTime = backgroundTime;
      this.processDataMap = processDataMap;
   }

   public static SessionData copy$default(SessionData self, SessionDetails sessionDetails, BackgroundTime backgroundTime, Map processDataMap, int mask) {
      // Each set mask bit keeps the current value instead of the argument: bit 1 is
      // sessionDetails, 2 is backgroundTime and 4 is processDataMap. With mask 5, only the passed
      // backgroundTime is used.
      if ((mask & 1) != 0) {
         sessionDetails = self.sessionDetails;
      }

      if ((mask & 2) != 0) {
         backgroundTime = self.backgroundTime;
      }

      if ((mask & 4) != 0) {
         processDataMap = self.processDataMap;
      }

      return new SessionData(sessionDetails, backgroundTime, processDataMap);
   }

   @Override
   public final String toString() {
      return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ")";
   }

   @Override
   public final int hashCode() {
      // sessionDetails must be non-null here, while a null backgroundTime or map adds 0. With a
      // details hash of h and both others null, the result is 961*h.
      int result = this.sessionDetails.hashCode() * 31;
      BackgroundTime backgroundTime = this.backgroundTime;
      result = (result + (backgroundTime != null ? Long.hashCode(backgroundTime.value) : 0)) * 31;
      Map processDataMap = this.processDataMap;
      return result + (processDataMap != null ? processDataMap.hashCode() : 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionData)) {
         return false;
      } else {
         SessionData that = (SessionData)other;
         // Intrinsics.areEqual treats two nulls as equal, so absent optional fields on both sides
         // still compare equal.
         if (!Intrinsics.areEqual(this.sessionDetails, that.sessionDetails)) {
            return false;
         } else if (!Intrinsics.areEqual(this.backgroundTime, that.backgroundTime)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.processDataMap, that.processDataMap);
         }
      }
   }

   public SessionData(int seen1, SessionDetails sessionDetails, BackgroundTime backgroundTime, Map processDataMap) {
      // Bit 1 (sessionDetails) is required, and a missing bit is reported through
      // throwMissingFields.
      if (1 != (seen1 & 1)) {
         AppHelpers.throwMissingFields(seen1, 1, SessionDataSerializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.sessionDetails = sessionDetails;
      // Absent optional fields become null, so seen1 = 3 keeps backgroundTime and sets
      // processDataMap to null.
      if ((seen1 & 2) == 0) {
         this.backgroundTime = null;
      } else {
         this.backgroundTime = backgroundTime;
      }

      if ((seen1 & 4) == 0) {
         this.processDataMap = null;
      } else {
         this.processDataMap = processDataMap;
      }

   }

   static {
      IndexedFactory factory = new IndexedFactory(13);
      // Slots follow field order. Only index 2, processDataMap, gets a strategy, created lazily in
      // PUBLICATION mode.
      serializers = new mt3[]{null, null, LazyHelpers.createStrategy(LazyMode.PUBLICATION, factory)};
   }
}
