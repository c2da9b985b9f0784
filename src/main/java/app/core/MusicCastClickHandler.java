/*
 * Serves as every button handler and callback of the music cast screen; the index given at
 * construction picks which branch invoke runs against the shared MusicCastActivity state. Most
 * branches change playback, mute, play mode, dialog or banner state and return Unit, while indexes
 * 0 and 16 return a new CastCommandSender or RateDialog. Roku devices get text commands through
 * ThreadUtil in remote mode, or Connect SDK controls otherwise. Some branches create further
 * handlers of this class, indexes 11 to 15, as callbacks for the connect dialog and the session
 * mute command.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

import java.util.Collection;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class MusicCastClickHandler implements Function0 {
    /**
     * Selects the branch of invoke. Values 0 to 22 have their own case, and any other value runs
     * the default, which does the same as 22.
     */
    public final int index;
    /**
     * All state this handler reads or changes lives on this activity. The handler keeps none of
     * its own, so many instances with different indexes can share one activity.
     */
    public final MusicCastActivity activity;

    public MusicCastClickHandler(MusicCastActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Returns Unit for every index except 0 and 16, which build a new object on each call with no
     * caching here.
     */
    @Override // app.core.Action3
    public final Object invoke() {
        // 1 while the connected device is treated as a webOS TV
        int webOsFlag = 1;
        Unit unit = Unit.INSTANCE;
        MusicCastActivity musicCastActivity = this.activity;
        switch (this.index) {
            case 0:
                return new CastCommandSender(musicCastActivity);
            case 1:
                // Forward only acts on Roku devices. The text "Fwd" is stored in lastCommand and
                // then sent through ThreadUtil in remote mode; otherwise a MediaControl seek to 0
                // is made with a false flag. Non-Roku devices are left untouched.
                if (musicCastActivity.isRokuDevice()) {
                    musicCastActivity.lastCommand = "Fwd";
                    if (ThreadUtil.isRemoteMode()) {
                        ThreadUtil.sendRemoteCommand(musicCastActivity.lastCommand);
                    } else {
                        MediaControl mediaControl = musicCastActivity.mediaControl;
                        if (mediaControl != null) {
                            mediaControl.seek(0L, false, musicCastActivity.responseListener);
                        }
                    }
                }
                return unit;
            case 2:
                // Mirrors case 1, using the text "Rev" and a true seek flag.
                if (musicCastActivity.isRokuDevice()) {
                    musicCastActivity.lastCommand = "Rev";
                    if (ThreadUtil.isRemoteMode()) {
                        ThreadUtil.sendRemoteCommand(musicCastActivity.lastCommand);
                    } else {
                        MediaControl mediaControl2 = musicCastActivity.mediaControl;
                        if (mediaControl2 != null) {
                            mediaControl2.seek(0L, true, musicCastActivity.responseListener);
                        }
                    }
                }
                return unit;
            case 3:
                int i5 = MusicCastActivity.DEFAULT_PLAYBACK_STATE;
                // The shared Analytics instance is created with argument 2 on first use. Each
                // logging case repeats this check, so whichever case runs first creates it.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("MirrorScr_PRO_Clicked");
                // Opens the purchase screen, tagging the launch with the extra
                // "PREFS_IAP_PURCHASED" set to "btnIap".
                Intent intent = new Intent(musicCastActivity, BillActivity.class);
                intent.putExtra("PREFS_IAP_PURCHASED", "btnIap");
                musicCastActivity.startActivity(intent, null);
                return unit;
            // Stop runs in a fixed order: log, release the banner, end playback on the receiver,
            // stop the SmartView player and clear its audio queue, disable the stop icon, and only
            // then finish the activity.
            case 4:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics2 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics2);
                analytics2.logEvent("MusicCastScr_Stop_Clicked");
                if (musicCastActivity.bannerAdView != null) musicCastActivity.bannerAdView.release();
                // Roku devices get the "Play" command and a mirror coroutine started with
                // MusicCastClickHandler2 index 5. Other devices are disconnected from media
                // instead.
                if (musicCastActivity.isRokuDevice()) {
                    musicCastActivity.lastCommand = "Play";
                    if (ThreadUtil.isRemoteMode()) {
                        ThreadUtil.sendRemoteCommand(musicCastActivity.lastCommand);
                    } else {
                        MediaControl mediaControl3 = musicCastActivity.mediaControl;
                        if (mediaControl3 != null) {
                            mediaControl3.play(musicCastActivity.responseListener);
                        }
                    }
                    ActivityHelper playbackHelper = musicCastActivity.getPlaybackHelper();
                    MusicCastClickHandler2 musicCastClickHandler2 = new MusicCastClickHandler2(5, musicCastActivity);
                    playbackHelper.getClass();
                    CastUiHelper.startMirrorCoroutine(musicCastActivity, musicCastClickHandler2);
                } else {
                    musicCastActivity.disconnectMedia();
                }
                // Each SmartViewManager lookup first creates an instance with (7, false) when none
                // exists, so both the stop step and the clear step have a manager to read.
                if (SmartViewManager.getInstance() == null) {
                    SmartViewManager.setInstance(new SmartViewManager(7, false));
                }
                SmartViewManager castingViews = SmartViewManager.getInstance();
                if (castingViews != null) {
                    SmartViewPlayer photoPlayerSession = castingViews.getPlayer();
                    if (photoPlayerSession != null) {
                        photoPlayerSession.stop();
                    }
                }
                if (SmartViewManager.getInstance() == null) {
                    SmartViewManager.setInstance(new SmartViewManager(7, false));
                }
                SmartViewManager castingViews2 = SmartViewManager.getInstance();
                if (castingViews2 != null) {
                    SmartViewPlayer photoPlayerSession2 = castingViews2.getPlayer();
                    if (photoPlayerSession2 != null) {
                        // A failure while filling the JSON only logs a warning, and the object is
                        // still published with whatever fields were set.
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("subEvent", "clear");
                            jSONObject.put("playerType", "AUDIO");
                        } catch (Exception e) {
                            Log.w("SV_SDK.AudioPlayer", "clearQueue(): Error in parsing JSON object: " + e.toString());
                        }
                        photoPlayerSession2.channel.publish("playerQueueEvent", jSONObject, "host");
                    }
                }
                ((MusicCastLayoutBinding) musicCastActivity.getBinding()).icStop.setEnabled(false);
                // Finishing comes last so the queue clear and the icon change are issued before
                // the screen closes.
                musicCastActivity.finish();
                return unit;
            case 5:
                // When canShowAds is false, the screen ends with status -132 unless
                // disconnectRequested is already set; case 12 sets that flag before finishing
                // itself.
                if (musicCastActivity.canShowAds()) {
                    // After playback has ended, the track at currentIndex is reloaded only if that
                    // index is still inside the playlist. For a 5-item list, index 5 does nothing.
                    if (musicCastActivity.playbackEnded) {
                        if (musicCastActivity.currentIndex < musicCastActivity.getPlaylist().size()) {
                            // Roku reloads through a mirror coroutine with MusicCastClickHandler2
                            // index 7; other devices reload through loadTrack.
                            if (musicCastActivity.isRokuDevice()) {
                                ActivityHelper playbackHelper2 = musicCastActivity.getPlaybackHelper();
                                MusicCastClickHandler2 musicCastClickHandler22 = new MusicCastClickHandler2(7, musicCastActivity);
                                playbackHelper2.getClass();
                                CastUiHelper.startMirrorCoroutine(musicCastActivity, musicCastClickHandler22);
                            } else {
                                MusicCastHelper.loadTrack(musicCastActivity, (PlaylistItem) musicCastActivity.getPlaylist().get(musicCastActivity.currentIndex));
                            }
                        }
                    } else {
                        // While playback has not ended, the branch taken depends on whether the
                        // device counts as webOS or Roku.
                        ConnectableDevice connectedDevice = musicCastActivity.getConnectedDevice();
                        Collection<DeviceService> services;
                        String servicesText;
                        boolean hasWebOsService;
                        // webOS is detected first by a case-insensitive search for
                        // "WebOSTVService" in the services text, then by a search for "webOS TV"
                        // in the service id. A missing device, service list or id counts as no
                        // match, and the flag drops to 0 only when both checks fail.
                        if (connectedDevice != null && (services = connectedDevice.getServices()) != null
                                && (servicesText = services.toString()) != null) {
                            hasWebOsService = StringsKt.contains(servicesText, "WebOSTVService", true);
                        } else {
                            hasWebOsService = false;
                        }
                        if (!hasWebOsService) {
                            ConnectableDevice connectedDevice2 = musicCastActivity.getConnectedDevice();
                            String serviceId;
                            boolean hasWebOsId;
                            if (connectedDevice2 != null && (serviceId = connectedDevice2.getServiceId()) != null) {
                                hasWebOsId = StringsKt.contains(serviceId, "webOS TV", true);
                            } else {
                                hasWebOsId = false;
                            }
                            if (!hasWebOsId) {
                                webOsFlag = 0;
                            }
                        }
                        // Only a device that is neither webOS nor Roku asks the receiver for its
                        // play state and lets PlayStateCallback decide. For example, a device with
                        // service id "Living Room webOS TV" keeps the flag at 1 and goes straight
                        // to resetting the position to 0 and toggling.
                        if (webOsFlag == 0 && !musicCastActivity.isRokuDevice()) {
                            MediaControl mediaControl4 = musicCastActivity.mediaControl;
                            if (mediaControl4 != null) {
                                mediaControl4.getPlayState(new PlayStateCallback(musicCastActivity));
                            }
                        } else {
                            musicCastActivity.playbackPosition = 0;
                            MusicCastHelper.togglePlayPause(musicCastActivity);
                        }
                    }
                } else if (!musicCastActivity.disconnectRequested) {
                    musicCastActivity.statusCode = -132;
                    musicCastActivity.finish();
                }
                return unit;
            case 6:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics3 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics3);
                // Back only logs and finishes; unlike stop, it does not end playback on the
                // receiver.
                analytics3.logEvent("MusicCastScr_Back_Clicked");
                musicCastActivity.finish();
                return unit;
            case 7:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics4 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics4);
                analytics4.logEvent("MusicCastScr_Connect_Clicked");
                // An existing dialog is dismissed only when it reports ready, but the reference is
                // cleared either way before the new dialog is built.
                CastDialogFragment deviceConnectDialog = musicCastActivity.connectDialog;
                if (deviceConnectDialog != null && deviceConnectDialog.isDialogReady()) {
                    BaseDialogFragment baseDialogFragment = musicCastActivity.connectDialog;
                    if (baseDialogFragment != null) {
                        baseDialogFragment.dismiss();
                    }
                }
                musicCastActivity.connectDialog = null;
                CastDialogFragment deviceConnectDialog2 = new CastDialogFragment();
                musicCastActivity.connectDialog = deviceConnectDialog2;
                // The new dialog's jobs are handlers of this class: 11 restarts the thread helper,
                // 12 disconnects and finishes, 13 clears the dialog and shows the banner, and 14
                // hides the banner.
                deviceConnectDialog2.retryJob = new MusicCastClickHandler(musicCastActivity, 11);
                deviceConnectDialog2.timeoutJob = new MusicCastClickHandler(musicCastActivity, 12);
                deviceConnectDialog2.dismissJob = new MusicCastClickHandler(musicCastActivity, 13);
                deviceConnectDialog2.connectDialogJob = new MusicCastClickHandler(musicCastActivity, 14);
                FragmentManager fragmentManager = musicCastActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                deviceConnectDialog2.showScanDialog(fragmentManager, null);
                return unit;
            case 8:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics5 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics5);
                analytics5.logEvent("MusicCastScr_Mute_Clicked");
                SessionManager sessionManager = SessionManager.INSTANCE;
                // With a session, the mute request goes through the command sender and asks for
                // the opposite of muted. muted itself is flipped only later, by handler 15, when
                // that callback runs.
                if (SessionManager.hasSession()) {
                    // The sender comes from the activity's lazy value, cast to CastCommandSender.
                    CastCommandSender volumeHelper = (CastCommandSender) musicCastActivity.volumeHelperLazy.getValue();
                    boolean muteRequested = !musicCastActivity.muted;
                    MusicCastClickHandler musicCastClickHandler3 = new MusicCastClickHandler(musicCastActivity, 15);
                    volumeHelper.sendCommand(CastCommand.MUTE, musicCastActivity, musicCastClickHandler3, muteRequested);
                } else if (musicCastActivity.hasVolumeLevelControl()) {
                    boolean wasMuted = musicCastActivity.muted;
                    musicCastActivity.volumeMuted = !wasMuted;
                    if (!wasMuted) {
                        musicCastActivity.muted = true;
                        VolumeControl volumeControl = musicCastActivity.volumeControl;
                        if (volumeControl != null) {
                            volumeControl.setVolume(0.0f, null);
                        }
                    } else {
                        musicCastActivity.muted = false;
                        VolumeControl volumeControl2 = musicCastActivity.volumeControl;
                        if (volumeControl2 != null) {
                            volumeControl2.setVolume(musicCastActivity.savedVolume, null);
                        }
                    }
                    MusicCastHelper.updateMuteIcon(musicCastActivity, musicCastActivity.volumeMuted);
                } else {
                    // Otherwise muted is flipped first (XOR with true). The new value then drives
                    // the Roku "VolumeMute" key, or setMute on other devices, and then the icon.
                    musicCastActivity.muted = true ^ musicCastActivity.muted;
                    if (musicCastActivity.isRokuDevice()) {
                        musicCastActivity.lastCommand = "VolumeMute";
                        if (ThreadUtil.isRemoteMode()) {
                            ThreadUtil.sendRemoteCommand(musicCastActivity.lastCommand);
                        } else {
                            KeyControl keyControl = musicCastActivity.keyControl;
                            if (keyControl != null) {
                                keyControl.mute(musicCastActivity.responseListener);
                            }
                        }
                    } else {
                        VolumeControl volumeControl3 = musicCastActivity.volumeControl;
                        if (volumeControl3 != null) {
                            volumeControl3.setMute(musicCastActivity.muted, null);
                        }
                    }
                    MusicCastHelper.updateMuteIcon(musicCastActivity, musicCastActivity.muted);
                }
                return unit;
            case 9:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics6 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics6);
                analytics6.logEvent("MusicCastScr_PlayMode_Clicked");
                String playMode = musicCastActivity.playMode;
                // Play mode cycles from REPEAT_QUEUE to REPEAT_ONE to REPEAT_SHUFFLE and back. Any
                // other value, null included, resets to REPEAT_QUEUE.
                if (Intrinsics.areEqual(playMode, "REPEAT_QUEUE")) {
                    musicCastActivity.playMode = "REPEAT_ONE";
                    ((MusicCastLayoutBinding) musicCastActivity.getBinding()).icRepeatMode.setImageResource(R.drawable.ic_mode_repeat_one_video);
                } else if (Intrinsics.areEqual(playMode, "REPEAT_ONE")) {
                    musicCastActivity.playMode = "REPEAT_SHUFFLE";
                    ((MusicCastLayoutBinding) musicCastActivity.getBinding()).icRepeatMode.setImageResource(R.drawable.ic_shuffle_mode);
                } else {
                    musicCastActivity.playMode = "REPEAT_QUEUE";
                    ((MusicCastLayoutBinding) musicCastActivity.getBinding()).icRepeatMode.setImageResource(R.drawable.ic_repeat_mode);
                }
                return unit;
            case 10:
                musicCastActivity.reloadPlaylist();
                return unit;
            case 11:
                musicCastActivity.getThreadHelper().restart();
                return unit;
            case 12:
                // Setting disconnectRequested before finishing keeps case 5 from finishing the
                // screen a second time.
                musicCastActivity.disconnectRequested = true;
                musicCastActivity.statusCode = -132;
                musicCastActivity.disconnectAll();
                musicCastActivity.finish();
                return unit;
            case 13:
                // Dismissal clears the stored dialog so case 7 will not try to dismiss it again,
                // then shows the banner that case 14 hid.
                musicCastActivity.connectDialog = null;
                musicCastActivity.setBannerVisibility(true);
                return unit;
            case 14:
                musicCastActivity.setBannerVisibility(false);
                return unit;
            case 15:
                // Completes the session mute started in case 8 by flipping muted and refreshing
                // the icon.
                musicCastActivity.muted = !musicCastActivity.muted;
                MusicCastHelper.updateMuteIcon(musicCastActivity, musicCastActivity.muted);
                return unit;
            case 16:
                return new RateDialog(musicCastActivity);
            case 17:
                // Cases 17 and 18 both just start playback.
                musicCastActivity.startPlayback();
                return unit;
            case 18:
                musicCastActivity.startPlayback();
                return unit;
            case 19:
                // Loads the track at currentIndex only while the activity is alive. The index must
                // be inside the playlist, or the list lookup throws.
                if (musicCastActivity.isActivityAlive()) {
                    MusicCastHelper.loadTrack(musicCastActivity, (PlaylistItem) musicCastActivity.getPlaylist().get(musicCastActivity.currentIndex));
                }
                return unit;
            case 20:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics7 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics7);
                analytics7.logEvent("MusicCastScr_Next_Clicked");
                String currentMode = musicCastActivity.playMode;
                // REPEAT_QUEUE and any mode other than REPEAT_SHUFFLE both move on with playNext.
                // Shuffle picks a random index in [0, size), for example 0 to 4 for five tracks,
                // so the playlist must not be empty.
                if (Intrinsics.areEqual(currentMode, "REPEAT_QUEUE")) {
                    MusicCastHelper.playNext(musicCastActivity);
                } else if (Intrinsics.areEqual(currentMode, "REPEAT_SHUFFLE")) {
                    int size = musicCastActivity.getPlaylist().size();
                    musicCastActivity.currentIndex = kotlin.random.Random.Default.nextInt(size);
                    MusicCastHelper.updateSelection(musicCastActivity);
                    MusicCastHelper.loadTrack(musicCastActivity, (PlaylistItem) musicCastActivity.getPlaylist().get(musicCastActivity.currentIndex));
                } else {
                    MusicCastHelper.playNext(musicCastActivity);
                }
                return unit;
            case 21:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics8 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics8);
                analytics8.logEvent("MusicCastScr_Previous_Clicked");
                if (Intrinsics.areEqual(musicCastActivity.playMode, "REPEAT_SHUFFLE")) {
                    int size2 = musicCastActivity.getPlaylist().size();
                    musicCastActivity.currentIndex = kotlin.random.Random.Default.nextInt(size2);
                    MusicCastHelper.updateSelection(musicCastActivity);
                    MusicCastHelper.loadTrack(musicCastActivity, (PlaylistItem) musicCastActivity.getPlaylist().get(musicCastActivity.currentIndex));
                } else {
                    // Outside shuffle, previous steps back one and clamps at 0. Index 3 becomes 2,
                    // while index 0 gives -1 and stays at 0, which reloads the first track.
                    int previousIndex = musicCastActivity.currentIndex - 1;
                    if (previousIndex < 0) {
                        musicCastActivity.currentIndex = 0;
                    } else {
                        musicCastActivity.currentIndex = previousIndex;
                    }
                    MusicCastHelper.updateSelection(musicCastActivity);
                    MusicCastHelper.loadTrack(musicCastActivity, (PlaylistItem) musicCastActivity.getPlaylist().get(musicCastActivity.currentIndex));
                }
                return unit;
            case 22:
                // Shows the rate dialog from the activity's lazy value, but only while the
                // activity is alive.
                if (musicCastActivity.isActivityAlive()) {
                    ((RateDialog) musicCastActivity.connectionActionLazy.getValue()).show();
                }
                return unit;
            default:
                // Unknown indexes do the same as case 22.
                if (musicCastActivity.isActivityAlive()) {
                    ((RateDialog) musicCastActivity.connectionActionLazy.getValue()).show();
                }
                return unit;
        }
    }
}
