/*
 * Decides, for each decoded video frame, which numbered release action to take and when to show
 * it, keeping a small state machine in mode alongside surface, start and speed flags. Frame-rate
 * smoothing and vsync sampling live in FrameReleaseHelper, whose FrameTimeline swaps between two
 * JitterTracker objects as cadence estimates settle. enable starts vsync sampling; setSurface,
 * setFrameRate and setPlaybackSpeed feed the helper; getReleaseAction runs per frame and fills a
 * TimeRange with the early time and target release time. shouldForceRelease and getReleaseAction
 * share the force-release deadline.
 */
package app.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

public final class VideoFrameScheduler {
   public final com.google.android.gms.internal.ads.b renderer;
   public final FrameReleaseHelper frameReleaseHelper;
   public FrameClock clock;
   /**
    * Deadline in SystemClock.elapsedRealtime milliseconds; while set and not vsync aligned,
    * getReleaseAction treats frames as joining and shouldForceRelease reports true until it
    * passes.
    */
   public long forceReleaseDeadlineMs;
   public long lastFrameTimeUs;
   public long lastReleaseTimeUs;
   /**
    * Release state from 0 to 3; getReleaseAction throws IllegalStateException for any other value.
    * setMode never sets it above 2 and setSurface caps it at 1.
    */
   public int mode;
   /**
    * Set when a frame arrived without a surface and the renderer check declined it;
    * shouldForceRelease then reports true for a ready frame until setSurface clears it.
    */
   public boolean hasPendingSurface;
   public boolean isVsyncAligned;
   /**
    * Playback position of the first frame seen after enable; mode 3 and the release-time path
    * compare later positions against it.
    */
   public long firstFrameTimeUs;
   public float playbackSpeed;
   public boolean started;
   public boolean surfaceSet;

   public VideoFrameScheduler(Context context, com.google.android.gms.internal.ads.b renderer) {
      this.renderer = renderer;
      this.frameReleaseHelper = new FrameReleaseHelper(context, 1);
      this.mode = 0;
      // The value one above Long.MIN_VALUE marks every time field as unset; all later checks
      // compare against this exact value.
      this.firstFrameTimeUs = -9223372036854775807L;
      this.lastFrameTimeUs = -9223372036854775807L;
      this.forceReleaseDeadlineMs = -9223372036854775807L;
      this.playbackSpeed = 1.0F;
      this.clock = FrameClock.SYSTEM_CLOCK;
   }

   /**
    * Maps the requested state onto mode: 0 gives 1, 1 gives 0, and anything else caps mode at 2,
    * so mode 3 becomes 2 while 0, 1 and 2 stay. The helper is reset in every case.
    */
   public final void setMode(int state) {
      if (state != 0) {
         if (state != 1) {
            this.mode = Math.min(this.mode, 2);
         } else {
            this.mode = 0;
         }
      } else {
         this.mode = 1;
      }

      this.frameReleaseHelper.reset();
   }

   public final void enable() {
      this.started = true;
      // Baseline for mode 3's time-since-release check, in microseconds of elapsed realtime.
      this.lastReleaseTimeUs = Constants.msToUs(SystemClock.elapsedRealtime());
      FrameReleaseHelper helper = this.frameReleaseHelper;
      helper.enabled = true;
      helper.reset();
      DisplayManager displayManager = (DisplayManager)helper.context.getSystemService("display");
      VsyncListener listener = null;
      // The labeled block lets a Choreographer failure exit with listener still null, so the
      // helper runs without vsync data; a missing DisplayManager has the same effect.
      sampling: {
         if (displayManager != null) {
            Choreographer choreographer;
            try {
               choreographer = Choreographer.getInstance();
            } catch (RuntimeException e) {
               LogUtils.logWarning("VideoFrameReleaseHelper", e, "Vsync sampling disabled due to platform error");
               break sampling;
            }

            // API 33 and later get the listener built for that level; older levels use the
            // Choreographer-based one.
            if (Build.VERSION.SDK_INT >= 33) {
               listener = new Api33VsyncListener(choreographer, displayManager);
            } else {
               listener = new ChoreographerVsyncListener(choreographer, displayManager, 1);
            }
         }
      }

      helper.vsyncListener = listener;
      if (listener != null) {
         listener.start();
      }

      helper.update(false);
   }

