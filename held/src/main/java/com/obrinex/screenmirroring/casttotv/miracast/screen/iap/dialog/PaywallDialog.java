/*
 * Shows a special-offer paywall dialog that the back key cannot cancel. It loads one product's
 * price through the shared BillingManager, lets the user buy it, and records the purchase in
 * shared preferences. onCreate binds the views, then either starts billing setup with
 * SkuLoadCallback or, when offline, goes straight to the failed state. Failures pass through
 * showLoadState, which uses loadPending to post one delayed retry (RetryLoad, then
 * queryInAppPurchases) before it shows the failed state. bindPrice switches back to the buy button
 * with a live or cached price, and onResume re-checks purchases so PurchaseQuery can complete a
 * purchase through onPurchaseSuccess.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.dialog;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.LazyKt;

import app.core.Analytics;

import app.core.BaseCastActivity;
import app.core.BaseDialog;
import l7.ButtonTouchListener;

import kotlin.Unit;

import s7.DialogPaywallBinding;

import tb.BillingManager;
import app.core.NetworkUtils;
import app.core.PrefsStore;

import w8.BackgroundClickAction;
import w8.CloseClickAction;
import w8.CtaTouchAction;
import w8.LoadFailTouchAction;
import w8.PurchaseCallback;
import w8.SkuLoadCallback;

import app.core.ViewUtils;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

/**
 * Most methods read binding, so they must run after onCreate has built it.
 */
public final class PaywallDialog extends BaseDialog implements LifecycleObserver {

  /**
   * Host activity, used for toasts, strings, delayed posts, the application object and the alive
   * check before views are touched.
   */
  public final BaseCastActivity activity;
  /**
   * Null until onCreate assigns it; each read below checks it and throws a NullPointerException
   * (via throw null) while it is still unset.
   */
  public DialogPaywallBinding binding;
  /**
   * The NetworkUtils is built through HelperFactory on the first getValue call, in onCreate or in
   * queryInAppPurchases.
   */
  public final Lazy helperLazy = LazyKt.lazy(HelperFactory.INSTANCE);
  /**
   * True from construction until a failure is handled. While it is true, showLoadState posts a
   * retry instead of showing the failed state. Several posted retries collapse into one query,
   * because the first RetryLoad to run clears it.
   */
  public boolean loadPending;

  /**
   * Optional hook that dismiss runs before the dialog closes; when it is null, nothing is called.
   */
  public Function0<Unit> onDismissCallback;

  /**
   * Handles a purchase-check result: the three arguments are cast to Boolean, String and Purchase
   * in that order, so an argument of the wrong type throws ClassCastException.
   */
  public static final class PurchaseQuery extends Lambda
      implements Function3 {
    final PaywallDialog dialog;

    public PurchaseQuery(PaywallDialog paywallDialog) {
      super(3);
      this.dialog = paywallDialog;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
      boolean booleanValue = ((Boolean) obj).booleanValue();
      String str = (String) obj2;
      Purchase purchase = (Purchase) obj3;
      // Only a true flag does anything; a false result leaves the dialog open and unchanged.
      if (booleanValue) {
        PaywallDialog paywallDialog = this.dialog;
        // A null string becomes "None", so the logged analytics value ends in None and not in
        // null.
        if (str == null) {
          str = "None";
        }
        onPurchaseSuccess(paywallDialog, str);
      }
      return Unit.INSTANCE;
    }
  }

  /**
   * Delayed retry posted by showLoadState 500 ms after a failure that happens while loadPending is
   * true.
   */
  public static final class RetryLoad extends Lambda
      implements Function0 {
    final PaywallDialog dialog;

    public RetryLoad(PaywallDialog paywallDialog) {
      super(0);
      this.dialog = paywallDialog;
    }

    @Override
    public Object invoke() {
      PaywallDialog paywallDialog = this.dialog;
      // Skips the retry when the activity is gone or when loadPending has already been cleared,
      // for example by an earlier RetryLoad run.
      if (paywallDialog.activity.isAlive() && paywallDialog.loadPending) {
        // Cleared before querying, so a second failure inside queryInAppPurchases shows the failed
        // state instead of posting another retry.
        paywallDialog.loadPending = false;
        queryInAppPurchases(paywallDialog);
      }
      return Unit.INSTANCE;
    }
  }

