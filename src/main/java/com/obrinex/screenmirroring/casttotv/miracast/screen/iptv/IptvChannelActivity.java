/*
 * Shows the channels of one IPTV playlist passed in the intent and casts the selected one.
 * setupData starts a coroutine on the IO dispatcher in the ChannelAddTask view model scope for the
 * playlist URL, and setupContent observes that view model's result and reset LiveData. Playback
 * goes through playChannel, which builds a VideoItem from channelList at selectedIndex and starts
 * VideoCastActivity for a result; on Roku devices a mirror coroutine runs first. selectedIndex,
 * waitingForAd and the connecting flag are state shared by showConnectedState, showAdBeforePlay,
 * showInfoSheet and playChannel. On webOS TVs, onResume moves the connection to the DLNA service
 * found at the same IP address.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iptv;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.CoroutineScope;
import app.core.ActivityHelper;
import app.core.AdsRefreshAction;
import app.core.BaseCastActivity;
import app.core.BaseDialogFragment;
import app.core.CastDialog;
import app.core.CastDialogFragment;
import app.core.CastUiHelper;
import app.core.ChangeType;
import app.core.ChannelAction;
import app.core.ChannelAddTask;
import app.core.ChannelTask;
import app.core.ConnectCallback;
import kotlinx.coroutines.BuildersKt;
import app.core.CoroutineTask;
import app.core.InitializerLambda;
import app.core.IntentExtras;
import app.core.IptvChannel2;
import app.core.IptvChannelBinding;
import app.core.LazyValue;
import app.core.LazyValue2;
import app.core.LibraryAdapter;
import app.core.LiveDataObserver;
import app.core.LoadingDialog;
import app.core.NetworkChecker;
import app.core.PrefsStore;
import app.core.UiTask;
import app.core.VideoItem;
import app.core.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IptvChannelActivity extends BaseCastActivity {
   public static final int STABLE;
   /**
    * Declared as Object but holds a Kotlin Lazy of ChannelAddTask, so each use casts twice. NONE
    * mode is unsynchronized, so it must only be read on the main thread.
    */
   public final Object channelAddTask;
   /**
    * Read from the intent in setupListeners; it is null when the extra is missing or of another
    * type.
    */
   public IptvChannel channel;
   public LibraryAdapter adapter;
   /**
    * Dismissed and cleared in onDestroy.
    */
   public LoadingDialog loadingDialog2;
   /**
    * -1 means no channel is selected; playChannel only starts playback when this is 0 or more.
    */
   public int selectedIndex;
   /**
    * Read by showConnectedState; cleared by showAdBeforePlay and showInfoSheet.
    */
   public boolean waitingForAd;
   /**
    * Passed to playChannel when request 1143342234 returns result 8998.
    */
   public boolean autoPlay;
   public final LazyValue2 channelList;

   static {
      STABLE = 0;
   }

   public IptvChannelActivity() {
      InitializerLambda initializer = new InitializerLambda(this, 2);
      this.channelAddTask = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
      AdsRefreshAction channelsInitializer = new AdsRefreshAction(25);
      this.channelList = new LazyValue2(channelsInitializer);
      // Starts with no channel selected.
      this.selectedIndex = -1;
   }

   /**
    * Result changes go to ChannelAction with code 2 and reset changes to code 3; both observers
    * are bound to this activity's lifecycle.
    */
   @Override
   public final void setupContent() {
      ((LiveData) ((ChannelAddTask) ((Lazy) this.channelAddTask).getValue()).getResult()).observe(this, new LiveDataObserver(new ChannelAction(this, 2), 0));
      ((LiveData) ((ChannelAddTask) ((Lazy) this.channelAddTask).getValue()).getReset()).observe(this, new LiveDataObserver(new ChannelAction(this, 3), 0));
   }

   @Override
   public final void onTimerTick() {
      // Clears earlier delayed work and schedules ChannelTask with code 2 after 2500 ms. Unlike
      // the playlist screen, no ad is loaded here.
      this.clearPending();
      this.runDelayed(2500L, new ChannelTask(this, 2));
   }

   @Override
   public final void hideAdLayout() {
   }

   @Override
   public final void showAdLayout() {
   }

   @Override
   public final void onCastDisconnected() {
      this.getCastApplicationChecked().connectedDevice = null;
      ((IptvChannelBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_disconnected);
   }

   @Override
   public final IptvChannelBinding createBinding() {
      return IptvChannelBinding.inflate(LayoutInflater.from(this));
   }

   public final void updateCastIcon() {
      if (this.isCastConnected()) {
         ((IptvChannelBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_connected);
      } else {
         ((IptvChannelBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_disconnected);
      }

   }

   /**
    * If waitingForAd is set, the flag is cleared and playback starts: through a mirror coroutine
    * running ChannelAction(1) on Roku, or playChannel(false) elsewhere. If it is not set, only
    * Roku devices do anything, running ChannelAction(0).
    */
   public static void showAdBeforePlay(IptvChannelActivity activity) {
      if (activity.waitingForAd) {
         activity.waitingForAd = false;
         if (activity.isRokuDevice()) {
            ActivityHelper helper = activity.getPlaybackHelper();
            ChannelAction action = new ChannelAction(activity, 1);
            helper.getClass();
            CastUiHelper.startMirrorCoroutine(activity, action);
         } else {
            activity.playChannel(false);
         }

         return;
      }

      if (activity.isRokuDevice()) {
         ActivityHelper helper = activity.getPlaybackHelper();
         ChannelAction action = new ChannelAction(activity, 0);
         helper.getClass();
         CastUiHelper.startMirrorCoroutine(activity, action);
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Dispatch by request code. 11234 (the VideoCastActivity launch) matters only with result
      // -132. 66668888 runs showAdBeforePlay for any result. 1143342234 plays only with result
      // 8998. Any other code is ignored.
      if (requestCode != 11234) {
         if (requestCode != 66668888) {
            if (requestCode == 1143342234 && resultCode == 8998) {
               this.playChannel(this.autoPlay);
            }

            return;
         }

         showAdBeforePlay(this);
      } else if (resultCode == -132) {
         this.getPermissionHelper().getClass();
         // When offline nothing happens; when online, devices are refreshed and both open dialogs
         // are dismissed before a new CastDialog is shown.
         if (NetworkChecker.isConnected(this)) {
            BaseCastActivity.refreshDevices(this);
            LoadingDialog sheet = this.bottomSheetDialog;
            if (sheet != null) {
               sheet.dismiss();
            }

            BaseDialogFragment dialog = this.connectDialog;
            if (dialog != null) {
               dialog.dismissWithAnimation();
            }

            CastDialog castDialog = new CastDialog((Context) this);
            this.loadingDialog = castDialog;
            // The CastDialog is stored in loadingDialog; its confirm runs ChannelTask with code 8.
            castDialog.setOnConfirm(new ChannelTask(this, 8));
            castDialog.show();
         }
      }

   }

   @Override
   public final void onDeviceAdded(ConnectableDevice device, ChangeType changeType) {
   }

   @Override
   public final void onDestroy() {
      LoadingDialog dialog = this.loadingDialog2;
      if (dialog != null) {
         dialog.dismiss();
      }

      this.loadingDialog2 = null;
      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.updateCastIcon();
      // Only on webOS, and only with a connected device that has an IP address and no reconnect
      // already in progress.
      if (this.isWebOsDevice()) {
         ConnectableDevice device = this.getConnectedDevice();
         if (device != null) {
            String ipAddress = device.getIpAddress();
            if (ipAddress != null && !this.isConnecting()) {
               // Look for the DLNA service of the same TV to reconnect through it.
               DiscoveryManager manager = BaseCastActivity.getDiscoveryManager();
               ConnectableDevice dlnaDevice = null;
               if (manager != null) {
                  Map<String, ConnectableDevice> compatibleDevices = manager.getCompatibleDevices();
                  if (compatibleDevices != null) {
                     Iterable<ConnectableDevice> candidates = compatibleDevices.values();
                     if (candidates != null) {
                        for (ConnectableDevice candidate : candidates) {
                           // Objects.equals tolerates a candidate with a null IP address.
                           if (Objects.equals(candidate.getIpAddress(), ipAddress)) {
                              String serviceId = candidate.getServiceId();
                              // Matches DLNA ignoring case. The first match wins because of the
                              // break.
                              if (serviceId != null && StringsKt.contains(serviceId, "DLNA", true)) {
                                 dlnaDevice = candidate;
                                 break;
                              }
                           }
                        }
                     }
                  }
               }

               if (dlnaDevice != null) {
                  // Setting the connecting flag first means the next showConnectedState only
                  // clears it, instead of showing success or starting playback.
                  this.setConnecting(true);
                  ConnectableDevice current = this.getConnectedDevice();
                  if (current != null) {
                     current.disconnect();
                  }

                  // UiTask receives the DLNA device 300 ms after the disconnect call.
                  this.runDelayed(300L, new UiTask(1, this, dlnaDevice));
               }
            }
         }
      }

   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (hasFocus) {
         setupFullscreen(this, false);
      }

   }

   @Override
   public final void setupListeners() {
      IptvChannel extraChannel;
      // API 33 and later use the typed lookup. Older versions check the type with instanceof, so a
      // wrong type yields null rather than a ClassCastException.
      if (Build.VERSION.SDK_INT >= 33) {
         extraChannel = this.getIntent().getParcelableExtra("iptv_channel", IptvChannel.class);
      } else {
         Parcelable extra = this.getIntent().getParcelableExtra("iptv_channel");
         if (extra instanceof IptvChannel) {
            extraChannel = (IptvChannel) extra;
         } else {
            extraChannel = null;
         }
      }

      this.channel = extraChannel;
   }

   @Override
   public final void onStopRequested() {
      this.disconnectAll();
      this.stopCastingCleanup();
   }

   @Override
   public final void setupViews() {
      this.attachTouchListenerAlt(((IptvChannelBinding) this.getBinding()).btnBack, new ChannelTask(this, 9));
      this.attachTouchListenerAlt(((IptvChannelBinding) this.getBinding()).ivCast, new ChannelTask(this, 10));
      // adapter comes from setupData, which must have run first.
      this.adapter.setTarget(new ChannelAction(this, 4));
   }

   public final void playChannel(boolean userInitiated) {
      if (this.selectedIndex >= 0) {
         // A missing preference counts as true, so playback is allowed by default or for premium
         // users.
         if (PrefsStore.getBoolean("PREFS_CAN_USE_IP_TV_FIST", true) || BaseCastActivity.isPremium()) {
            LazyValue2 channels = this.channelList;
            // selectedIndex must also be below the list size or get throws. For example, an index
            // of 2 takes the URL and name of the third channel.
            VideoItem video = new VideoItem(((IptvChannel2) ((List) channels.getValue()).get(this.selectedIndex)).getUrl(), ((IptvChannel2) ((List) channels.getValue()).get(this.selectedIndex)).getName());
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FROM_WEB_ONLINE", true);
            bundle.putParcelable("VIDEO_ONLINE", video);
            bundle.putBoolean("IS_OPEN_CHANNEL", false);
            bundle.putBoolean("IS_FROM_IP_TV", true);
            IntentExtras extras = new IntentExtras(3, bundle);
            Intent intent = new Intent((Context) this, VideoCastActivity.class);
            extras.applyTo(intent);
            // Request code 11234 comes back through onActivityResult.
            this.startActivityForResult(intent, 11234, (Bundle) null);
         } else if (userInitiated) {
            this.showCastSuccessScreen();
         } else {
            BaseCastActivity.openBillIfNeeded(this);
         }

      } else {
         // With no selection, the success screen shows only for user-initiated calls, but the
         // channel error message is always passed to runPlayerTask.
         if (userInitiated) {
            this.showCastSuccessScreen();
         }

         String message = this.getString(R.string.error_message_channel);
         this.runPlayerTask(message);
      }
   }

   @Override
   public final void setupData() {
      setupFullscreen(this, false);
      this.margeTopViewHeightStatusBar(((IptvChannelBinding) this.getBinding()).topBanner);
      ViewUtils.startWave(((IptvChannelBinding) this.getBinding()).wave1, 1200L);
      IptvChannel current = this.channel;
      // The view model coroutine starts only when both the channel and its URL are present. Its
      // output reaches the observers set in setupContent.
      if (current != null) {
         String url = current.getUrl();
         if (url != null) {
            ChannelAddTask viewModel = (ChannelAddTask) ((Lazy) this.channelAddTask).getValue();
            viewModel.getClass();
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineDispatcher dispatchers = Dispatchers.getIO();
            // Running in the view model scope ties the coroutine to the view model's lifetime
            // rather than to this activity instance.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineTask(url, viewModel, null));
         }
      }

      this.adapter = new LibraryAdapter(this, (List) this.channelList.getValue());
      RecyclerView recyclerView = ((IptvChannelBinding) this.getBinding()).rvChannel;
      recyclerView.setAdapter(this.adapter);
      TextView titleView = ((IptvChannelBinding) this.getBinding()).tvTitle;
      IptvChannel shownChannel = this.channel;
      String title;
      // With no channel the title is set to null, which TextView shows as empty text.
      if (shownChannel != null) {
         title = shownChannel.getName();
      } else {
         title = null;
      }

      titleView.setText(title);
   }

   @Override
   public final void showConnectedState() {
      ((IptvChannelBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_connected);
      BaseDialogFragment dialog = this.connectDialog;
      if (dialog != null) {
         dialog.dismissWithAnimation();
      }

      // Order of checks: a reconnect in progress only clears the flag. Premium calls
      // showAdBeforePlay. Non-premium with waitingForAd set goes to the paywall when the
      // preference is true, to a mirror coroutine with ChannelAction(5) on Roku, and otherwise to
      // playChannel(true). Everyone else sees the success screen.
      if (this.isConnecting()) {
         this.setConnecting(false);
      } else if (BaseCastActivity.isPremium() || this.waitingForAd) {
         if (BaseCastActivity.isPremium()) {
            showAdBeforePlay(this);
         } else if (PrefsStore.getBoolean("PREFS_CAN_USE_IP_TV_FIST", true)) {
            this.startPaywallFlow();
         } else if (this.isRokuDevice()) {
            this.getDialogHelper().setShowing(this, true);
            ActivityHelper helper = this.getPlaybackHelper();
            ChannelAction action = new ChannelAction(this, 5);
            helper.getClass();
            CastUiHelper.startMirrorCoroutine(this, action);
         } else {
            this.playChannel(true);
         }
      } else {
         this.showCastSuccessScreen();
      }

   }

   public final void showInfoSheet(boolean shouldPlay) {
      // A ready dialog is dismissed first so that two connect dialogs are never open together.
      CastDialogFragment current = this.connectDialog;
      if (current != null && current.isDialogReady()) {
         BaseDialogFragment shownDialog = this.connectDialog;
         if (shownDialog != null) {
            shownDialog.dismissWithAnimation();
         }
      }

      this.waitingForAd = false;
      this.connectDialog = null;
      CastDialogFragment dialog = new CastDialogFragment();
      this.connectDialog = dialog;
      // Retry runs ChannelTask(0), connect runs ConnectCallback with shouldPlay, and timeout runs
      // ChannelTask(1).
      dialog.retryJob = new ChannelTask(this, 0);
      dialog.pendingConnectJob = new ConnectCallback(this, shouldPlay, 1);
      dialog.timeoutJob = new ChannelTask(this, 1);
      // If the activity is not alive, the reference is dropped so that later code sees no connect
      // dialog.
      if (this.isActivityAlive()) {
         CastDialogFragment toShow = this.connectDialog;
         if (toShow != null) {
            toShow.showScanDialog(this.getSupportFragmentManager(), (String) null);
         }
      } else {
         this.connectDialog = null;
      }

   }
}
