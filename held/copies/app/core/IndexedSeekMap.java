/*
 * Answers seek requests across several tracks, each holding a SeekIndex of times and positions;
 * the positions come from its durationsUs array. When referenceIndex names a track, that track
 * picks the seek time and an optional following point. Each other track can then only lower those
 * positions, so the points returned carry the earliest position found among the tracks.
 */
package app.core;

import androidx.media3.extractor.SeekPoint;

public final class IndexedSeekMap implements SeekMap {
   public final long durationUs;
   public final int referenceIndex;
   public final TrackStream[] segments;

   public IndexedSeekMap(long durationUs, TrackStream[] streams, int referenceTrackIndex) {
      this.durationUs = durationUs;
      this.segments = streams;
      this.referenceIndex = referenceTrackIndex;
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final TypedPair getSeekPoints(long timeUs) {
      TrackStream[] streams = this.segments;
      int count = streams.length;
      SeekPoint start = SeekPoint.START;
      // With no tracks, both points are the start of the stream.
      if (count == 0) {
         return new TypedPair(start, start);
      }

      int reference = this.referenceIndex;
      long secondPosition;
      long firstPosition;
      long secondTimeUs;
      if (reference != -1) {
         SeekIndex index = streams[reference].seekIndex;
         int found = index.indexOfFloor(timeUs);
         // When indexOfFloor finds nothing, indexOfCeiling is tried; if both fail, the start point
         // is returned.
         if (found == -1) {
            found = index.indexOfCeiling(timeUs);
         }

         long[] positions = index.durationsUs;
         long[] times = index.timesUs;
         if (found == -1) {
            return new TypedPair(start, start);
         }

         long foundTimeUs = times[found];
         firstPosition = positions[found];
         int next;
         // A second point is offered only when the found entry lies strictly before timeUs, is not
         // the last entry, and a different ceiling entry exists. E.g. entries at 0 and 2,000,000
         // us with timeUs 1,000,000 give points at 0 and 2,000,000.
         if (foundTimeUs < timeUs && found < index.length - 1 && (next = index.indexOfCeiling(timeUs)) != -1 && next != found) {
            secondTimeUs = times[next];
            secondPosition = positions[next];
         } else {
            secondPosition = -1L;
            // This value marks that there is no second point; it is checked in the loop and at the
            // end.
            secondTimeUs = -9223372036854775807L;
         }

         // From here on, timeUs is the reference entry's time, so the other tracks are matched to
         // the time actually chosen rather than the one requested.
         timeUs = foundTimeUs;
      } else {
         // Without a reference track, the requested time is kept, the first position starts at
         // Long.MAX_VALUE so the first minimum below replaces it, and no second point is made.
         firstPosition = Long.MAX_VALUE;
         secondPosition = -1L;
         secondTimeUs = -9223372036854775807L;
      }

      // Narrow the positions to the earliest one across the other tracks.
      for (int i = 0; i < streams.length; i++) {
         if (i != reference) {
            SeekIndex index = streams[i].seekIndex;
            long[] positions = index.durationsUs;
            int first = index.indexOfFloor(timeUs);
            if (first == -1) {
               first = index.indexOfCeiling(timeUs);
            }

            if (first != -1) {
               firstPosition = Math.min(positions[first], firstPosition);
            }

            if (secondTimeUs != -9223372036854775807L) {
               int second = index.indexOfFloor(secondTimeUs);
               if (second == -1) {
                  second = index.indexOfCeiling(secondTimeUs);
               }

               if (second != -1) {
                  secondPosition = Math.min(positions[second], secondPosition);
               }
            }
         }
      }

      SeekPoint first = new SeekPoint(timeUs, firstPosition);
      // With no second point, both halves of the pair are the same point.
      if (secondTimeUs == -9223372036854775807L) {
         return new TypedPair(first, first);
      } else {
         return new TypedPair(first, new SeekPoint(secondTimeUs, secondPosition));
      }
   }

   @Override
   public final boolean isSeekable() {
      // Reports seekable even with zero tracks, where every seek goes to the start.
      return true;
   }
}