  public PaywallDialog(BaseCastActivity baseActivity) {
    super(baseActivity);
    this.activity = baseActivity;
    // Starts pending, so the first failure gets one retry.
    this.loadPending = true;
  }

  /**
   * Switches the dialog from the failed state to the buy state, then fills tvPrice from live SKU
   * details (and caches that price) or from the cached value.
   */
  public static final void bindPrice(PaywallDialog paywallDialog) {
    String str;
    DialogPaywallBinding dialogPaywallBinding = paywallDialog.binding;
    if (dialogPaywallBinding == null) {
      throw null;
    }
    AppCompatTextView appCompatTextView = dialogPaywallBinding.layoutLoadFailIap;
    ViewUtils.hide(appCompatTextView);
    DialogPaywallBinding dialogPaywallBinding2 = paywallDialog.binding;
    if (dialogPaywallBinding2 == null) {
      throw null;
    }
    AppCompatTextView root = dialogPaywallBinding2.layoutLoadFailIap;
    // Zero alpha plus disabling hides the failure view fully, and a disabled view's touch listener
    // is not called, so its retry action cannot fire.
    root.setAlpha(0.0f);
    DialogPaywallBinding dialogPaywallBinding3 = paywallDialog.binding;
    if (dialogPaywallBinding3 == null) {
      throw null;
    }
    View loadFailView = dialogPaywallBinding3.layoutLoadFailIap;
    loadFailView.setEnabled(false);
    DialogPaywallBinding dialogPaywallBinding4 = paywallDialog.binding;
    if (dialogPaywallBinding4 == null) {
      throw null;
    }
    ConstraintLayout constraintLayout = dialogPaywallBinding4.btnCta;
    // 0 is View.VISIBLE, so the buy button is shown.
    constraintLayout.setVisibility(0);
    // Captured here; the price is written to this same binding at the end.
    DialogPaywallBinding dialogPaywallBinding5 = paywallDialog.binding;
    if (dialogPaywallBinding5 == null) {
      throw null;
    }
    String specialOfferSku = paywallDialog.getSpecialOfferSku();
    // Creates the shared BillingManager on first use; the same check repeats wherever the instance
    // is read.
    if (BillingManager.instance == null) {
      BillingManager.instance = new BillingManager();
    }
    BillingManager billingManager = BillingManager.instance;
    Intrinsics.checkNotNull(billingManager);
    SkuDetails skuDetails = billingManager.getSkuDetails(specialOfferSku);
    if (skuDetails != null) {
      String optString = skuDetails.b.optString("price");
      Intrinsics.checkNotNullExpressionValue(optString, "skuDetails.price");
      if (optString.length() == 0) {
        optString = "";
      }
      SharedPreferences sharedPreferences = PrefsStore.sharedPreferences;
      Intrinsics.checkNotNull(sharedPreferences);
      SharedPreferences.Editor edit = sharedPreferences.edit();
      Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences!!.edit()");
      // Each live price overwrites the cache, so the fallback below shows the latest price seen,
      // even after a restart.
      edit.putString("PREFS_PRICE_SPECIAL_OFFER", optString).apply();
      str = optString;
    } else {
      // Fall back to the last stored price when the details are not loaded
      SharedPreferences sharedPreferences2 = PrefsStore.sharedPreferences;
      Intrinsics.checkNotNull(sharedPreferences2);
      String string = sharedPreferences2.getString("PREFS_PRICE_SPECIAL_OFFER", "");
      if (string == null) {
        string = "";
      }
      // An empty cache means no usable price is known. This reports a failure, which retries once
      // while loadPending is true and otherwise shows the failed state.
      if (string.length() == 0) {
        paywallDialog.showLoadState(true);
      }
      str = string;
    }
    // An empty price is still written, which leaves tvPrice blank while the failed state shows.
    dialogPaywallBinding5.tvPrice.setText(str);
  }

