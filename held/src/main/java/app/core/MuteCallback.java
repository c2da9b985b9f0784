/*
 * Handles the reply to a mute-state query on a VolumeControl by setting the opposite state. On
 * error it falls back to the mute value given at construction, if there is one.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class MuteCallback implements VolumeControl.MuteListener {
   public final Function0 successCallback;
   public final RemoteControlHelper activity;
   public final Boolean mute;
   public final VolumeControl volumeControl;

   public MuteCallback(VolumeControl volumeControl, Function0 successCallback, RemoteControlHelper activity, Boolean mute) {
      this.volumeControl = volumeControl;
      this.successCallback = successCallback;
      this.activity = activity;
      this.mute = mute;
   }

   @Override
   public final void onError(ServiceCommandError error) {
      if (this.mute != null) {
         this.volumeControl.setMute(this.mute, null);
      }

   }

   @Override
   public final void onSuccess(Object result) {
      // Sets mute to the negation of result, so true leads to setMute(false) and false to
      // setMute(true).
      this.volumeControl.setMute(!(Boolean)result, null);
      if (this.successCallback != null) {
         RemoteControlHelper helper = this.activity;
         Function0 callback = this.successCallback;
         // The success callback is wrapped in a TaskRunnable and posted to the host activity's UI
         // thread.
         helper.hostActivity.runOnUiThread(new TaskRunnable(26, helper, callback));
      }

   }
}
