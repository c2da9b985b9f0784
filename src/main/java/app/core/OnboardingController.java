package app.core;

import com.connectsdk.device.ConnectableDevice;

/**
 * The onboarding screen's rule for which discovered TVs count. A TV still in the middle of a
 * connection handshake is left out, as the device lists leave it out.
 */
public final class OnboardingController {
   private OnboardingController() {
   }

   public static boolean isExcluded(ConnectableDevice device) {
      return device == null || device.isConnecting;
   }
}