  /**
   * Retry path: checks connectivity again and restarts billing setup with "inapp" and no activity,
   * reporting to PurchaseCallback.
   */
  public static final void queryInAppPurchases(PaywallDialog paywallDialog) {
    NetworkUtils networkUtils = (NetworkUtils) paywallDialog.helperLazy.getValue();
    networkUtils.getClass();
    BaseCastActivity baseActivity = paywallDialog.activity;
    if (NetworkUtils.isConnected(baseActivity)) {
      if (BillingManager.instance == null) {
        BillingManager.instance = new BillingManager();
      }
      BillingManager billingManager = BillingManager.instance;
      Intrinsics.checkNotNull(billingManager);
      Application application = baseActivity.getApplication();
      Intrinsics.checkNotNullExpressionValue(application, "activity.getApplication()");
      billingManager.setupBilling(application, null, "inapp", new PurchaseCallback(paywallDialog));
      return;
    }
    // Still offline. When called from RetryLoad, loadPending is already false, so this shows the
    // failed state with the load_failed toast.
    paywallDialog.showLoadState(true);
  }

  /**
   * Finishes a purchase: logs the given string to analytics, shows a toast, persists
   * PREFS_PURCHASED as true, then closes through dismiss so onDismissCallback runs too.
   */
  public static final void onPurchaseSuccess(PaywallDialog paywallDialog, String str) {
    paywallDialog.getClass();
    if (Analytics.instance == null) {
      Analytics.instance = new Analytics(2);
    }
    Analytics analyticsTracker = Analytics.instance;
    Intrinsics.checkNotNull(analyticsTracker);
    // The string is appended to the event value; for example, "None" gives
    // PaywallSpecialGift...Lifetime...None.
    analyticsTracker.logEventWithParam("PaywallSpecialGift_Pack_Param", "PaywallSpecialGift_Purchase", "PaywallSpecialGift...Lifetime...".concat(str));
    BaseCastActivity baseActivity = paywallDialog.activity;
    baseActivity.showToast(baseActivity.getString(R.string.item_purchased));
    SharedPreferences sharedPreferences = PrefsStore.sharedPreferences;
    Intrinsics.checkNotNull(sharedPreferences);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences!!.edit()");
    // apply writes to disk in the background, but readers of these preferences see the new value
    // at once.
    edit.putBoolean("PREFS_PURCHASED", true).apply();
    paywallDialog.dismiss();
  }

  @Override // android.app.Dialog, android.content.DialogInterface
  public final void dismiss() {
    // Runs before super.dismiss, so the callback still sees the dialog as showing.
    Function0<Unit> callback = this.onDismissCallback;
    if (callback != null) {
      callback.invoke();
    }
    super.dismiss();
  }

  /**
   * Reads the special-offer SKU held by the shared BillingManager, creating that manager first if
   * needed.
   */
  public final String getSpecialOfferSku() {
    if (BillingManager.instance == null) {
      BillingManager.instance = new BillingManager();
    }
    BillingManager billingManager = BillingManager.instance;
    Intrinsics.checkNotNull(billingManager);
    return billingManager.specialOfferSku;
  }

