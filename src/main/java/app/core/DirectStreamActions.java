/*
 * Zero-argument actions for the direct stream screen. Each instance is bound to one activity and
 * an id that invoke switches on. The click methods build a new instance with a fixed id from 5 to
 * 8 and run it at once. Other ids are handed out as callbacks for dialog retry, timeout and
 * dismiss, and for the delayed reconnect. invoke returns Unit, except for ids 0 and 3, which
 * return a new DirectMirrorController.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream.DirectStreamActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;

public final class DirectStreamActions implements Function0 {
   public final DirectStreamActivity activity;
   public final int id;

   public DirectStreamActions(DirectStreamActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   /** The screen's click handler; each click runs the action of its id. */
   public DirectStreamActions(DirectStreamActivity activity) {
      this(activity, DirectStreamActivity.INITIAL_STATE);
   }

   /**
    * Goes through the back dispatcher, so any registered back callbacks get the chance to handle
    * the press.
    */
   public final void onBackClicked() {
      this.activity.getOnBackPressedDispatcher().onBackPressed();
   }

   public final void onIapClicked() {
      new DirectStreamActions(this.activity, 5).invoke();
   }

   public final void onStopClicked() {
      new DirectStreamActions(this.activity, 6).invoke();
   }

   public final void onChangeDeviceClicked() {
      new DirectStreamActions(this.activity, 7).invoke();
   }

   public final void onRestartClicked() {
      new DirectStreamActions(this.activity, 8).invoke();
   }

   public final void onStopCastRequested() {
      this.activity.onStopRequested();
   }

   @Override
   public final Object invoke() {
      int id = this.id;
      Unit unit = Unit.INSTANCE;
      DirectStreamActivity activity;
      switch (id) {
      // Ids 0 and 3 both return a controller built with the activity passed in both argument
      // positions.
      case 0:
         id = DirectStreamActivity.INITIAL_STATE;
         activity = this.activity;
         return new DirectMirrorController(activity, activity);
      case 1:
         id = DirectStreamActivity.INITIAL_STATE;
         activity = this.activity;
         activity.disconnectAll();
         break;
      case 2:
         id = DirectStreamActivity.INITIAL_STATE;
         activity = this.activity;
         activity.connectDialog = null;
         break;
      case 3:
         id = DirectStreamActivity.INITIAL_STATE;
         activity = this.activity;
         return new DirectMirrorController(activity, activity);
      case 4:
         id = DirectStreamActivity.INITIAL_STATE;
         this.activity.onConnectionReset();
         break;
      case 5:
         id = DirectStreamActivity.INITIAL_STATE;
         activity = this.activity;
         BaseCastActivity.openBillIfNeeded(activity);
         break;
      case 6:
         id = DirectStreamActivity.INITIAL_STATE;
         // The secondary Analytics instance is created with argument 2 on first use; cases 6, 7
         // and 8 repeat this check before logging.
         if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
         }

         Analytics analytics = Analytics.secondaryInstance;
         Intrinsics.checkNotNull(analytics);
         analytics.logEvent("HightQualityScr_Stop_Clicked");
         // stopCasting is called before finish.
         this.activity.stopCasting();
         this.activity.finish();
         break;
      case 7:
         id = DirectStreamActivity.INITIAL_STATE;
         if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
         }

         analytics = Analytics.secondaryInstance;
         Intrinsics.checkNotNull(analytics);
         analytics.logEvent("HightQualityScr_ChangeDevice_Clicked");
         activity = this.activity;
         CastDialogFragment dialog = activity.connectDialog;
         // No new dialog is built while the existing one reports ready.
         if (dialog != null && dialog.isDialogReady()) {
            return unit;
         }

         dialog = new CastDialogFragment();
         activity.connectDialog = dialog;
         // Callbacks for the new dialog: id 11 falls to the default branch and requests screen
         // capture on retry, id 1 disconnects everything on timeout, and id 2 clears connectDialog
         // on dismiss.
         dialog.retryJob = new DirectStreamActions(activity, 11);
         dialog.timeoutJob = new DirectStreamActions(activity, 1);
         dialog.dismissJob = new DirectStreamActions(activity, 2);
         dialog.connectDialogJob = new BaseArgs(17);
         // Each bail-out below clears connectDialog, so a later click builds a new dialog. It
         // bails out when the activity is not alive, when the dialog already reports ready, or
         // when the paywall is showing.
         if (!activity.isActivityAlive()) {
            activity.connectDialog = null;
            return unit;
         }

         dialog = activity.connectDialog;
         if (dialog != null && dialog.isDialogReady()) {
            activity.connectDialog = null;
            return unit;
         }

         Dialog paywall = activity.getPaywallDialog();
         if (paywall != null && paywall.isShowing()) {
            activity.connectDialog = null;
            return unit;
         }

         CastDialogFragment shown = activity.connectDialog;
         if (shown != null) {
            // Only after every check passes is the scan dialog shown through the support fragment
            // manager.
            FragmentManager manager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
            shown.showScanDialog(manager, null);
         }
         break;
      case 8:
         id = DirectStreamActivity.INITIAL_STATE;
         if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
         }

         analytics = Analytics.secondaryInstance;
         Intrinsics.checkNotNull(analytics);
         analytics.logEvent("HightQualityScr_Restart_Clicked");
         View loading = ((ActivityDirectStreamBinding)this.activity.getBinding()).loading;
         Intrinsics.checkNotNullExpressionValue(loading, "loading");
         // The loading view shows while casting restarts.
         loading.setVisibility(View.VISIBLE);
         // Casting stops first. Then id 10 is scheduled to call onConnectionReset after 2000 ms,
         // and the loading view stays visible until something hides it.
         this.activity.stopCasting();
         DirectStreamActivity target = this.activity;
         DirectStreamActions reconnect = new DirectStreamActions(target, 10);
         target.runDelayed(2000L, reconnect);
         break;
      case 9:
         id = DirectStreamActivity.INITIAL_STATE;
         // Id 9 hides the loading view again by setting it to GONE.
         loading = ((ActivityDirectStreamBinding)this.activity.getBinding()).loading;
         Intrinsics.checkNotNullExpressionValue(loading, "loading");
         loading.setVisibility(View.GONE);
         break;
      // Id 10 is the delayed step scheduled by the restart case.
      case 10:
         this.activity.onConnectionReset();
         break;
      default:
         id = DirectStreamActivity.INITIAL_STATE;
         activity = this.activity;
         // Any other id, including 11 used as the retry callback, asks the projection controller
         // to request screen capture.
         ProjectionController helper = activity.getThreadHelper();
         ProjectionController.Companion.requestScreenCapture(helper);
      }

      return unit;
   }
}
