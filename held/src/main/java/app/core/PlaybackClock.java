/*
 * Position clock that adds the time elapsed since a start point, scaled by the playback
 * parameters, to a stored base position. Resetting or changing parameters folds the running time
 * into the base and restarts the start point.
 */
package app.core;

import android.os.SystemClock;

public final class PlaybackClock implements PositionClock {
   public long accumulatedMillis;
   public PlaybackSpeed playbackParameters;
   public boolean started;
   public long startTimeMillis;

   public final void resetPosition(long position) {
      this.accumulatedMillis = position;
      if (this.started) {
         this.startTimeMillis = SystemClock.elapsedRealtime();
      }

   }

   @Override
   public final long getPosition() {
      long position = this.accumulatedMillis;
      if (this.started) {
         long elapsed = SystemClock.elapsedRealtime() - this.startTimeMillis;
         PlaybackSpeed parameters = this.playbackParameters;
         long advance;
         // At speed 1.0 the elapsed time goes through Constants.msToUs; otherwise it is multiplied
         // by scale, so base 1000 plus 500 elapsed with a scale of 2 gives 2000.
         if (parameters.speed == 1.0F) {
            advance = Constants.msToUs(elapsed);
         } else {
            advance = elapsed * parameters.scale;
         }

         position += advance;
      }

      return position;
   }

   @Override
   public final void setPlaybackParameters(PlaybackSpeed parameters) {
      if (this.started) {
         // Folding the current position into the base first means the old speed applies up to now
         // and the new one only from now on.
         this.resetPosition(this.getPosition());
      }

      this.playbackParameters = parameters;
   }

   @Override
   public final PlaybackSpeed getPlaybackParameters() {
      return this.playbackParameters;
   }
}