  /**
   * z picks the toast: true gives load_failed and false gives no_internet. While loadPending is
   * true, neither shows; a RetryLoad is posted instead.
   */
  public final void showLoadState(boolean z) {
    if (!this.loadPending) {
      if (z) {
        BaseCastActivity baseActivity = this.activity;
        baseActivity.showToast(baseActivity.getString(R.string.load_failed));
      } else {
        BaseCastActivity baseActivity2 = this.activity;
        baseActivity2.showToast(baseActivity2.getString(R.string.no_internet));
      }
      // Failed state: hides the buy button and shows the failure view fully opaque and enabled, so
      // its touch action can retry.
      DialogPaywallBinding dialogPaywallBinding = this.binding;
      if (dialogPaywallBinding == null) {
        throw null;
      }
      ConstraintLayout constraintLayout = dialogPaywallBinding.btnCta;
      ViewUtils.hide(constraintLayout);
      DialogPaywallBinding dialogPaywallBinding2 = this.binding;
      if (dialogPaywallBinding2 == null) {
        throw null;
      }
      AppCompatTextView appCompatTextView = dialogPaywallBinding2.layoutLoadFailIap;
      ViewUtils.show(appCompatTextView);
      DialogPaywallBinding dialogPaywallBinding3 = this.binding;
      if (dialogPaywallBinding3 == null) {
        throw null;
      }
      AppCompatTextView root = dialogPaywallBinding3.layoutLoadFailIap;
      root.setAlpha(1.0f);
      DialogPaywallBinding dialogPaywallBinding4 = this.binding;
      if (dialogPaywallBinding4 == null) {
        throw null;
      }
      AppCompatTextView loadFailView = dialogPaywallBinding4.layoutLoadFailIap;
      loadFailView.setEnabled(true);
      return;
    }
    // First failure: retry the purchase query once after a short delay
    this.activity.runDelayed(500L, new RetryLoad(this));
  }

  // Re-checks owned purchases whenever the app comes back to the foreground
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public final void onResume() {
    // Acts only while the dialog is visible, so resumes after dismissal trigger no purchase check.
    if (isShowing()) {
      if (BillingManager.instance == null) {
        BillingManager.instance = new BillingManager();
      }
      BillingManager billingManager = BillingManager.instance;
      Intrinsics.checkNotNull(billingManager);
      // PurchaseQuery turns a true result into onPurchaseSuccess for this dialog.
      billingManager.queryPurchases(new PurchaseQuery(this));
    }
  }

