/*
 * Turns player callbacks into EventSink events: COMPLETED on each onCompleted, and READY the first
 * time either onReady or onError arrives. An error also sets errorOccurred, so a READY caused by
 * failure can be told apart from a normal one. The other callbacks do nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateListener2 implements PlayerListener {
   public final AtomicBoolean errorOccurred = new AtomicBoolean(false);
   public final AtomicBoolean readyEventSent = new AtomicBoolean(false);
   public final EventSink eventSink;

   public StateListener2(EventSink eventSink) {
      this.eventSink = eventSink;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void onReady() {
      if (!this.readyEventSent.get()) {
         this.readyEventSent.set(true);
         this.eventSink.send(PlayerEvent.READY);
      }
   }

   @Override
   public final void onSeek() {
   }

   @Override
   public final void onCompleted() {
      this.eventSink.send(PlayerEvent.COMPLETED);
   }

   @Override
   public final void onError(int errorCode) {
      this.errorOccurred.set(true);
      // An error before readiness still sends READY. Once readyEventSent is set, a later onReady
      // sends nothing.
      if (!this.readyEventSent.get()) {
         this.readyEventSent.set(true);
         this.eventSink.send(PlayerEvent.READY);
      }
   }

   @Override
   public final void onVolumeChange() {
   }

   @Override
   public final void onMute() {
   }

   @Override
   public final void onEnd() {
   }
}
