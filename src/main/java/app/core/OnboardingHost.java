/*
 * Base fragment that runs a fixed setup sequence. onCreateView asks the subclass for a ViewBinding
 * and keeps it, then onViewCreated calls initViews, initListeners, initData and initObservers in
 * that order. The binding is cleared in onDestroyView, and isReadyToBind checks for that before
 * later UI work. Helpers cover the premium check, opening the billing screen with an analytics
 * event, delayed actions on the lifecycle scope, touch listeners and forwarding events to the
 * hosting BaseCastActivity.
 */
package app.core;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public abstract class OnboardingHost<B extends ViewBinding> extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ViewBinding binding;
    public long lastActionTime = 0L;

    public final LazyValue2 presenterDelegate =
            new LazyValue2(new ExecutorFactory(14));

    public final LazyValue2 cacheDelegate =
            new LazyValue2(new ExecutorFactory(15));

    public final LazyValue2 storeDelegate =
            new LazyValue2(new ExecutorFactory(16));

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initObservers();

    public static boolean isPremiumUser() {
        // Makes sure the shared PurchaseManager instance exists before the static isPurchased
        // check runs.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        return PurchaseManager.isPurchased();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: listeners are attached before initData runs, and observers come
        // last.
        initViews();
        initListeners();
        initData();
        initObservers();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored before its root is returned, so the init methods called from
        // onViewCreated can use it.
        ViewBinding vb = createBinding(inflater, container);
        this.binding = vb;
        return vb.getRoot();
    }

    public final void setTouchAction(View view, Function0 onTouch) {
        view.setOnTouchListener(new TouchFeedbackListener(view, this, onTouch, 1));
    }

    public final void launchDelayed(long delayMs, Function0 fn) {
        // Runs DelayedActionBlock on the fragment's lifecycleScope with default start, so it is
        // cancelled when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedActionBlock(delayMs, fn, null, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment holding a destroyed view hierarchy, since a
        // fragment can outlive its view.
        binding = null;
    }

    public final boolean isReadyToBind() {
        // True only while the fragment is attached, visible and holding a binding.
        return isAdded() && isVisible() && binding != null;
    }

    public final boolean isIapEnabled() {
        // PREFS_IAA_IAP_PLAN defaults to true and IS_CONTINUE_WITH_ADS to false, so with fresh
        // prefs this gives true && !false = true.
        return PrefsStore.getBoolean("PREFS_IAA_IAP_PLAN", true)
                && !PrefsStore.getBoolean("IS_CONTINUE_WITH_ADS", false);
    }

    public final void showBillingScreen(String source) {
        // Premium users never reach the billing screen.
        if (!isPremiumUser()) {
            if (Analytics.instance == null) {
                Analytics.instance = new Analytics(2);
            }
            Analytics helper = Analytics.instance;
            Activity activity = getActivity();
            // Falls back to an empty class name when there is no activity.
            String className = (activity != null && activity.getLocalClassName() != null)
                    ? activity.getLocalClassName()
                    : "";
            helper.logEventWithParam("IAPShow_From", "FromScreen", className);
            UiActionHandler block = new UiActionHandler(1, source, this);
            Context context = requireContext();
            Intent intent = new Intent(context, BillActivity.class);
            // The intent passes through UiActionHandler code 1, built with source and this
            // fragment, before it is started.
            block.apply(intent);
            startActivity(intent);
        }
    }

    public final void notifyParentScreen(String event) {
        // A detached fragment gets null and does nothing; a host that is not a BaseCastActivity
        // throws ClassCastException.
        BaseCastActivity parent = (BaseCastActivity) getActivity();
        if (parent != null) {
            parent.runPlayerTask(event);
        }
    }
}