  @Override // android.app.Dialog
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The back key and outside taps do not cancel this dialog.
    setCancelable(false);
    BaseCastActivity baseActivity = this.activity;
    View inflate = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_special_offer, null, false);
    ConstraintLayout rootLayout = (ConstraintLayout) inflate;
    // i holds the ID being looked up, so a failed lookup reports that ID's resource name in the
    // exception at the end.
    int i = R.id.btnCta;
    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.appcompat.app.z_2.q(R.id.btnCta, inflate);
    if (constraintLayout != null) {
      i = R.id.close;
      AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.appcompat.app.z_2.q(R.id.close, inflate);
      if (appCompatImageView != null) {
        i = R.id.dialog;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.appcompat.app.z_2.q(R.id.dialog, inflate);
        if (constraintLayout2 != null) {
          i = R.id.guideline;
          Guideline guideline = (Guideline) androidx.appcompat.app.z_2.q(R.id.guideline, inflate);
          if (guideline != null) {
            i = R.id.img;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.appcompat.app.z_2.q(R.id.img, inflate);
            if (appCompatImageView2 != null) {
              i = R.id.imgGift;
              AppCompatImageView appCompatImageView3 = (AppCompatImageView) androidx.appcompat.app.z_2.q(R.id.imgGift, inflate);
              if (appCompatImageView3 != null) {
                i = R.id.layoutLoadFailIap;
                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.appcompat.app.z_2.q(R.id.layoutLoadFailIap, inflate);
                if (appCompatTextView != null) {
                  i = R.id.tvPrice;
                  AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.appcompat.app.z_2.q(R.id.tvPrice, inflate);
                  if (appCompatTextView2 != null) {
                    i = R.id.tvTittle;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.appcompat.app.z_2.q(R.id.tvTittle, inflate);
                    if (appCompatTextView3 != null) {
                      DialogPaywallBinding dialogPaywallBinding = new DialogPaywallBinding(rootLayout, rootLayout, constraintLayout, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2);
                      this.binding = dialogPaywallBinding;
                      // The background image is set only while the activity is alive.
                      if (baseActivity.isAlive()) {
                        AppCompatImageView appCompatImageView4 = dialogPaywallBinding.img;
                        ViewUtils.setImageResource(appCompatImageView4, (int) R.drawable.img_bg_dialog);
                      }
                      DialogPaywallBinding dialogPaywallBinding2 = this.binding;
                      if (dialogPaywallBinding2 == null) {
                        throw null;
                      }
                      ConstraintLayout constraintLayout3 = dialogPaywallBinding2.root;
                      setContentView(constraintLayout3);
                      NetworkUtils networkUtils = (NetworkUtils) this.helperLazy.getValue();
                      networkUtils.getClass();
                      // Online: the first load passes the activity and a key string to
                      // setupBilling and reports through SkuLoadCallback. Offline: loadPending is
                      // cleared first, so showLoadState skips the retry and shows the no_internet
                      // failure at once.
                      if (NetworkUtils.isConnected(baseActivity)) {
                        if (BillingManager.instance == null) {
                          BillingManager.instance = new BillingManager();
                        }
                        BillingManager billingManager = BillingManager.instance;
                        Intrinsics.checkNotNull(billingManager);
                        Application application = baseActivity.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "activity.getApplication()");
                        billingManager.setupBilling(application, baseActivity, "PREFS_PAYWALL_DIALOG_SPECIAL_OFFER", new SkuLoadCallback(this));
                      } else {
                        this.loadPending = false;
                        showLoadState(false);
                      }
                      DialogPaywallBinding dialogPaywallBinding3 = this.binding;
                      if (dialogPaywallBinding3 == null) {
                        throw null;
                      }
                      ConstraintLayout constraintLayout4 = dialogPaywallBinding3.btnCta;
                      Intrinsics.checkNotNullExpressionValue(constraintLayout4, "binding.btnCta");
                      CtaTouchAction ctaTouchAction = new CtaTouchAction(this);
                      // Touches on the buy button go through ButtonTouchListener, with
                      // CtaTouchAction as the action.
                      constraintLayout4.setOnTouchListener(new ButtonTouchListener(constraintLayout4, this, ctaTouchAction));
                      DialogPaywallBinding dialogPaywallBinding4 = this.binding;
                      if (dialogPaywallBinding4 == null) {
                        throw null;
                      }
                      AppCompatImageView appCompatImageView5 = dialogPaywallBinding4.close;
                      Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "binding.close");
                      ViewUtils.onClick(appCompatImageView5, new CloseClickAction(this));
                      DialogPaywallBinding dialogPaywallBinding5 = this.binding;
                      if (dialogPaywallBinding5 == null) {
                        throw null;
                      }
                      ConstraintLayout constraintLayout5 = dialogPaywallBinding5.background;
                      Intrinsics.checkNotNullExpressionValue(constraintLayout5, "binding.background");
                      // Background taps go to the shared BackgroundClickAction instance.
                      ViewUtils.onClick(constraintLayout5, BackgroundClickAction.INSTANCE);
                      DialogPaywallBinding dialogPaywallBinding6 = this.binding;
                      if (dialogPaywallBinding6 == null) {
                        throw null;
                      }
                      View loadFailView = dialogPaywallBinding6.layoutLoadFailIap;
                      Intrinsics.checkNotNullExpressionValue(loadFailView, "binding.layoutLoadFailIap");
                      LoadFailTouchAction loadFailTouchAction = new LoadFailTouchAction(this);
                      // The failure view receives touches only while it is enabled, which happens
                      // only in the failed state that showLoadState sets.
                      loadFailView.setOnTouchListener(new ButtonTouchListener(loadFailView, this, loadFailTouchAction));
                      androidx.lifecycle.z_2.k.g.a(this);
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; i then holds that view's ID.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @Override // android.app.Dialog
  public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
    super.setOnShowListener(onShowListener);
    if (Analytics.instance == null) {
      Analytics.instance = new Analytics(2);
    }
    Analytics analyticsTracker = Analytics.instance;
    Intrinsics.checkNotNull(analyticsTracker);
    analyticsTracker.logEvent("PaywallSpecialGift_Show");
  }
}