   public final void setSurface(Surface surface) {
      boolean hasSurface;
      if (surface != null) {
         hasSurface = true;
      } else {
         hasSurface = false;
      }

      this.surfaceSet = hasSurface;
      this.hasPendingSurface = false;
      FrameReleaseHelper helper = this.frameReleaseHelper;
      // The helper's surface is swapped only on an actual change, releasing the old one first and
      // updating with true afterwards; repeating the same surface only refreshes the flags and
      // mode.
      if (helper.surface != surface) {
         helper.releaseSurface();
         helper.surface = surface;
         helper.update(true);
      }

      // Caps mode at 1, so mode 2 or 3 drops to 1 after any surface call.
      this.mode = Math.min(this.mode, 1);
   }

   /**
    * Resets both jitter trackers and all timeline bookkeeping, so the cadence estimate restarts
    * from the next frame under the new rate.
    */
   public final void setFrameRate(float frameRate) {
      FrameReleaseHelper helper = this.frameReleaseHelper;
      helper.frameRate = frameRate;
      FrameTimeline timeline = (FrameTimeline)helper.timeline;
      JitterTracker current = (JitterTracker)timeline.current;
      current.resetState();
      JitterTracker candidate = (JitterTracker)timeline.candidate;
      candidate.resetState();
      timeline.pending = false;
      timeline.lastTimeUs = -9223372036854775807L;
      timeline.unstableCount = 0;
      helper.resetTimeline();
   }

   /**
    * Returns true for a ready frame in mode 3 or while a surface is still awaited, clearing the
    * deadline. Otherwise true only while a deadline is set and not reached; once elapsedRealtime
    * reaches it, e.g. deadline 1000 ms and now 1000 ms, the deadline is cleared and false
    * returned.
    */
   public final boolean shouldForceRelease(boolean ready) {
      if (ready && (this.mode == 3 || this.hasPendingSurface && !this.surfaceSet)) {
         this.forceReleaseDeadlineMs = -9223372036854775807L;
         return true;
      }

      if (this.forceReleaseDeadlineMs == -9223372036854775807L) {
         return false;
      }

      if (SystemClock.elapsedRealtime() < this.forceReleaseDeadlineMs) {
         return true;
      }

      this.forceReleaseDeadlineMs = -9223372036854775807L;
      return false;
   }

