/*
 * Bottom-sheet sale paywall. onCreateView inflates a frame that holds a ViewStub. onViewCreated
 * then picks one of three sale layouts from the integer stored under uiType, inflates it into the
 * stub and subscribes to the purchase manager's event bus. Loading products, starting a purchase
 * and querying offers or purchases all go through the lazily created PurchaseManager singleton,
 * with callbacks that receive this fragment. Work that depends on the layout (click wiring,
 * countdown, shake animation, error state) branches on which of three binding types paywallBinding
 * holds. onDismiss unsubscribes and notifies the dismiss listener, and a logged purchase is stored
 * as a preference flag before the sheet is dismissed.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.NumberFormat;
import java.util.Currency;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.text.StringsKt;

/**
 * A dialog built with the no-argument constructor has no BillActivity. Methods that need a context
 * then fall back to requireActivity(), and the activity-only steps in showLoadError, shakeView and
 * openUrl are skipped.
 */
public final class PaywallSaleDialog extends BaseDialogFragment {
    /**
     * Set in onCreateView. Every read is null-checked and throws
     * UninitializedPropertyAccessException, so onCreateView must run before any method that
     * touches it.
     */
    public StubBinding binding;
    /**
     * Invoked on each onDismiss, after the event-bus observers are removed and before the
     * superclass handles the dismissal.
     */
    public Function0 dismissListener;
    /**
     * Starts true, and while it is true showLoadError only schedules a delayed callback instead of
     * showing the error state. Only startPurchase clears it, and only when offline.
     */
    public boolean dataLoaded = true;
    /**
     * Set by showLoadError when the error state is shown; shakeView does nothing while it is true.
     */
    public boolean loadFailed;
    /**
     * True from showDialog until onDismiss; isReadyToShow requires it.
     */
    public boolean isShowing;
    public boolean purchased;
    /**
     * Kept to at most one running timer: startCountdown cancels the previous one, and
     * onDestroyView cancels it and clears the field.
     */
    public SaleTimer countDownTimer;
    /**
     * Used as the preference key that selects the layout in onViewCreated. The value
     * "UI_TYPE_SALE_ONBOARDING" also switches the purchase-manager key used by loadSaleProducts
     * and startPurchase.
     */
    public final String uiType;
    public BillActivity activity;
    /**
     * itemId, priceMicros and currencyCode fill the item_id, value and currency parameters of
     * logPurchaseEvent.
     */
    public String itemId = "";
    public long priceMicros;
    public String currencyCode = "";
    public IapConfig iapConfig;
    /**
     * Recorded right after the sale layout is inflated in onViewCreated.
     */
    public long startTimeMillis;
    /**
     * Holds a RowItemBinding, an IapCompactBinding or an IapItemBinding. Each method that depends
     * on the layout checks the runtime type and does nothing for any other value.
     */
    public ViewBinding paywallBinding;
    /**
     * Resolved on the first getValue call, then cast to NetworkChecker before the connectivity
     * checks in loadSaleProducts and startPurchase.
     */
    public final LazyValue2 viewModelLazy = new LazyValue2(new HolderFactory(23));

    /**
     * Leaves activity null and uses "UI_TYPE_SALE_IN_APP" as uiType.
     */
    public PaywallSaleDialog() {
        this.uiType = "UI_TYPE_SALE_IN_APP";
    }

    public PaywallSaleDialog(BillActivity activity, String uiType) {
        this.activity = activity;
        this.uiType = uiType;
    }

    /**
     * Formats one twelfth of a micros price with no fraction digits, using the default locale's
     * currency pattern. For example, 120,000,000 micros gives 120,000,000 / 12 = 10,000,000, then
     * / 1,000,000 = 10, which is formatted as a whole amount. The division is done in float.
     * Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
     * currency code.
     */
    public static String formatPrice(String code, long micros) {
        Intrinsics.checkNotNullParameter(code, "currencyCode");
        NumberFormat fmt = NumberFormat.getCurrencyInstance();
        fmt.setMaximumFractionDigits(0);
        fmt.setCurrency(Currency.getInstance(code));
        double amount = (micros / 12.0F) / 1E6F;
        String result = fmt.format(Float.valueOf((float) amount));
        Intrinsics.checkNotNullExpressionValue(result, "format(...)");
        return result;
    }

