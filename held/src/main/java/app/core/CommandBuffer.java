/*
 * A CommandSink that does no player work itself: each call becomes a command object, built from an
 * integer code and the call's argument, and is passed to BaseActor.dispatch. stop dispatches the
 * shared CommandConstants.STOP object instead of building a new command. The Set given to the
 * constructor goes straight to BaseActor.
 */
package app.core;

import java.util.Set;

public final class CommandBuffer extends BaseActor implements CommandSink {
   @Override
   public final void setShuffleModeEnabled(boolean shuffleModeEnabled) {
      this.dispatch(new BooleanCommand(4, shuffleModeEnabled));
   }

   @Override
   public final void setMediaItem(PlayerEvent mediaItem) {
      this.dispatch(new FilterCommand(13, mediaItem));
   }

   @Override
   public final void addMediaItem(PlayerEvent mediaItem) {
      this.dispatch(new MultiCallbackAdapter(12, mediaItem));
   }

   @Override
   public final void setMuted(boolean muted) {
      this.dispatch(new BooleanCommand(5, muted));
   }

   @Override
   public final void setPlaylist(PlayerEvent playlist) {
      this.dispatch(new EventLogger(10, playlist));
   }

   @Override
   public final void stop() {
      this.dispatch(CommandConstants.STOP);
   }

   public CommandBuffer(Set set) {
      super(set);
   }
}
