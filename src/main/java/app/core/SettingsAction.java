/*
 * Settings-screen callback that calls BaseCastActivity.openBillIfNeeded with the activity. Both
 * mode branches make that same call, so mode does not change the behaviour here.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity;

public final class SettingsAction implements InfoAdsCallback {
   public final SettingsActivity activity;
   public final int mode;

   public SettingsAction(SettingsActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void execute() {
      switch(this.mode) {
      case 0:
         BaseCastActivity.openBillIfNeeded(this.activity);
         return;
      default:
         BaseCastActivity.openBillIfNeeded(this.activity);
      }
   }
}