    public final String getPeriodLabel(String period) {
        if (period != null) {
            // The switch on hashCode, confirmed by equals, matches exactly "month", "week" or
            // "year". Any other string, including one whose hash collides, falls through to the
            // empty string, as null does.
            switch (period.hashCode()) {
                case 104080000:
                    if (period.equals("month")) {
                        // Prefers the stored activity; requireActivity() throws
                        // IllegalStateException when the fragment is not attached.
                        Context ctx = this.activity;
                        if (ctx == null) ctx = this.requireActivity();
                        String label = ctx.getString(R.string.month);
                        Intrinsics.checkNotNull(label);
                        return label;
                    }
                    break;
                case 3645428:
                    if (period.equals("week")) {
                        Context ctx = this.activity;
                        if (ctx == null) ctx = this.requireActivity();
                        String label = ctx.getString(R.string.week);
                        Intrinsics.checkNotNull(label);
                        return label;
                    }
                    break;
                case 3704893:
                    if (period.equals("year")) {
                        Context ctx = this.activity;
                        if (ctx == null) ctx = this.requireActivity();
                        String label = ctx.getString(R.string.year);
                        Intrinsics.checkNotNull(label);
                        return label;
                    }
                    break;
            }
        }
        return "";
    }

    @Override
    public final Dialog onCreateDialog() {
        BillActivity ctx = this.activity;
        Context context = this.requireContext();
        int theme = this.getTheme();
        BottomSheetDialog dialog = new BottomSheetDialog(context, theme);
        // Tapping outside cancels the sheet only when an activity is present and its canShowAds
        // returns true; otherwise outside taps are ignored.
        if (ctx == null || !ctx.canShowAds()) {
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent. The same frame is returned as the fragment's view and passed
        // to StubBinding twice.
        View root = inflater.inflate(R.layout.fragment_botton_sheet_sale, (ViewGroup) null, false);
        FrameLayout rootLayout = (FrameLayout) root;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(root, R.id.viewStub);
        // The stub is required, and without it a NullPointerException naming the missing resource
        // id is thrown here.
        if (viewStub == null) {
            String missingId = root.getResources().getResourceName(R.id.viewStub);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        this.binding = new StubBinding(rootLayout, rootLayout, viewStub);
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        return rootLayout;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        SharedPreferences prefs = PrefsStore.sharedPreferences;
        // The stored integer chooses the layout. 1 gives fragment_bottom_sheet_chrismas_paywall
        // with binder mode 0, 2 gives the new-year layout with mode 1, and 3 gives the offer
        // layout with mode 2. Any other value inflates nothing, so paywallBinding stays as it was.
        int uiMode = PrefsStore.getInt(this.uiType);
        if (uiMode != 1) {
            if (uiMode == 2) {
                // The shared Analytics instance is created with argument 2 on first use and reused
                // afterwards.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics helper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(helper);
                helper.logEvent("Paywall_NY_Show");
                StubBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewStub) binding.viewStub).setLayoutResource(R.layout.fragment_bottom_sheet_new_year_paywall);
                StubBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewStub) binding2.viewStub).setOnInflateListener(new IapLayoutBinder(this, 1));
                StubBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewStub) binding3.viewStub).inflate();
            } else if (uiMode == 3) {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics helper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(helper);
                helper.logEvent("Paywall_Sale_63_Show");
                StubBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewStub) binding.viewStub).setLayoutResource(R.layout.fragment_bottom_sheet_offer_63);
                StubBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewStub) binding2.viewStub).setOnInflateListener(new IapLayoutBinder(this, 2));
                StubBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewStub) binding3.viewStub).inflate();
            }
        } else {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = new Analytics(2);
            }
            Analytics helper = Analytics.secondaryInstance;
            Intrinsics.checkNotNull(helper);
            helper.logEvent("Paywall_Noel_Show");
            StubBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ViewStub) binding.viewStub).setLayoutResource(R.layout.fragment_bottom_sheet_chrismas_paywall);
            StubBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ViewStub) binding2.viewStub).setOnInflateListener(new IapLayoutBinder(this, 0));
            StubBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ViewStub) binding3.viewStub).inflate();
        }

        this.startTimeMillis = System.currentTimeMillis();
        // PurchaseManager is a lazily created static singleton, and every method here repeats this
        // create-if-null step before using it.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        PurchaseManager mgr = PurchaseManager.instance;
        Intrinsics.checkNotNull(mgr);
        LiveData eventBus = mgr.eventBus;
        PaywallCallback2 callback = new PaywallCallback2(this, 8);
        LiveDataObserver adapt = new LiveDataObserver(callback, 2);
        // The fragment is the lifecycle owner, so onDismiss can remove this observer with
        // removeObservers(this).
        eventBus.observe(this, adapt);
    }

    @Override
    public final void onDestroyView() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // Stops the SaleTimer that holds the countdown text views, so it no longer ticks after
            // the view goes away.
            timer.cancel();
        }
        this.countDownTimer = null;
        PaywallSaleDialog fragment = this;
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CleanupCoroutine coro = new CleanupCoroutine(this, null, 7);
        // CleanupCoroutine runs on the main dispatcher inside the fragment's lifecycle scope,
        // which cancels it if the fragment itself is destroyed. It is launched before
        // super.onDestroyView().
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, coro);
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        PurchaseManager mgr = PurchaseManager.instance;
        Intrinsics.checkNotNull(mgr);
        LiveData eventBus = mgr.eventBus;
        PaywallSaleDialog fragment = this;
        // Removes every event-bus observer registered with this fragment as owner, so purchase
        // events no longer reach a dismissed sheet.
        eventBus.removeObservers(fragment);
        this.isShowing = false;
        Function0 listener = this.dismissListener;
        if (listener != null) {
            listener.invoke();
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Shows a short toast (duration 0 is Toast.LENGTH_SHORT), stores PREFS_PURCHASED as true, sets
     * purchased and then dismisses. logPurchaseEvent ends by calling this method.
     */
    public final void onPurchaseSuccess() {
        Context ctx = this.activity;
        if (ctx == null) ctx = this.requireActivity();
        Toast.makeText(ctx, ctx.getString(R.string.item_purchased), 0).show();
        PrefsStore.putBoolean("PREFS_PURCHASED", true);
        this.purchased = true;
        this.dismissDialog();
    }

    public final void shakeView(ViewGroup viewGroup) {
        BillActivity ctx = this.activity;
        // Shakes only when an activity is present and alive, the target view is VISIBLE and no
        // load error has been shown.
        if (ctx != null && ctx.isActivityAlive() && viewGroup.getVisibility() == View.VISIBLE && !this.loadFailed) {
            // Clears any running animation first, so repeated onResume calls do not stack shakes.
            viewGroup.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.shake_continue);
            PaywallSaleDialog fragment = this;
            viewGroup.startAnimation(anim);
            // The listener is attached after the animation starts and receives the activity, the
            // view, this fragment and the animation.
            anim.setAnimationListener(new AnimationCallback2(ctx, viewGroup, fragment, anim, 1));
        }
    }

    public final void queryOffer(String itemId) {
        // Null or empty ids are ignored. Otherwise the subscription check runs with false as its
        // flag and reports to a CastActionLambda that holds this fragment and the id.
        if (itemId != null && itemId.length() != 0) {
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = new PurchaseManager();
            }
            PurchaseManager mgr = PurchaseManager.instance;
            Intrinsics.checkNotNull(mgr);
            PaywallSaleDialog fragment = this;
            CastActionLambda cb = new CastActionLambda(5, fragment, itemId);
            mgr.checkSubscription(itemId, false, cb);
        }
    }

    public final void showLoadError(boolean networkError) {
        // The branch depends on dataLoaded. While it is true, only a LambdaAction is scheduled 500
        // ms later. Once it is false, a toast appears and the error state is shown. networkError
        // true picks the load_failed text and false picks no_internet; for example, startPurchase
        // offline clears dataLoaded and passes false, which gives no_internet.
        boolean showToast = this.dataLoaded;
        BillActivity ctx = this.activity;
        if (!showToast) {
            if (ctx != null) {
                String msg = networkError ? ctx.getString(R.string.load_failed) : ctx.getString(R.string.no_internet);
                ctx.showToast(msg);
            }
            if (this.paywallBinding != null) {
                // Setting loadFailed also stops later shakes.
                loadFailed = true;
                ViewBinding pb = this.paywallBinding;
                // Each binding variant gets the same treatment: its shaking container is hidden,
                // the loading animation is removed, and the title is shown fully opaque and
                // enabled.
                if (pb instanceof RowItemBinding) {
                    RowItemBinding binding = (RowItemBinding) pb;
                    View titleView = binding.title;
                    ViewUtils.hide(binding.container);
                    binding.animation.setVisibility(View.GONE);
                    ViewUtils.show(titleView);
                    titleView.setAlpha(1.0F);
                    titleView.setEnabled(true);
                } else if (pb instanceof IapCompactBinding) {
                    IapCompactBinding binding = (IapCompactBinding) pb;
                    View titleView = binding.title;
                    ViewUtils.hide(binding.header);
                    binding.animation.setVisibility(View.GONE);
                    ViewUtils.show(titleView);
                    titleView.setAlpha(1.0F);
                    titleView.setEnabled(true);
                } else if (pb instanceof IapItemBinding) {
                    IapItemBinding binding = (IapItemBinding) pb;
                    View titleView = binding.titleView;
                    ViewUtils.hide(binding.contentFrame);
                    binding.animationView.setVisibility(View.GONE);
                    ViewUtils.show(titleView);
                    titleView.setAlpha(1.0F);
                    titleView.setEnabled(true);
                }
            }
        } else if (ctx != null) {
            // The context is only used to post the delayed callback, so with no activity nothing
            // happens.
            LambdaAction cb = new LambdaAction(5, this);
            ctx.runDelayed(500L, cb);
        }
    }

    public final void loadSaleProducts() {
        FragmentActivity act = this.activity;
        if (act == null) act = this.requireActivity();
        NetworkChecker checker = (NetworkChecker) viewModelLazy.getValue();
        // getClass() throws NullPointerException if the lazy value is null. isConnected itself is
        // called statically.
        checker.getClass();
        if (NetworkChecker.isConnected(act)) {
            if (paywallBinding != null) {
                ViewBinding pb = this.paywallBinding;
                // The loading animation is shown for whichever variant is bound before the
                // purchase manager starts.
                if (pb instanceof RowItemBinding) {
                    ((RowItemBinding) pb).animation.setVisibility(View.VISIBLE);
                } else if (pb instanceof IapCompactBinding) {
                    ((IapCompactBinding) pb).animation.setVisibility(View.VISIBLE);
                } else if (pb instanceof IapItemBinding) {
                    ((IapItemBinding) pb).animationView.setVisibility(View.VISIBLE);
                }
            }
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = new PurchaseManager();
            }
            PurchaseManager mgr = PurchaseManager.instance;
            Intrinsics.checkNotNull(mgr);
            Application app = act.getApplication();
            Intrinsics.checkNotNullExpressionValue(app, "getApplication(...)");
            // Onboarding sales use "PREFS_PAYWALL_SALE_OB" and every other uiType uses
            // "PREFS_PAYWALL_SALE_IN_AP"; startPurchase uses the same rule.
            String prefKey = Intrinsics.areEqual(this.uiType, "UI_TYPE_SALE_ONBOARDING") ? "PREFS_PAYWALL_SALE_OB" : "PREFS_PAYWALL_SALE_IN_AP";
            InitCallback callback = new InitCallback(act, this, 0);
            // Passes this.activity, which may be null, while the Application comes from the
            // fallback activity. InitCallback mode 0 separates this load from startPurchase's mode
            // 1.
            mgr.initialize(app, this.activity, prefKey, null, callback);
        } else {
            // dataLoaded is not cleared here, so with its default of true this only schedules the
            // delayed callback in showLoadError.
            this.showLoadError(true);
        }
    }

    public final void loadPurchaseInfo(String itemId) {
        // Empty ids return at once, and a null id throws on length().
        if (itemId.length() == 0) return;
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        PurchaseManager mgr = PurchaseManager.instance;
        Intrinsics.checkNotNull(mgr);
        PaywallActionDispatcher cb = new PaywallActionDispatcher(4, itemId, this);
        // Queries in-app purchases with false as the flag; the PaywallActionDispatcher receives
        // the id and this fragment.
        mgr.queryInApp(false, cb);
    }

    /**
     * Follows the same connectivity check and manager initialization as loadSaleProducts, but with
     * InitCallback mode 1 and without showing the loading animation.
     */
    public final void startPurchase() {
        FragmentActivity act = this.activity;
        if (act == null) act = this.requireActivity();
        NetworkChecker checker = (NetworkChecker) viewModelLazy.getValue();
        checker.getClass();
        if (NetworkChecker.isConnected(act)) {
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = new PurchaseManager();
            }
            PurchaseManager mgr = PurchaseManager.instance;
            Intrinsics.checkNotNull(mgr);
            Application app = act.getApplication();
            Intrinsics.checkNotNullExpressionValue(app, "getApplication(...)");
            String prefKey = Intrinsics.areEqual(this.uiType, "UI_TYPE_SALE_ONBOARDING") ? "PREFS_PAYWALL_SALE_OB" : "PREFS_PAYWALL_SALE_IN_AP";
            InitCallback callback = new InitCallback(act, this, 1);
            mgr.initialize(app, this.activity, prefKey, null, callback);
        } else {
            // Clearing dataLoaded first makes showLoadError show the toast and the error state at
            // once, rather than scheduling its delayed callback.
            this.dataLoaded = false;
            this.showLoadError(false);
        }
    }

    /**
     * Wires clicks for whichever variant is bound; it does nothing until paywallBinding is set.
     * Each variant gives its own PaywallCallback2 mode numbers to its container, icon, title and
     * two text views.
     */
    public final void bindPaywallClicks() {
        if (this.paywallBinding != null) {
            ViewBinding pb = this.paywallBinding;
            if (pb instanceof RowItemBinding) {
                RowItemBinding b = (RowItemBinding) pb;
                View headerContainer = b.container;
                PaywallCallback2 callback = new PaywallCallback2(this, 12);
                ViewUtils.setClickAction(headerContainer, callback);
                PaywallCallback2 b1 = new PaywallCallback2(this, 4);
                ViewUtils.setClickAction(b.icon, b1);
                StubBinding rootBinding = this.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The root frame's click action is a NavigationAction whose number differs by
                // variant (12, 13 or 11), and it needs binding from onCreateView.
                FrameLayout backgroundView = (FrameLayout) rootBinding.content;
                Intrinsics.checkNotNullExpressionValue(backgroundView, "background");
                NavigationAction action = new NavigationAction(12);
                ViewUtils.setClickAction(backgroundView, action);
                PaywallCallback2 callback2 = new PaywallCallback2(this, 5);
                ViewUtils.setClickAction(b.title, callback2);
                PaywallCallback2 callback3 = new PaywallCallback2(this, 6);
                ViewUtils.setClickAction(b.header, callback3);
                PaywallCallback2 callback4 = new PaywallCallback2(this, 7);
                ViewUtils.setClickAction(b.caption, callback4);
            } else if (pb instanceof IapCompactBinding) {
                IapCompactBinding b2 = (IapCompactBinding) pb;
                View headerContainer = b2.header;
                PaywallCallback2 callback = new PaywallCallback2(this, 9);
                ViewUtils.setClickAction(headerContainer, callback);
                PaywallCallback2 callback5 = new PaywallCallback2(this, 10);
                ViewUtils.setClickAction(b2.icon, callback5);
                StubBinding rootBinding = this.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout backgroundView = (FrameLayout) rootBinding.content;
                Intrinsics.checkNotNullExpressionValue(backgroundView, "background");
                NavigationAction action = new NavigationAction(13);
                ViewUtils.setClickAction(backgroundView, action);
                PaywallCallback2 callback6 = new PaywallCallback2(this, 11);
                ViewUtils.setClickAction(b2.title, callback6);
                PaywallCallback2 callback7 = new PaywallCallback2(this, 13);
                ViewUtils.setClickAction(b2.descriptionView, callback7);
                PaywallCallback2 callback8 = new PaywallCallback2(this, 14);
                ViewUtils.setClickAction(b2.timeView, callback8);
            } else if (pb instanceof IapItemBinding) {
                IapItemBinding b3 = (IapItemBinding) pb;
                View contentFrame = b3.contentFrame;
                PaywallCallback2 callback = new PaywallCallback2(this, 15);
                ViewUtils.setClickAction(contentFrame, callback);
                PaywallCallback2 callback9 = new PaywallCallback2(this, 0);
                ViewUtils.setClickAction(b3.imageView, callback9);
                StubBinding rootBinding = this.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout backgroundView = (FrameLayout) rootBinding.content;
                Intrinsics.checkNotNullExpressionValue(backgroundView, "background");
                NavigationAction action = new NavigationAction(11);
                ViewUtils.setClickAction(backgroundView, action);
                PaywallCallback2 callback10 = new PaywallCallback2(this, 1);
                ViewUtils.setClickAction(b3.titleView, callback10);
                PaywallCallback2 callback11 = new PaywallCallback2(this, 2);
                ViewUtils.setClickAction(b3.descriptionView, callback11);
                PaywallCallback2 callback12 = new PaywallCallback2(this, 3);
                ViewUtils.setClickAction(b3.timeView, callback12);
            }
        }
    }

    public final void bindCountdown() {
        PaywallSaleDialog fragment = this;
        if (fragment.paywallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paywallBinding");
            throw null;
        }
        // A RowItemBinding or IapCompactBinding starts the countdown. An IapItemBinding, or any
        // other type, returns without a timer.
        if (!(fragment.paywallBinding instanceof RowItemBinding)) {
            if (fragment.paywallBinding instanceof IapCompactBinding) {
                if (fragment.paywallBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paywallBinding");
                    throw null;
                }
                IapCompactBinding b = (IapCompactBinding) fragment.paywallBinding;
                AppCompatTextView txtMinute = b.minuteView;
                Intrinsics.checkNotNullExpressionValue(txtMinute, "txtMinute");
                AppCompatTextView txtSecond = b.secondView;
                Intrinsics.checkNotNullExpressionValue(txtSecond, "txtSecond");
                AppCompatTextView txtMiniSecond = b.miniSecondView;
                Intrinsics.checkNotNullExpressionValue(txtMiniSecond, "txtMiniSecond");
                fragment.startCountdown(txtMinute, txtSecond, txtMiniSecond);
                return;
            }
            return;
        }
        if (fragment.paywallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paywallBinding");
            throw null;
        }
        RowItemBinding b = (RowItemBinding) fragment.paywallBinding;
        // In this variant the hint, message and footer views act as the minute, second and
        // sub-second fields.
        AppCompatTextView txtMinute = b.hint;
        Intrinsics.checkNotNullExpressionValue(txtMinute, "txtMinute");
        AppCompatTextView txtSecond = b.message;
        Intrinsics.checkNotNullExpressionValue(txtSecond, "txtSecond");
        AppCompatTextView txtMiniSecond = b.footer;
        Intrinsics.checkNotNullExpressionValue(txtMiniSecond, "txtMiniSecond");
        fragment.startCountdown(txtMinute, txtSecond, txtMiniSecond);
    }

    public final void startCountdown(AppCompatTextView txtMinute, AppCompatTextView txtSecond, AppCompatTextView txtMiniSecond) {
        SaleTimer timer;
        // Cancels any running timer before replacing it, so two timers never write into the same
        // views.
        if (this.countDownTimer != null) {
            CountDownTimer previous = this.countDownTimer;
            Intrinsics.checkNotNull(previous);
            previous.cancel();
        }
        PaywallSaleDialog fragment = this;
        timer = new SaleTimer(txtMinute, txtSecond, txtMiniSecond, fragment);
        timer.start();
        this.countDownTimer = timer;
    }

    // Adds this dialog through a transaction that allows state loss; an illegal state is ignored.
    public final void showDialog(FragmentManager manager, String tag) {
        // Set before the commit and left true even if the commit throws; only onDismiss clears it.
        this.isShowing = true;
        try {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    public final void logPurchaseEvent(String sku, String source) {
        // Builds the event name from "IAP_" plus the sku, with every "cast9" and "test" removed.
        // For example, sku "cast9_weekly_test" gives "IAP_cast9_weekly_test", then
        // "IAP__weekly_test", then "IAP__weekly_".
        String eventName = StringsKt.replace(StringsKt.replace("IAP_" + sku, "cast9", "", false), "test", "", false);
        // Names longer than 36 characters also lose every underscore; shorter names keep them.
        if (eventName.length() > 36) {
            eventName = StringsKt.replace(eventName, "_", "", false);
        }
        Bundle bundle = new Bundle();
        // Micros are converted to currency units, for example 4,990,000 micros becomes 4.99.
        bundle.putDouble("value", (double) this.priceMicros / 1E6);
        bundle.putString("currency", this.currencyCode);
        bundle.putString("item_id", this.itemId);
        bundle.putString("device_connected", "No Device");
        BaseCastActivity activity = this.activity;
        // device_connected stays "No Device" unless an activity is present and canShowAds returns
        // true, in which case the connected device's name replaces it.
        if (activity != null && activity.canShowAds()) {
            bundle.putString("device_connected", DeviceUtils.getDeviceName(activity.getConnectedDevice(), false));
        }
        // PurchaseUI records the integer stored under UI_TYPE_LIMITED, whatever this dialog's own
        // uiType is.
        bundle.putString("PurchaseUI", String.valueOf(PrefsStore.getInt("UI_TYPE_LIMITED")));
        bundle.putString("Purchase_Position", "Limited");
        {
            // Each analytics event is skipped when the shared holder has no FirebaseAnalytics
            // value. The same bundle is logged under the derived name and then under a fixed
            // aggregate name.
            FirebaseAnalytics analytics = (FirebaseAnalytics) AppHelpers.getInstance().value;
            if (analytics != null) {
                analytics.logEvent(eventName, bundle);
            }
        }
        {
            FirebaseAnalytics analytics = (FirebaseAnalytics) AppHelpers.getInstance().value;
            if (analytics != null) {
                analytics.logEvent("IAP_Purchased_CastDuo", bundle);
            }
        }

        // Picks the period event by the first case-sensitive match, checking "week", then "year",
        // then "month". A sku that contains none of them is logged as lifetime.
        if (StringsKt.contains(sku, "week", false)) {
            FirebaseAnalytics analytics = (FirebaseAnalytics) AppHelpers.getInstance().value;
            if (analytics != null) {
                analytics.logEvent("IAP_Purchased_CastDuo_Weekly", bundle);
            }
        } else if (StringsKt.contains(sku, "year", false)) {
            FirebaseAnalytics analytics = (FirebaseAnalytics) AppHelpers.getInstance().value;
            if (analytics != null) {
                analytics.logEvent("IAP_Purchased_CastDuo_Yearly", bundle);
            }
        } else if (StringsKt.contains(sku, "month", false)) {
            FirebaseAnalytics analytics = (FirebaseAnalytics) AppHelpers.getInstance().value;
            if (analytics != null) {
                analytics.logEvent("IAP_Purchased_CastDuo_Monthly", bundle);
            }
        } else {
            FirebaseAnalytics analytics = (FirebaseAnalytics) AppHelpers.getInstance().value;
            if (analytics != null) {
                analytics.logEvent("IAP_Purchased_CastDuo_Lifetime", bundle);
            }
        }

        // The parameter event joins source and sku into one string, for example source "home" and
        // sku "year_01" give "Paywall_Sale...home...year_01".
        AppHelpers.getInstance().logEventWithParam("Paywall_Sale_Param", "Paywall_Sale_Purchased", "Paywall_Sale..." + source + "..." + sku);
        // Logging finishes with the same persistence and dismissal as any successful purchase.
        this.onPurchaseSuccess();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the shake on the bound variant's main container each time the fragment resumes;
        // shakeView still applies its own visibility and error checks.
        if (this.paywallBinding != null) {
            ViewBinding pb = this.paywallBinding;
            if (pb instanceof RowItemBinding) {
                ViewGroup viewGroup = ((RowItemBinding) pb).container;
                this.shakeView(viewGroup);
            } else if (pb instanceof IapCompactBinding) {
                ViewGroup viewGroup = ((IapCompactBinding) pb).header;
                this.shakeView(viewGroup);
            } else if (pb instanceof IapItemBinding) {
                ViewGroup viewGroup = ((IapItemBinding) pb).contentFrame;
                this.shakeView(viewGroup);
            }
        }
    }

    /**
     * Returns the singleton's yearlySaleId, creating the manager first if needed.
     */
    public static String getSharedKey() {
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        PurchaseManager mgr = PurchaseManager.instance;
        Intrinsics.checkNotNull(mgr);
        return mgr.yearlySaleId;
    }

    public final boolean isReadyToShow() {
        // Ready only when the fragment is added, visible and marked showing by showDialog.
        if (!this.isAdded() || !this.isVisible() || !this.isShowing) {
            return false;
        }
        return true;
    }

    public final void openUrl(String link) {
        BillActivity act = this.activity;
        if (act != null) {
            try {
                // Opens the link with an ACTION_VIEW intent, and only when some activity can
                // resolve it; otherwise the not_browser toast is shown.
                Intent browseIntent = new Intent("android.intent.action.VIEW");
                browseIntent.setData(Uri.parse(link));
                if (browseIntent.resolveActivity(act.getPackageManager()) != null) {
                    this.startActivity(browseIntent);
                } else {
                    act.showToast(this.getString(R.string.not_browser));
                }
            } catch (Exception ignored) {
                // Any exception while parsing or starting the intent shows the same not_browser
                // toast. Without an activity, nothing happens at all.
                act.showToast(this.getString(R.string.not_browser));
            }
        }
    }

    /**
     * Runs when the sheet is dismissed (BillActivity passes its subscribe-event lambda).
     */
    public final void setListener(Function0 arg) {
        // Replaces any previous listener, and a null argument turns the dismiss notification off.
        this.dismissListener = arg;
    }
}
