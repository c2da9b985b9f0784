/*
 * Wraps a sample stream for a clipped media period. It hides the delegate while the parent has a
 * pending reset, rewrites format padding to suit the clip, and turns samples at or past the clip
 * end into an end-of-stream buffer. readData, skipData and isReady all check
 * parent.hasPendingReset first. Once the end is reached, endOfStream latches, and later reads
 * answer with flag 4 without calling the delegate.
 */
package app.core;

import java.util.Objects;

public final class GatedSampleStream implements MediaSampleStream {
   public final MediaSampleStream delegate;
   public boolean endOfStream;
   public final ClippedMediaPeriod parent;

   public GatedSampleStream(ClippedMediaPeriod parent, MediaSampleStream delegate) {
      this.parent = parent;
      this.delegate = delegate;
   }

   // Result codes: -3 nothing read, -4 buffer read, -5 format read.
   @Override
   public final int readData(FormatHolder formatHolder, SampleBuffer buffer, int readFlags) {
      ClippedMediaPeriod parent = this.parent;
      if (parent.hasPendingReset()) {
         return -3;
      }
      if (this.endOfStream) {
         buffer.flags = 4;
         return -4;
      }
      long bufferedPositionUs = parent.bufferedPositionUs();
      int result = this.delegate.readData(formatHolder, buffer, readFlags);
      // The parent's pending start sentinel is cleared as soon as the delegate returns anything
      // but -3, that is, after the first format or buffer read.
      if (parent.pendingStartPositionUs != -9223372036854775807L && result != -3) {
         parent.pendingStartPositionUs = -9223372036854775807L;
      }

      if (result == -5) {
         long endUs = parent.endUs;
         TrackFormat format = (TrackFormat) formatHolder.format;
         Objects.requireNonNull(format);
         int endPadding = format.endPadding;
         int startPadding = format.startPadding;
         // Padding example: startPadding 1024, endPadding 512, a nonzero startUs and endUs of
         // Long.MIN_VALUE give start 0 and end 512. When both paddings are 0, the format passes
         // through unchanged.
         if (startPadding == 0) {
            if (endPadding == 0) {
               return -5;
            }
         } else if (parent.startUs != 0) {
            startPadding = 0;
         }
         int newEndPadding = endUs != Long.MIN_VALUE ? 0 : endPadding;
         TrackFormatBuilder builder = new TrackFormatBuilder(format);
         builder.startPadding = startPadding;
         builder.endPadding = newEndPadding;
         formatHolder.format = new TrackFormat(builder);
         return -5;
      }

      long endUs = parent.endUs;
      // An endUs of Long.MIN_VALUE means no clip end. Example: with endUs 10000000, a buffer at
      // 10000000 is cleared and returned as end of stream.
      if (endUs != Long.MIN_VALUE
            && (result == -4 && buffer.timeUs >= endUs
               || result == -3 && bufferedPositionUs == Long.MIN_VALUE && !buffer.waiting)) {
         buffer.clear();
         buffer.flags = 4;
         this.endOfStream = true;
         return -4;
      }
      return result;
   }

   @Override
   public final int skipData(long positionUs) {
      if (this.parent.hasPendingReset()) {
         return -3;
      }
      return this.delegate.skipData(positionUs);
   }

   @Override
   public final boolean isReady() {
      return !this.parent.hasPendingReset() && this.delegate.isReady();
   }

   @Override
   public final void maybeThrowError() {
      this.delegate.maybeThrowError();
   }
}
