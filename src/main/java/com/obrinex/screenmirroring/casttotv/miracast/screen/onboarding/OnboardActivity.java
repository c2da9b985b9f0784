/*
 * Runs the onboarding screen. It picks a first step fragment: the greeting, the device scan or the
 * turn-on-Wi-Fi step. It swaps step fragments with slide animations and reacts to network and
 * device callbacks from the cast base class. It leaves for the main screen, the billing screen or
 * the connect-success paywall. Each step fragment is held by a synchronized Lazy, so a transition
 * reuses the same instance. The flags isFirstOpen, wifiStepShown, deviceConnected and adLoading
 * record where the flow is and choose the exit route.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding;

import app.core.OnboardRouterAdapter;
import app.core.StateCallback;
import kotlin.LazyThreadSafetyMode;
import app.core.BaseRecyclerAdapter;
import app.core.StartupTask;
import app.core.FutureUtil;
import app.core.ChangeType;
import app.core.Analytics;
import app.core.OnboardWifiFragment;
import app.core.BranchingSuspendLambda;
import app.core.ActivityCoroutineBlock;
import app.core.OnboardDelayedAction;
import app.core.DeviceHandle;
import app.core.OnboardingFragment;
import app.core.UiActionHandler;
import app.core.OnboardingActionRunnable;
import androidx.fragment.app.FragmentTransaction;
import app.core.NavigationAction;
import app.core.ConnectionWatchTask;
import app.core.OnboardingInitTask;
import app.core.AnimatedIntroFragment;
import app.core.AnimIntroBinding;
import app.core.BillingListener;
import kotlin.Lazy;
import app.core.TaskDispatcher4;
import app.core.NetworkChecker;
import app.core.TaskRunner;
import app.core.HostResolver;
import app.core.PrefsStore;
import app.core.IntentConfigurator;
import kotlin.jvm.internal.Intrinsics;
import app.core.IntentExtras;
import app.core.Applier;
import kotlinx.coroutines.BuildersKt;
import app.core.BaseBindingFragment;
import app.core.AppHelpers;
import app.core.SessionManager;
import app.core.DeviceScanFragment;
import kotlinx.coroutines.CoroutineScope;
import app.core.ConnectionCache;
import app.core.DeviceRegistry4;
import app.core.SubnetMatcher;
import app.core.TaggedHolder2;
import app.core.ScratchBuffer;
import androidx.viewbinding.ViewBinding;
import app.core.OnboardHiThereFragment;
import app.core.BaseCastActivity;
import app.core.OnboardBinding;
import app.core.FragmentSupplier;
import app.core.OnboardingController;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import app.core.ConnectFragment;
import app.core.PurchaseManager;
import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.widget.AnimDownloadProgressButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;

public final class OnboardActivity extends BaseCastActivity implements BillingListener {
   public static final int START_INDEX = 0;
   /**
    * The integer passed to FragmentSupplier picks which step fragment the Lazy builds. Each getter
    * below casts getValue() to a concrete fragment type, so an index and its cast must stay
    * paired.
    */
   public final Object hiThereFragment$delegate = AppHelpers.Companion.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentSupplier(this, 0));
   public final Object wifiFragment$delegate = AppHelpers.Companion.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentSupplier(this, 1));
   public final Object scanFragment$delegate = AppHelpers.Companion.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentSupplier(this, 2));
   public final Object connectFragment$delegate = AppHelpers.Companion.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentSupplier(this, 3));
   public final Object permissionFragment$delegate = AppHelpers.Companion.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentSupplier(this, 4));
   public final Object fallbackFragment$delegate = AppHelpers.Companion.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentSupplier(this, 5));
   /**
    * Set when the Wi-Fi step is added at start and on every showFragment call. onTimerTick and
    * onStopRequested check it before they touch the Wi-Fi and scan fragments.
    */
   public boolean wifiStepShown;
   /**
    * Stays true until setupListeners reads the intent extra. It chooses the billing screen over
    * the main screen on every exit path.
    */
   public boolean isFirstOpen = true;
   /**
    * Holds the latest ConnectionWatchTask job. onTimerTick cancels it before launching the next
    * one, so this field only ever points at one watch.
    */
   public Job pendingJob;
   public boolean noNetwork;
   /**
    * Set when an interstitial load starts and cleared in onBillingSetupFinished. It keeps
    * scheduleInterstitialAd from starting a second load.
    */
   public boolean adLoading;
   /**
    * Set only by showConnectedState. onBillingDisconnected navigates away only once it is true.
    */
   public boolean deviceConnected;

   @Override
   public final void setupContent() {
   }

   @Override
   public final void setupData() {
      // The step is chosen from isFirstOpen. setupListeners fills that flag from the intent, so if
      // this ran first the default true would pick the greeting step.
      setupFullscreen(this, false);
      if (this.isFirstOpen) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         // The tags "HiThere", "Scanning" and "TurnOnWifi" are what showFragment later looks up
         // with findFragmentByTag. The lookup decides between attach/show and add.
         transaction.add(R.id.layout_fragment, (OnboardHiThereFragment) ((Lazy) this.hiThereFragment$delegate).getValue(), "HiThere");
         // commitAllowingStateLoss lets the commit go through after the activity state is saved
         // without throwing. The change is then lost if that state is restored.
         transaction.commitAllowingStateLoss();
      } else if (NetworkChecker.isConnected(this)) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.add(R.id.layout_fragment, this.getScanFragment(), "Scanning");
         transaction.commitAllowingStateLoss();
      } else {
         // Marking the Wi-Fi step as shown is what lets onTimerTick notice when the network comes
         // back.
         this.wifiStepShown = true;
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.add(R.id.layout_fragment, this.getWifiFragment(), "TurnOnWifi");
         transaction.commitAllowingStateLoss();
      }
      this.openDirectStreamOrAds();
      // A delay of 0 means the interstitial load starts right away when the conditions in
      // scheduleInterstitialAd hold.
      this.scheduleInterstitialAd(0L);
   }

   @Override
   public final void setupViews() {
      // The callback is registered with this activity as lifecycle owner. The dispatcher enables
      // it while the activity is started and removes it on destroy.
      this.getOnBackPressedDispatcher().addCallback(this, new StateCallback(this, 2));
   }

   @Override
   public final ViewBinding createBinding() {
      // The root is inflated without a parent. The return below casts it to ConstraintLayout, so
      // the layout's root must be that type.
      View root = LayoutInflater.from(this).inflate(R.layout.activity_onboard, null, false);
      // id always holds the view being looked up, so a failed lookup reports the first missing
      // view. If dot_2 is absent, the chain falls through with id equal to R.id.dot_2.
      int id = R.id.dot_0;
      View dot0 = ViewBindings.findChildViewById(root, R.id.dot_0);
      if (dot0 != null) {
         id = R.id.dot_1;
         View dot1 = ViewBindings.findChildViewById(root, R.id.dot_1);
         if (dot1 != null) {
            id = R.id.dot_2;
            View dot2 = ViewBindings.findChildViewById(root, R.id.dot_2);
            if (dot2 != null) {
               id = R.id.dot_3;
               View dot3 = ViewBindings.findChildViewById(root, R.id.dot_3);
               if (dot3 != null) {
                  id = R.id.layout_fragment;
                  FrameLayout layoutFragment = (FrameLayout)ViewBindings.findChildViewById(root, R.id.layout_fragment);
                  if (layoutFragment != null) {
                     id = R.id.line;
                     View line = ViewBindings.findChildViewById(root, R.id.line);
                     if (line != null) {
                        id = R.id.ll_loading_ads;
                        LinearLayout llLoadingAds = (LinearLayout)ViewBindings.findChildViewById(root, R.id.ll_loading_ads);
                        if (llLoadingAds != null) {
                           id = R.id.slider_dots;
                           LinearLayout sliderDots = (LinearLayout)ViewBindings.findChildViewById(root, R.id.slider_dots);
                           if (sliderDots != null) {
                              id = R.id.txt_action_ads;
                              AppCompatTextView txtActionAds = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.txt_action_ads);
                              if (txtActionAds != null) {
                                 id = R.id.wifi;
                                 LottieAnimationView wifi = (LottieAnimationView)ViewBindings.findChildViewById(root, R.id.wifi);
                                 if (wifi != null) {
                                    // The text and animation views are checked only for presence.
                                    // The binding receives the root, the four dots, the fragment
                                    // container, the line, the loading overlay and the dot row.
                                    return (ViewBinding)(new OnboardBinding((ConstraintLayout)root, dot0, dot1, dot2, dot3, layoutFragment, line, llLoadingAds, sliderDots));
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName returns the full "package:type/name" form of the id for the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void setupListeners() {
      // The extra key is read as "FIST_OPEN". A missing extra yields true.
      this.isFirstOpen = this.getIntent().getBooleanExtra("FIST_OPEN", true);
      BaseCastActivity.refreshDevices(this);
      if (NetworkChecker.isOnline(this)) {
         // The task runs on the Default dispatcher inside the lifecycle scope, so it is cancelled
         // when the activity is destroyed.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new StartupTask(this, null, 2));
         return;
      }
      // Offline at start, no startup task runs; the flag records that.
      this.noNetwork = true;
   }

   /**
    * The getters return the single lazily built instance of each step, so every caller sees the
    * same fragment.
    */
   public final OnboardWifiFragment getWifiFragment() {
      return (OnboardWifiFragment)((Lazy) this.wifiFragment$delegate).getValue();
   }

   public final AnimatedIntroFragment getScanFragment() {
      return (AnimatedIntroFragment)((Lazy) this.scanFragment$delegate).getValue();
   }

   public final DeviceScanFragment getConnectFragment() {
      return (DeviceScanFragment)((Lazy) this.connectFragment$delegate).getValue();
   }

   public final ConnectFragment getFallbackFragment() {
      return (ConnectFragment)((Lazy) this.fallbackFragment$delegate).getValue();
   }

   /**
    * Hides the ad loading overlay, as DeviceScanFragment does when no device is found.
    */
   public final void hideLoading() {
      ((OnboardBinding) this.getBinding()).llLoadingAds.setVisibility(View.GONE);
   }

   @Override
   public final void markBillingReady() {
   }

   @Override
   public final void onBillingSetupFinished() {
      // Billing is ready: clearing adLoading allows scheduleInterstitialAd to start another load,
      // and the base-class isResumed flag is raised.
      this.isResumed = true;
      this.adLoading = false;
   }

   @Override
   public final void onBillingDisconnected() {
      // Navigation here waits for a connected device. On first open it goes to the billing screen,
      // which itself falls through to the main screen when already purchased.
      if (this.deviceConnected) {
         if (this.isFirstOpen) {
            this.openIapScreen();
         } else {
            this.openMainScreen();
         }
      }
   }

   @Override
   public final void onAdLoaded() {
   }

   @Override
   public final void onAdDismissed() {
      // Dismissed and failed interstitials both end onboarding on the main screen.
      this.openMainScreen();
   }

   @Override
   public final void onAdFailed() {
      this.openMainScreen();
   }

   @Override
   public final void onSessionEnded() {
   }

   public final void openMainScreen() {
      // NavigationAction(10) configures the intent before launch. finish() removes onboarding from
      // the back stack.
      NavigationAction action = new NavigationAction(10);
      Intent intent = new Intent(this, MainActivity.class);
      action.apply(intent);
      this.startActivity(intent, null);
      this.finish();
   }

   /**
    * Loads the paywall configs and billing for the given paywall sources (the onboarding's
    * connect-success paywall), as a screen does before it shows a paywall; callback gets whether
    * billing is ready. ConnectionWatchTask sends it once the network is back after an offline start.
    */
   public final void sendEvent(String source, String secondarySource, Function2 callback) {
      PurchaseManager.getInstance().initialize(this.getApplication(), this, source, secondarySource, callback);
   }

   public final void openIapScreen() {
      // Purchased users skip the billing screen entirely.
      if (BaseCastActivity.isPurchased()) {
         this.openMainScreen();
      } else {
         // The shared secondary Analytics instance is created on first use. It logs the source
         // screen and then the onboarding paywall impression.
         if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
         }

         Analytics analytics = Analytics.secondaryInstance;
         String localClassName = this.getLocalClassName();
         analytics.logEventWithParam("IAPShow_From", "FromScreen", localClassName);
         if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
         }

         analytics = Analytics.secondaryInstance;
         analytics.logEvent("IAPOnboarding_Show");
         // IntentConfigurator(0) configures the billing intent. Onboarding then finishes so back
         // does not return to it.
         IntentConfigurator configurator = new IntentConfigurator(this, 0);
         Intent intent = new Intent(this, BillActivity.class);
         configurator.configure(intent);
         this.startActivity(intent, null);
         this.finish();
      }
   }

   @Override
   public final void onTimerTick() {
      // When the Wi-Fi step was shown and the network is back, the Wi-Fi fragment gets its action
      // only if it is added, resumed, its view is ready and no check is running.
      if (this.wifiStepShown && NetworkChecker.isConnected(this)) {
         OnboardWifiFragment wifiFragment = this.getWifiFragment();
         if (wifiFragment.isAdded() && wifiFragment.isResumed()) {
            OnboardActivity activity = wifiFragment.getOnboardActivity();
            if (activity != null && wifiFragment.isViewReady() && !wifiFragment.getWifiCheckInProgress()) {
               // The UiActionHandler runs through launchFragmentTask on the Default dispatcher.
               activity.launchFragmentTask(new UiActionHandler(14, wifiFragment, activity));
            }
         }
      }

      // A visible connect step learns the network is available. Its action is launched on the
      // Default dispatcher through ActivityCoroutineBlock.
      if (this.getConnectFragment().isAdded() && this.getConnectFragment().isResumed()) {
         DeviceScanFragment connectFragment = this.getConnectFragment();
         connectFragment.networkAvailable = true;
         if (connectFragment.isAdded() && connectFragment.isResumed()) {
            OnboardActivity activity = connectFragment.getOnboardActivity();
            if (activity != null) {
               OnboardingActionRunnable action = new OnboardingActionRunnable(connectFragment, 10);
               CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
               BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ActivityCoroutineBlock(activity, action, null, 0));
            }
         }
      }

      // Wait before watching the connection while the wifi step is visible or a previous watch is still running
      long delay;
      // Wi-Fi step not visible and no active job gives 0 ms. Wi-Fi step visible gives 500 ms.
      // Wi-Fi step hidden but the previous job still active also gives 500 ms.
      if (!this.getWifiFragment().isAdded() || !this.getWifiFragment().isResumed()) {
         Job runningJob = this.pendingJob;
         if (runningJob == null || !runningJob.isActive()) {
            delay = 0L;
         } else {
            delay = 500L;
         }
      } else {
         delay = 500L;
      }

      // The previous watch is cancelled before being replaced, so two watches never run from this
      // field at once.
      Job previousJob = this.pendingJob;
      if (previousJob != null) {
         previousJob.cancel(null);
      }

      // With EmptyCoroutineContext the task runs on the lifecycle scope's own dispatcher, the main
      // thread. The delay is passed into the task.
      this.pendingJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionWatchTask(delay, this, null));
   }

   public final void showFragment(BaseBindingFragment current, BaseBindingFragment fragment, String tag) {
      try {
         // Any transition, not only one to the Wi-Fi step, raises wifiStepShown.
         this.wifiStepShown = true;
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         // The four animations are enter, exit, pop-enter and pop-exit, so going back slides the
         // other way.
         transaction.setCustomAnimations(R.anim.act_pull_in_right, R.anim.act_push_out_left, R.anim.act_pull_in_left, R.anim.act_push_out_right);
         if (current != null) {
            transaction.hide(current);
         }

         // A fragment already known by this tag is re-attached and shown. Its finishing work runs
         // immediately, before the commit below.
         if (this.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            transaction.attach(fragment);
            transaction.show(fragment);
            finishFragmentTransition(fragment);
         } else {
            try {
               // A new fragment is added under the tag with reordering allowed.
               transaction.setReorderingAllowed(true);
               transaction.add(R.id.layout_fragment, fragment, tag);
            } catch (IllegalStateException stateException) {
               // If the add throws IllegalStateException, the fragment is attached instead and its
               // finishing work runs.
               transaction.attach(fragment);
               finishFragmentTransition(fragment);
            } catch (Exception addException) {
               // Any other failure leaves onboarding. The transaction is still committed
               // afterwards.
               if (this.isFirstOpen) {
                  this.openIapScreen();
               } else {
                  this.openMainScreen();
               }
            }
         }

         transaction.commitAllowingStateLoss();
      } catch (Exception exception) {
         // A failure anywhere in building or committing the transaction ends onboarding on the
         // route chosen by isFirstOpen.
         if (this.isFirstOpen) {
            this.openIapScreen();
         } else {
            this.openMainScreen();
         }
      }
   }

   @Override
   public final void showConnectedState() {
      if (Analytics.secondaryInstance == null) {
         Analytics.secondaryInstance = new Analytics(2);
      }

      Analytics analytics = Analytics.secondaryInstance;
      // Logs the connection, records deviceConnected for onBillingDisconnected and persists
      // COMPLETE_ONBOARDING before leaving.
      analytics.logEvent("OnboardingNewScr_DeviceConnected");
      this.deviceConnected = true;
      PrefsStore.putBoolean("COMPLETE_ONBOARDING", true);
      this.castCongratulationImage();
      // Exit order: purchased goes to the main screen. Otherwise the connect-success paywall opens
      // if its preference is true (the default is true). If not, the billing screen opens.
      if (BaseCastActivity.isPurchased()) {
         this.openMainScreen();
      } else if (PrefsStore.getBoolean("PREFS_IS_ENABLE_PAYWALL_CONNECT_ONBOARD_SUCCESS", true)) {
         Bundle bundle = new Bundle();
         // The bundle flag tells the paywall the connection came from onboarding. IntentExtras(6)
         // copies it into the intent.
         bundle.putBoolean("IS_CONNECT_FROM_ONBOARDING", true);
         IntentExtras extras = new IntentExtras(6, bundle);
         Intent intent = new Intent(this, ConnectSuccessPaywallActivity.class);
         extras.apply(intent);
         this.startActivity(intent, null);
         this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
         this.finish();
      } else {
         this.openIapScreen();
      }
   }

   @Override
   public final void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
      ScreenCastApplication application = this.castApplication;
      // The comparison is taken before super runs, so it reflects the device that was active when
      // the failure arrived.
      boolean isActiveDevice = Intrinsics.areEqual(device, application != null ? application.connectedDevice : null);
      super.onConnectionFailed(device, error);
      if (isActiveDevice) {
         // A null device passes a null address, which onDeviceMatched treats as a match.
         this.onDeviceMatched(device != null ? device.getIpAddress() : null);
      }
   }

   @Override
   public final void onDeviceDisconnected(ConnectableDevice device, String id) {
      ScreenCastApplication application = this.castApplication;
      // As in onConnectionFailed, the active-device check is taken before super handles the
      // disconnect.
      boolean wasActiveDevice = Intrinsics.areEqual(device, application != null ? application.connectedDevice : null);
      super.onDeviceDisconnected(device, id);
      if (wasActiveDevice) {
         this.onDeviceMatched(device != null ? device.getIpAddress() : null);
      }
   }

   @Override
   public final void onDeviceUpdated(ConnectableDevice device, ChangeType change) {
      // Device updates can arrive off the main thread, so the handling is posted to the UI thread.
      this.runOnUiThread(new TaskRunner(this, change, device, 13));
   }

   @Override
   public final void onStopRequested() {
      // Pending analytics events are flushed first.
      Analytics.flushEvents();
      // When the scan step is visible after the Wi-Fi step was shown, its animation stops and the
      // flow slides back to the Wi-Fi step.
      if (this.wifiStepShown && this.getScanFragment().isAdded() && this.getScanFragment().isResumed()) {
         AnimatedIntroFragment scanFragment = this.getScanFragment();
         scanFragment.stopAnimation();
         if (scanFragment.isAdded() && scanFragment.isResumed()) {
            OnboardActivity activity = scanFragment.activity;
            if (activity != null) {
               activity.showFragment(scanFragment, activity.getWifiFragment(), "TurnOnWifi");
            }
         }
      }

      if (this.getConnectFragment().isAdded() && this.getConnectFragment().isResumed()) {
         DeviceScanFragment connectFragment = this.getConnectFragment();
         // A visible connect step is marked offline. Its transition job is cancelled and cleared,
         // and connecting stops with false.
         connectFragment.networkAvailable = false;
         Job transitionJob = connectFragment.getTransitionJob();
         if (transitionJob != null) {
            transitionJob.cancel(null);
         }

         connectFragment.setTransitionJob(null);
         connectFragment.stopConnecting(false);
         if (connectFragment.isAdded() && connectFragment.isResumed()) {
            OnboardingFragment binding = (OnboardingFragment) connectFragment.binding;
            if (binding != null) {
               RecyclerView recyclerView = binding.rclRouter;
               if (recyclerView != null) {
                  BaseRecyclerAdapter adapter = connectFragment.getRouterAdapter();
                  if (adapter != null) {
                     // The router adapter is detached from its list before resetState, and the
                     // loading overlay is hidden afterwards.
                     adapter.detachFrom(recyclerView);
                  }
               }
            }

            connectFragment.resetState();
            OnboardActivity activity = connectFragment.getOnboardActivity();
            if (activity != null) {
               activity.hideLoading();
            }
         }
      }
   }

   @Override
   public final void onDestroy() {
      // When ads can't be shown and the connect step found no routers,
      // IS_IGNORE_BOTTOM_SHEET_ROUTER is persisted. A null adapter counts as zero items.
      if (!this.canShowAds() && this.getConnectFragment().isAdded()) {
         OnboardRouterAdapter adapter = this.getConnectFragment().getRouterAdapter();
         int itemCount = adapter != null ? adapter.items.size() : 0;
         if (itemCount == 0) {
            PrefsStore.putBoolean("IS_IGNORE_BOTTOM_SHEET_ROUTER", true);
         }
      }

      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // An empty or missing router list schedules OnboardDelayedAction(0) 500 ms after resume.
      if (this.getConnectFragment().isAdded()) {
         OnboardRouterAdapter adapter = this.getConnectFragment().getRouterAdapter();
         int itemCount = adapter != null ? adapter.items.size() : 0;
         if (itemCount == 0) {
            this.runDelayed(500L, new OnboardDelayedAction(this, 0));
         }
      }
   }

   public final void openDirectStreamOrAds() {
      // The ad path runs only when not purchased, first open or the IAP plan is enabled, the
      // base-class ad flag is on, and the device is online.
      if (!BaseCastActivity.isPurchased() && (this.isFirstOpen || this.isIapPlanEnabled())) {
         if (this.isAdLoaded()) {
            if (NetworkChecker.isOnline(this)) {
               // The shared instance is created on first use.
               if (ScratchBuffer.sharedInstance == null) {
                  ScratchBuffer.sharedInstance = new ScratchBuffer(6, false);
               }

               ScratchBuffer adManager = ScratchBuffer.sharedInstance;
               // The unit is chosen by isContinueWithAds.
               String adKey = BaseCastActivity.isContinueWithAds() ? "ca-app-pub-0000000000000000/0000000001" : "ca-app-pub-0000000000000000/0000000002";
               // quality is set to 3 before OnboardingInitTask is invoked with the chosen unit.
               adManager.quality = 3;
               new OnboardingInitTask(this, adKey, adManager).invoke();
            }
         }
      }
   }

   public final void resetAndExit() {
      // The media helper is reset and marked inactive before the main screen opens.
      this.getMediaHelper().reset();
      this.getMediaHelper().active = false;
      this.openMainScreen();
   }

   public final void onDeviceMatched(String deviceIp) {
      // It acts only when the connect step is added and connecting, no transition job is active,
      // and the connection was started from cast.
      if (this.getConnectFragment().isAdded()) {
         DeviceScanFragment fragment = this.getConnectFragment();
         if (fragment.getConnecting()) {
            Job transitionJob = fragment.getTransitionJob();
            if ((transitionJob == null || !transitionJob.isActive()) && fragment.getConnectingFromCast()) {
               // Same addresses on both sides stop the attempt. Connecting to A while B reports is
               // ignored.
               String connectingIp = fragment.getConnectingIp();
               // A null address on either side counts as the device being connected to
               if (connectingIp == null || deviceIp == null || deviceIp.equals(connectingIp)) {
                  ((Handler) fragment.getMainHandler().getValue()).removeCallbacksAndMessages(null);
                  // removeCallbacksAndMessages(null) drops every pending callback on that handler,
                  // so no queued timeout fires after connecting stops with true.
                  fragment.stopConnecting(true);
               }
            }
         }
      }
   }

   public static void finishFragmentTransition(BaseBindingFragment fragment) {
      // For an added scan fragment with a binding, the work is posted to its progress button and
      // runs on a later pass of the main looper.
      if (fragment instanceof AnimatedIntroFragment) {
         AnimatedIntroFragment scanFragment = (AnimatedIntroFragment) fragment;
         if (scanFragment.isAdded()) {
            AnimIntroBinding binding = scanFragment.binding;
            if (binding == null) {
               binding = null;
            }

            if (binding != null) {
               ((AnimDownloadProgressButton) binding.second).post(new TaskDispatcher4(6, scanFragment, binding));
            }
         }
      }

      // An added device scan fragment runs initActivity.
      if (fragment instanceof DeviceScanFragment) {
         DeviceScanFragment connectFragment = (DeviceScanFragment) fragment;
         if (connectFragment.isAdded()) {
            connectFragment.initActivity();
         }
      }
   }

   public final void scheduleInterstitialAd(long delay) {
      // With the base-class ad flag off, nothing happens.
      if (this.isAdLoaded()) {
         // Offline: the isResumed flag is raised and no load starts.
         if (!NetworkChecker.isOnline(this)) {
            this.isResumed = true;
            return;
         }

         this.isResumed = false;
         // A load starts only when no device is reachable, nothing is purchased and no load is
         // running.
         if (!this.isAnyDeviceConnected() && !BaseCastActivity.isPurchased() && !this.adLoading) {
            // adLoading is set before any deferral, so repeated calls during the wait do nothing.
            this.adLoading = true;
            // A positive delay defers the load through OnboardDelayedAction(1). Zero loads now.
            if (delay > 0L) {
               this.runDelayed(delay, new OnboardDelayedAction(this, 1));
               return;
            }

            this.loadInterstitialAd("ca-app-pub-0000000000000000/0000000003");
         }
      }
   }

   public final void updateDotIndicator(int position) {
      // Position n makes dot n active and resets dot n+1, wrapping, so position 3 activates dot3
      // and resets dot0. Other dots are untouched, and positions outside 0–3 change nothing.
      switch (position) {
         case 0:
            ((OnboardBinding)this.getBinding()).dot0.setBackground(this.getDrawable(R.drawable.active_dot_onboard));
            ((OnboardBinding)this.getBinding()).dot1.setBackground(this.getDrawable(R.drawable.active_non_dot_onboard));
            break;
         case 1:
            ((OnboardBinding)this.getBinding()).dot1.setBackground(this.getDrawable(R.drawable.active_dot_onboard));
            ((OnboardBinding)this.getBinding()).dot2.setBackground(this.getDrawable(R.drawable.active_non_dot_onboard));
            break;
         case 2:
            ((OnboardBinding)this.getBinding()).dot2.setBackground(this.getDrawable(R.drawable.active_dot_onboard));
            ((OnboardBinding)this.getBinding()).dot3.setBackground(this.getDrawable(R.drawable.active_non_dot_onboard));
            break;
         case 3:
            ((OnboardBinding)this.getBinding()).dot3.setBackground(this.getDrawable(R.drawable.active_dot_onboard));
            ((OnboardBinding)this.getBinding()).dot0.setBackground(this.getDrawable(R.drawable.active_non_dot_onboard));
      }
   }

   public final void launchFragmentTask(Applier applier) {
      // The applier is wrapped in BranchingSuspendLambda(14) and runs on the Default dispatcher in
      // the lifecycle scope, ending with the activity.
      CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
      BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new BranchingSuspendLambda(this, applier, null, 14));
   }

   // True when a discovered device is usable or a saved device can be reached
   public final boolean isAnyDeviceConnected() {
      // The first compatible device not excluded by OnboardingController returns true at once.
      DiscoveryManager discoveryManager = BaseCastActivity.getDiscoveryManager();
      if (discoveryManager != null) {
         Map<String, ConnectableDevice> compatibleDevices = discoveryManager.getCompatibleDevices();
         if (compatibleDevices != null) {
            Collection<ConnectableDevice> devices = compatibleDevices.values();
            if (devices != null) {
               for (ConnectableDevice device : devices) {
                  if (!OnboardingController.isExcluded(device)) {
                     return true;
                  }
               }
            }
         }
      }

      ArrayList<?> allDevices = DeviceRegistry4.getAllDevices();
      // For saved devices, a session-id address counts straight away. Otherwise the entry must be
      // available and in the subnet, and then pass checkHost with its port and resolvability. An
      // empty registry skips this part.
      if (!allDevices.isEmpty()) {
         SubnetMatcher subnetMatcher = FutureUtil.createSubnetMatcher(this);
         for (Object item : allDevices) {
            DeviceHandle deviceEntry = (DeviceHandle) item;
            boolean shouldCheck;
            if (SessionManager.isSessionId(deviceEntry.getAddress())) {
               shouldCheck = true;
            } else if (!deviceEntry.isAvailable() || !subnetMatcher.matches(deviceEntry.getAddress())) {
               shouldCheck = false;
            } else {
               String address = deviceEntry.getAddress();
               int port = deviceEntry.getPort();
               shouldCheck = ConnectionCache.INSTANCE.checkHost(port, address, HostResolver.isResolvable(deviceEntry.getAddress()), true);
            }

            if (shouldCheck) {
               return true;
            }
         }
      }

      return false;
   }

   // True when a device in the local subnet exposes a port and passes the connection cache check
   public final boolean hasReachableDevice() {
      // The subnet matcher is built once and used for both discovered and saved devices.
      SubnetMatcher subnetMatcher = FutureUtil.createSubnetMatcher(this);
      DiscoveryManager discoveryManager = BaseCastActivity.getDiscoveryManager();
      if (discoveryManager != null) {
         Map<String, ConnectableDevice> compatibleDevices = discoveryManager.getCompatibleDevices();
         if (compatibleDevices != null) {
            Collection<ConnectableDevice> devices = compatibleDevices.values();
            if (devices != null) {
               for (ConnectableDevice device : devices) {
                  if (OnboardingController.isExcluded(device) || !subnetMatcher.matches(device.getIpAddress())) {
                     continue;
                  }

                  // The port comes from the first service's description. A device with no
                  // services, or a port of 0, is skipped, for example one in the subnet whose
                  // description has port 0.
                  Collection<DeviceService> services = device.getServices();
                  int port = 0;
                  if (services != null) {
                     DeviceService service = (DeviceService) CollectionsKt.firstOrNull(services);
                     if (service != null) {
                        ServiceDescription serviceDescription = service.getServiceDescription();
                        if (serviceDescription != null) {
                           port = serviceDescription.getPort();
                        }
                     }
                  }

                  if (port > 0 && ConnectionCache.shouldCheck(device.getIpAddress())) {
                     return true;
                  }
               }
            }
         }
      }

      ArrayList<?> allDevices = DeviceRegistry4.getAllDevices();
      for (Object item : allDevices) {
         DeviceHandle deviceEntry = (DeviceHandle) item;
         // Unlike isAnyDeviceConnected, session-id addresses are skipped here. Saved entries also
         // need a resolvable address and a positive port before the cache check.
         if (!SessionManager.isSessionId(deviceEntry.getAddress())
            && deviceEntry.isAvailable()
            && subnetMatcher.matches(deviceEntry.getAddress())) {
            if (HostResolver.isResolvable(deviceEntry.getAddress())
               && deviceEntry.getPort() > 0
               && ConnectionCache.shouldCheck(deviceEntry.getAddress())) {
               return true;
            }
         }
      }

      return false;
   }
}