   /**
    * Returns an action code from 0 to 5 and writes into result the time until release (startUs)
    * and, when computed, the absolute release time (endUs). Codes come from decode-only frames,
    * mode shortcuts, late and early thresholds on the adjusted time, and the result of the
    * renderer's w0 call.
    */
   public final int getReleaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long streamStartPositionUs, boolean decodeOnly, boolean lastFrame, TimeRange result) {
      // Both outputs start unset so callers can tell when no release time was computed.
      result.startUs = -9223372036854775807L;
      result.endUs = -9223372036854775807L;
      // Captured once, on the first call after enable.
      if (this.started && this.firstFrameTimeUs == -9223372036854775807L) {
         this.firstFrameTimeUs = positionUs;
      }

      // Timeline bookkeeping runs once per distinct presentation time, so repeat calls for the
      // same frame leave the cadence estimate untouched.
      if (this.lastFrameTimeUs != presentationTimeUs) {
         FrameReleaseHelper helper = this.frameReleaseHelper;
         long lastFrameIndex = helper.lastFrameIndex;
         // The previous frame's anchor is carried forward only when one was recorded; with
         // lastFrameIndex at -1 there is none.
         if (lastFrameIndex != -1L) {
            helper.previousFrameIndex = lastFrameIndex;
            helper.previousAdjustedTimeUs = helper.adjustedTimeUs;
            helper.previousSourceTimeUs = helper.sourceTimeUs;
            helper.lastAdjustment = helper.adjustment;
         }

         helper.frameIndex += 1L;
         FrameTimeline timeline = (FrameTimeline)helper.timeline;
         // Converts to nanoseconds for the trackers, e.g. 33,366 becomes 33,366,000.
         long frameTimeNs = presentationTimeUs * 1000L;
         ((JitterTracker)timeline.current).recordTimestampDelta(frameTimeNs);
         // A settled current tracker cancels any candidate; otherwise, once a previous timestamp
         // exists, the candidate is seeded with it when needed and fed the new one.
         if (((JitterTracker)timeline.current).isSettled()) {
            timeline.pending = false;
         } else if (timeline.lastTimeUs != -9223372036854775807L) {
            if (timeline.pending) {
               JitterTracker candidate = (JitterTracker)timeline.candidate;
               long sampleCount = candidate.sampleCount;
               // Restart the candidate when its latest sample was an outlier
               if (sampleCount == 0L ? false : candidate.outlierFlags[(int)((sampleCount + -1L) % 15L)]) {
                  ((JitterTracker)timeline.candidate).resetState();
                  ((JitterTracker)timeline.candidate).recordTimestampDelta(timeline.lastTimeUs);
               }
            } else {
               ((JitterTracker)timeline.candidate).resetState();
               ((JitterTracker)timeline.candidate).recordTimestampDelta(timeline.lastTimeUs);
            }

            timeline.pending = true;
            ((JitterTracker)timeline.candidate).recordTimestampDelta(frameTimeNs);
         }

         // When the candidate settles it becomes current and the old current object is recycled as
         // the next candidate.
         if (timeline.pending && ((JitterTracker)timeline.candidate).isSettled()) {
            JitterTracker previous = (JitterTracker)timeline.current;
            timeline.current = (JitterTracker)timeline.candidate;
            timeline.candidate = previous;
            timeline.pending = false;
         }

         timeline.lastTimeUs = frameTimeNs;
         // Counts consecutive new frames during which the current tracker has not settled.
         timeline.unstableCount = ((JitterTracker)timeline.current).isSettled() ? 0 : timeline.unstableCount + 1;
         helper.resetTimeline();
         this.lastFrameTimeUs = presentationTimeUs;
      }

      // Microseconds until the frame is due, scaled by speed: presentation 1,100,000, position
      // 1,000,000 and speed 2.0 give 50,000; if started and 10,000 us have passed since
      // elapsedRealtimeUs, 40,000 remains.
      long earlyUs = (long)((presentationTimeUs - positionUs) / (double)this.playbackSpeed);
      if (this.started) {
         earlyUs -= Constants.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
      }

      result.startUs = earlyUs;
      // Decode-only frames other than the last one return 3 without any timing work.
      if (decodeOnly && !lastFrame) {
         return 3;
      } else {
         if (this.surfaceSet) {
            // Mode shortcuts apply only with no force deadline or when vsync aligned: mode 0
            // returns 0 once started, mode 1 always, mode 2 once position reaches the stream
            // start, and mode 3 when started, past the first frame, more than 30 ms late and over
            // 100 ms since the last release.
            if (this.forceReleaseDeadlineMs == -9223372036854775807L || this.isVsyncAligned) {
               int state = this.mode;
               if (state != 0) {
                  if (state == 1) {
                     return 0;
                  }

                  if (state != 2) {
                     if (state != 3) {
                        throw new IllegalStateException();
                     }

                     long sinceReleaseUs = Constants.msToUs(SystemClock.elapsedRealtime()) - this.lastReleaseTimeUs;
                     if (this.started) {
                        long firstFrameTimeUs = this.firstFrameTimeUs;
                        if (firstFrameTimeUs != -9223372036854775807L && firstFrameTimeUs != positionUs && earlyUs < -30000L && sinceReleaseUs > 100000L) {
                           return 0;
                        }
                     }
                  } else if (positionUs >= streamStartPositionUs) {
                     return 0;
                  }
               } else if (this.started) {
                  return 0;
               }
            }

            // A release time is computed only after start and once position has moved off the
            // first frame; otherwise the result is 5.
            if (this.started && positionUs != this.firstFrameTimeUs) {
               long nowNs = System.nanoTime();
               FrameReleaseHelper helper = this.frameReleaseHelper;
               // Unsmoothed target: now plus the early time in nanoseconds, e.g. 40,000 us early
               // gives now + 40,000,000 ns.
               long releaseTimeNs = result.startUs * 1000L + nowNs;
               // With a previous anchor the target is predicted from it: a settled tracker gives
               // frames elapsed times the average frame duration, otherwise the source-time gap in
               // nanoseconds; both are divided by speed.
               if (helper.previousFrameIndex != -1L) {
                  FrameTimeline timeline = (FrameTimeline)helper.timeline;
                  long elapsedNs;
                  if (((JitterTracker)timeline.current).isSettled()) {
                     long frameDurationNs;
                     if (((JitterTracker)timeline.current).isSettled()) {
                        JitterTracker current = (JitterTracker)timeline.current;
                        long validCount = current.validCount;
                        // Average frame duration is the tracker's total delta over its valid
                        // sample count, 0 when it has none.
                        frameDurationNs = validCount == 0L ? 0L : current.totalDelta / validCount;
                     } else {
                        frameDurationNs = -9223372036854775807L;
                     }

                     elapsedNs = (long)((helper.frameIndex - helper.previousFrameIndex) * frameDurationNs / helper.playbackSpeed);
                  } else {
                     elapsedNs = (long)((presentationTimeUs - helper.previousSourceTimeUs) * 1000L / helper.playbackSpeed);
                  }

                  long predictedNs = helper.previousAdjustedTimeUs + elapsedNs;
                  // A prediction more than 20,000,000 ns off the unsmoothed target resets the
                  // helper and keeps the raw target; a closer one replaces it.
                  if (Math.abs(releaseTimeNs - predictedNs) > 20000000L) {
                     helper.reset();
                  } else {
                     releaseTimeNs = predictedNs;
                  }
               }

               // The current frame becomes the anchor for the next prediction.
               helper.lastFrameIndex = helper.frameIndex;
               helper.adjustedTimeUs = releaseTimeNs;
               helper.sourceTimeUs = presentationTimeUs;
               VsyncListener listener = (VsyncListener)helper.vsyncListener;
               if (listener != null) {
                  long vsyncTimeNs = listener.vsyncTimeNs;
                  long vsyncPeriodNs = ((VsyncListener)helper.vsyncListener).vsyncPeriodNs;
                  // Snapping happens only once the listener has reported both a vsync time and a
                  // period.
                  if (vsyncTimeNs != -9223372036854775807L && vsyncPeriodNs != -9223372036854775807L) {
                     // Snap the release time to a neighbouring vsync
                     long nextVsyncNs = (releaseTimeNs - vsyncTimeNs) / vsyncPeriodNs * vsyncPeriodNs + vsyncTimeNs;
                     // E.g. vsync at 0, period 16,000,000 and target 40,000,000 give a floor of
                     // 32,000,000; the target is later, so previous is 32,000,000 and next
                     // 48,000,000, each 8,000,000 away. The difference 0 is under a quarter
                     // period, so with no last adjustment the bias is +4,000,000; 12,000,000 >=
                     // 8,000,000 picks 32,000,000, and subtracting 80% of the period gives
                     // 19,200,000.
                     long previousVsyncNs;
                     if (releaseTimeNs <= nextVsyncNs) {
                        previousVsyncNs = nextVsyncNs - vsyncPeriodNs;
                     } else {
                        previousVsyncNs = nextVsyncNs;
                        nextVsyncNs += vsyncPeriodNs;
                     }

                     long halfPeriodNs = vsyncPeriodNs / 2L;
                     long toNextNs = nextVsyncNs - releaseTimeNs;
                     long fromPreviousNs = releaseTimeNs - previousVsyncNs;
                     long difference = Math.abs(toNextNs - fromPreviousNs);
                     long adjustment;
                     // Under a quarter period from the midpoint the previous bias is kept, or a
                     // new quarter-period bias toward the nearer vsync is chosen; between a
                     // quarter and a half the bias is cleared; further out the previous bias
                     // carries over.
                     if (difference < halfPeriodNs) {
                        long quarterPeriodNs = vsyncPeriodNs / 4L;
                        if (difference < quarterPeriodNs) {
                           adjustment = helper.lastAdjustment;
                           if (adjustment == 0L) {
                              if (toNextNs < fromPreviousNs) {
                                 quarterPeriodNs = -quarterPeriodNs;
                              }

                              helper.adjustment = quarterPeriodNs;
                              adjustment = quarterPeriodNs;
                           } else {
                              helper.adjustment = adjustment;
                           }
                        } else {
                           adjustment = 0L;
                           helper.adjustment = adjustment;
                        }
                     } else {
                        adjustment = helper.lastAdjustment;
                        helper.adjustment = adjustment;
                     }

                     // The release is placed 80% of a period before the chosen vsync.
                     releaseTimeNs = (toNextNs + adjustment >= fromPreviousNs ? previousVsyncNs : nextVsyncNs) - vsyncPeriodNs * 80L / 100L;
                  }
               }

               // endUs takes the release time in nanoseconds, and startUs is rewritten as
               // microseconds from now until that time.
               result.endUs = releaseTimeNs;
               long remainingUs = result.startUs = (releaseTimeNs - nowNs) / 1000L;
               boolean joining;
               // joining is true while a force deadline is pending and release is not vsync
               // aligned.
               if (this.forceReleaseDeadlineMs != -9223372036854775807L && !this.isVsyncAligned) {
                  joining = true;
               } else {
                  joining = false;
               }

               // A true result from w0 overrides the timing thresholds with 4.
               if (this.renderer.w0(remainingUs, positionUs, lastFrame, joining)) {
                  return 4;
               }

               long startUs = result.startUs;
               // More than 30 ms late and not the last frame gives 3 when joining, else 2; at most
               // 50 ms early gives 1; anything further ahead falls through to 5.
               if (startUs < -30000L && !lastFrame) {
                  if (joining) {
                     return 3;
                  }

                  return 2;
               }

               if (startUs <= 50000L) {
                  return 1;
               }
            }

            return 5;
         }

         // Without a surface, w0 is called with joining forced true; if it returns false, a
         // started frame less than 30 ms early returns 3, otherwise the surface is marked pending
         // and 5 returned.
         if (!this.renderer.w0(earlyUs, positionUs, lastFrame, true)) {
            if (this.started && result.startUs < 30000L) {
               return 3;
            }

            this.hasPendingSurface = true;
            return 5;
         }

         return 4;
      }
   }

   /**
    * Speed must be positive, so checkArgument rejects zero or negative values; the helper is
    * updated only on an actual change.
    */
   public final void setPlaybackSpeed(float speed) {
      boolean valid;
      if (speed > 0.0F) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions2.checkArgument(valid);
      if (speed != this.playbackSpeed) {
         this.playbackSpeed = speed;
         FrameReleaseHelper helper = this.frameReleaseHelper;
         helper.playbackSpeed = speed;
         helper.update(false);
      }
   }
}
