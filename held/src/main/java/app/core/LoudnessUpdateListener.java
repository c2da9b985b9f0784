/*
 * Answers each loudness update from Android's LoudnessCodecController by returning the given
 * parameters unchanged; the getClass call throws NullPointerException if host.listener is null.
 */
package app.core;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
   public final LoudnessCodecHelper host;

   public LoudnessUpdateListener(LoudnessCodecHelper host) {
      this.host = host;
   }

   public final Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle parameters) {
      this.host.listener.getClass();
      return parameters;
   }
}
