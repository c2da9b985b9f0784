/*
 * Turns one remote-control press into a command for the TV type the fragment currently reports,
 * choosing first by the stored action id and then by the fragment's device-type string. All
 * lookups go through the fragment at the moment invoke runs: the host activity, the per-type
 * helper or ConnectSDK capability, and the boolean fields used as local toggles for power, mute
 * and play/pause. Each press follows one order: host-activity check, device-type switch, then
 * either a type-specific send that returns at once or, for CHROME_TV and ANDROID_TV, one call on
 * the input helper after the switch. As a kotlin Function0 it takes no arguments, so the two
 * fields are its only input, and it returns Unit whatever happens.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.VolumeControl;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import kotlin.Unit;

/**
 * Sends one remote-control button press to the connected TV; the action id selects the button.
 * Chrome and Android TVs share the key-code path after the switch.
 */
public final class RemoteKeyAction implements Function0 {
    /**
     * Final, so one instance always sends the same button: the outer switch reads it once per
     * invoke and no branch writes it. Buttons are told apart only by this int, so two instances
     * with the same id and fragment behave identically.
     */
    public final int actionId;
    /**
     * The fragment owns the per-device helpers and every toggle flag this class flips. This action
     * keeps no state of its own, so actions built for the same fragment share those flags.
     */
    public final RealRemoteFragment fragment;

    /**
     * The id picks the button: 0 power, 1 up, 2 mute, 3 rewind, 4 play/pause, 5 YouTube, 6 volume
     * up, 7 Spotify, 8 home, 9 left, 10 Netflix, 11 store app, 12 volume down, 13 down, 14 fast
     * forward, 15 back, 16 select. Any other value, negative ones included, is handled by the
     * default branch as right. The id is not range-checked here.
     */
    public RemoteKeyAction(RealRemoteFragment realRemoteFragment, int i) {
        this.actionId = i;
        // Nothing is validated or looked up here. invoke dereferences this reference in its first
        // step, so it must be non-null by the time the action runs. Every helper, flag and device
        // type is read at press time, not captured now.
        this.fragment = realRemoteFragment;
    }

    /**
     * Performs one press and returns. Every path returns the same unit value, including those that
     * send nothing: no activity, an activity that is not MainActivity, an unmatched device type,
     * or a null helper. None of these throw, so the caller cannot tell a sent press from a dropped
     * one.
     */
    @Override
    public final Object invoke() {
        // Read once and returned from every path.
        Unit unit = Unit.INSTANCE;
        // A local copy of the final field. Every branch reads helpers and flips flags through this
        // one reference, so all flag changes land on the shared fragment.
        RealRemoteFragment realRemoteFragment = this.fragment;
        // Every branch has the same shape: check the host activity, switch on the device type,
        // then either send through that type's own channel and return, or break so CHROME_TV and
        // ANDROID_TV reach the key-code call after the inner switch. A new button needs the whole
        // shape repeated, including both breaks.
        switch (this.actionId) {
            // Power. It is the only outer case that uses PowerControl, and for LG_TV the only one
            // that reads or writes isVisible. Each outer case ends every path with return unit,
            // which is why no break separates them. A new case without those returns would fall
            // through into the next button's code.
            case 0: {
                // Fetched on each press. When the check below fails, none of the per-type code
                // runs, so no helper is called and no toggle flag is flipped for that press.
                BaseActivity activity = realRemoteFragment.getActivity();
                // getActivity() returns null once the fragment is detached. The instanceof check
                // also drops the press when the host is not MainActivity, because the Samsung
                // senders and disconnectWebOsDevice take a MainActivity.
                if (activity != null && (activity instanceof MainActivity)) {
                    // The cast follows the instanceof test on the same local, so it cannot throw
                    // ClassCastException. The typed reference is what sendRemoteKeyCommand,
                    // sendKeyViaSocket, isWebOsAvailable and disconnectWebOsDevice receive in the
                    // branches below.
                    MainActivity mainActivity = (MainActivity) activity;
                    // Java switches on a String by calling hashCode on it first, so
                    // getDeviceType() must not return null or this throws NullPointerException.
                    // Matching is exact and case-sensitive: "Fire" and "Roku" are mixed case while
                    // the other types are upper case. Any other spelling lands in default and
                    // sends nothing.
                    switch (realRemoteFragment.getDeviceType()) {
                        // This break, and the one for ANDROID_TV, leaves the inner switch so both
                        // types reach the shared Android key-code call after it. Without the
                        // break, Java would fall through into the SAMSUNG_TV case and send a
                        // Samsung key instead.
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            // SAMSUNG_TV goes straight to the fragment, with no availability check
                            // in this class, unlike LG_TV. Every SAMSUNG_TV button sends a
                            // constant KEY_* name this way except play/pause, which picks its name
                            // from a flag, and the four app buttons, which use sendKeyViaSocket.
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_POWER");
                            return unit;
                        case "Fire": {
                            // Fetched fresh on each press. For Fire, key-like buttons call
                            // sendCommand with a lower-case command string and the app buttons
                            // call launchApp with a package name, both on this same helper.
                            ActionOwner airPlayHelper = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper != null) {
                                // Fire only ever gets "sleep" here. No power-on command and no
                                // toggle flag are used for this type.
                                airPlayHelper.sendCommand("sleep");
                            }
                            return unit;
                        }
                        case "Roku": {
                            // Roku uses getVolumeHelper for every button it handles, not only
                            // volume. Key buttons set currentKey and call dispatchKey, app buttons
                            // call launchApp, and the store button never fetches the helper.
                            RemoteAppController volumeHelper = realRemoteFragment.getVolumeHelper();
                            // A null helper skips both the currentKey write and dispatchKey, so
                            // currentKey is left untouched by a dropped Roku press.
                            if (volumeHelper != null) {
                                // dispatchKey takes no argument, so the Roku key name travels
                                // through currentKey. It must be assigned before the call, and it
                                // keeps its value afterwards.
                                volumeHelper.currentKey = "PowerOff";
                                volumeHelper.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            // If webOS is not available, the press is not sent at all.
                            // disconnectWebOsDevice is called instead, and every LG branch below
                            // follows this rule.
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                // Power toggles between off and on on each press
                                if (realRemoteFragment.isVisible) {
                                    // Reached when isVisible is true at the start of the press.
                                    // Example: true here sends powerOff, the flip below leaves the
                                    // flag false, and the next press takes the powerOn branch.
                                    // Starting from false, the order is reversed.
                                    ConnectableDevice connectedDevice = realRemoteFragment.getConnectedDevice();
                                    // Declared before the expression so the ternary can test
                                    // getCapability's result for null and reuse it in the same
                                    // expression without a second lookup.
                                    PowerControl capability;
                                    // The chain stops at the first missing link. A null device or
                                    // a missing PowerControl capability gives null, and the press
                                    // is skipped without any message.
                                    PowerControl powerControl = (connectedDevice == null || (capability = connectedDevice.getCapability(PowerControl.class)) == null) ? null : capability.getPowerControl();
                                    if (powerControl != null) {
                                        // Called without a listener, so this code neither waits
                                        // for nor inspects the outcome before isVisible is flipped
                                        // below.
                                        powerControl.powerOff(null);
                                    }
                                } else {
                                    // The powerOn path repeats the device lookup and null chain of
                                    // the other path instead of sharing them, so each path drops
                                    // its own call when the device or capability is missing.
                                    ConnectableDevice connectedDevice2 = realRemoteFragment.getConnectedDevice();
                                    PowerControl capability2;
                                    PowerControl powerControl2 = (connectedDevice2 == null || (capability2 = connectedDevice2.getCapability(PowerControl.class)) == null) ? null : capability2.getPowerControl();
                                    if (powerControl2 != null) {
                                        // As with powerOff, a missing capability skips this call,
                                        // but the flip after it still runs.
                                        powerControl2.powerOn(null);
                                    }
                                }
                                // isVisible acts as the local on/off state for LG power. It flips
                                // even when no PowerControl was found, so a press that sent
                                // nothing still changes which command the next press sends. The
                                // TV's real power state is never read back, so the flag can
                                // disagree with the set if it was switched some other way.
                                realRemoteFragment.isVisible = !realRemoteFragment.isVisible;
                                return unit;
                            }
                            // Reached only when isWebOsAvailable returned false. It is called as a
                            // static method on CastNavigation with the activity, not the fragment,
                            // and nothing is sent for this press.
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        // Any device-type string not listed above ends here, and the press is
                        // dropped without a message. The only button that tells the user anything
                        // is the store button on Roku.
                        default:
                            return unit;
                    }
                    // Only CHROME_TV and ANDROID_TV reach this point. When getInputHelper returns
                    // null, the press is dropped.
                    CastConnectionController inputHelper = realRemoteFragment.getInputHelper();
                    // A null input helper drops the press. For power this path has no flag, so a
                    // dropped press changes nothing else.
                    if (inputHelper != null) {
                        // 26 is Android KeyEvent.KEYCODE_POWER.
                        inputHelper.dispatchCode(26);
                    }
                }
                // Exit for two situations: the activity check failed, or a break type finished the
                // shared call. Both return the same value as a press that was sent.
                return unit;
            }
            // Up. For LG_TV, up, left, right, down, home, back and select all go through
            // getKeyControl, each with the same null check, no listener and no flag.
            case 1: {
                BaseActivity activity2 = realRemoteFragment.getActivity();
                if (activity2 != null && (activity2 instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity2;
                    // Read again on every press, so if the fragment's device type changes between
                    // presses, the same action instance sends to the new type without being
                    // rebuilt.
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_UP");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper2 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper2 != null) {
                                // Fire direction commands use the dpad_ prefix for up, left, down
                                // and right. The centre button sends select without it.
                                airPlayHelper2.sendCommand("dpad_up");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper2 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper2 != null) {
                                volumeHelper2.currentKey = "Up";
                                volumeHelper2.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                // getKeyControl may return null, and the press is then skipped
                                // without any message.
                                KeyControl keyControl = realRemoteFragment.getKeyControl();
                                if (keyControl != null) {
                                    // Passed no listener, so a rejected key is not seen here, and
                                    // the press still returns unit.
                                    keyControl.up(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    // getInputHelper is fetched only after the inner switch, so CHROME_TV and
                    // ANDROID_TV share one helper lookup and one dispatchCode call per button.
                    CastConnectionController inputHelper3 = realRemoteFragment.getInputHelper();
                    if (inputHelper3 != null) {
                        // 19 is KeyEvent.KEYCODE_DPAD_UP.
                        inputHelper3.dispatchCode(19);
                    }
                }
                return unit;
            }
            // Mute. Of the three LG_TV branches that keep a flag (power, mute, play/pause), this
            // one passes the flag to the TV as an argument instead of using it to choose between
            // two methods.
            case 2: {
                BaseActivity activity3 = realRemoteFragment.getActivity();
                if (activity3 != null && (activity3 instanceof MainActivity)) {
                    MainActivity mainActivity3 = (MainActivity) activity3;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            // SAMSUNG_TV sends KEY_MUTE on every press and keeps no flag of its
                            // own, so nothing in this class records whether that set is muted.
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity3, "KEY_MUTE");
                            return unit;
                        case "Roku": {
                            RemoteAppController volumeHelper3 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper3 != null) {
                                // Roku sends the same VolumeMute key on each press and, like
                                // SAMSUNG_TV, has no mute state kept in the fragment.
                                volumeHelper3.currentKey = "VolumeMute";
                                volumeHelper3.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity3)) {
                                // The LG mute state is kept only in wasConnected and is flipped
                                // before use, so setMute gets the new value. For example, if the
                                // flag is false, this press sets it to true and asks for mute, and
                                // the next press asks for unmute. The flag flips even when no
                                // VolumeControl exists, and it is never synced from the TV.
                                realRemoteFragment.wasConnected = !realRemoteFragment.wasConnected;
                                VolumeControl volumeControl = realRemoteFragment.getVolumeControl();
                                if (volumeControl != null) {
                                    volumeControl.setMute(realRemoteFragment.wasConnected, null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity3);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        // Fire has no case in this switch, so mute on a Fire device lands here and
                        // nothing is sent. The same applies to volume up and volume down.
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper5 = realRemoteFragment.getInputHelper();
                    if (inputHelper5 != null) {
                        // 164 is KeyEvent.KEYCODE_VOLUME_MUTE. It carries no on/off value, so no
                        // local mute flag is kept for Android and Chrome TVs.
                        inputHelper5.dispatchCode(164);
                    }
                }
                return unit;
            }
            // Rewind. LG_TV uses getMediaControl here, in fast forward and in play/pause. Each of
            // these is one call per press, with no position, speed or count kept in this class.
            case 3: {
                BaseActivity activity4 = realRemoteFragment.getActivity();
                if (activity4 != null && (activity4 instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity4;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_REWIND");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper3 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper3 != null) {
                                airPlayHelper3.sendCommand("rewind");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper4 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper4 != null) {
                                volumeHelper4.currentKey = "Rev";
                                volumeHelper4.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                // A null MediaControl drops the press without a message, the same
                                // handling as the other LG_TV capability getters.
                                MediaControl mediaControl = realRemoteFragment.getMediaControl();
                                if (mediaControl != null) {
                                    mediaControl.rewind(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    // dispatchCode takes a bare int, so on this path the meaning of each press
                    // rests only on the constant passed below.
                    CastConnectionController inputHelper7 = realRemoteFragment.getInputHelper();
                    if (inputHelper7 != null) {
                        // 88 is KeyEvent.KEYCODE_MEDIA_PREVIOUS.
                        inputHelper7.dispatchCode(88);
                    }
                }
                return unit;
            }
            // Play/pause, where three separate fragment flags can flip: isConnectEnabled,
            // shouldReconnect and isHapticEnabled. Only the flag for the current device type
            // changes. Two presses on SAMSUNG_TV return isConnectEnabled to its starting value and
            // leave the other two as they were.
            case 4: {
                BaseActivity activity5 = realRemoteFragment.getActivity();
                if (activity5 != null && (activity5 instanceof MainActivity)) {
                    MainActivity mainActivity4 = (MainActivity) activity5;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            // Samsung play/pause keeps its own flag, isConnectEnabled, which is
                            // flipped before sending. If it is false, this press makes it true and
                            // sends KEY_PLAY, and the next press sends KEY_PAUSE. LG uses
                            // shouldReconnect and the Android path uses isHapticEnabled, so each
                            // type tracks its own state and none is read from the TV.
                            realRemoteFragment.isConnectEnabled = !realRemoteFragment.isConnectEnabled;
                            // The flag is read after it is flipped, so the first press after a
                            // false state sends KEY_PLAY.
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity4, realRemoteFragment.isConnectEnabled ? "KEY_PLAY" : "KEY_PAUSE");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper4 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper4 != null) {
                                // Fire always sends "play". No pause command and no local flag are
                                // kept for this type.
                                airPlayHelper4.sendCommand("play");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper5 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper5 != null) {
                                // Roku sends the Play key on every press and flips no flag, so the
                                // fragment keeps no play state for this type.
                                volumeHelper5.currentKey = "Play";
                                volumeHelper5.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity4)) {
                                // shouldReconnect is the LG play state. It is flipped first, then
                                // true sends play and false sends pause. It flips even when
                                // getMediaControl returns null, so the next press still
                                // alternates.
                                realRemoteFragment.shouldReconnect = !realRemoteFragment.shouldReconnect;
                                // Example: if shouldReconnect was false before the press, the flip
                                // makes it true and this branch sends play. The next press makes
                                // it false and falls through to the pause call below.
                                if (realRemoteFragment.shouldReconnect) {
                                    MediaControl mediaControl = realRemoteFragment.getMediaControl();
                                    if (mediaControl != null) {
                                        mediaControl.play(null);
                                    }
                                    return unit;
                                }
                                // Pause path, taken when the flag is false after the flip.
                                // MediaControl is fetched separately in each path, so a null in
                                // either path skips only that path's call.
                                MediaControl mediaControl2 = realRemoteFragment.getMediaControl();
                                if (mediaControl2 != null) {
                                    mediaControl2.pause(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity4);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    // Alternates between the play (126) and pause (127) key codes
                    realRemoteFragment.isHapticEnabled = !realRemoteFragment.isHapticEnabled;
                    // The flag is flipped before it is read, so the code sent matches the new
                    // state. It flips even when the input helper is null, so a dropped press still
                    // moves the toggle.
                    int i = realRemoteFragment.isHapticEnabled ? 126 : 127;
                    // Unlike the other key-code branches, the code sent here comes from a flag
                    // rather than a constant.
                    CastConnectionController inputHelper9 = realRemoteFragment.getInputHelper();
                    if (inputHelper9 != null) {
                        // Example: if isHapticEnabled starts false, successive presses send 126,
                        // then 127, then 126. The code is chosen into i before the helper is
                        // fetched, so the helper lookup cannot change which code is sent.
                        inputHelper9.dispatchCode(i);
                    }
                }
                return unit;
            }
            // First app button. Each device type names the app differently: a numeric string
            // through sendKeyViaSocket for SAMSUNG_TV, a numeric id through launchApp for Roku, a
            // package name for Fire and for the key-code path, and an id string for the LG_TV
            // Launcher.
            case 5: {
                BaseActivity activity6 = realRemoteFragment.getActivity();
                if (activity6 != null && (activity6 instanceof MainActivity)) {
                    MainActivity mainActivity5 = (MainActivity) activity6;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            // Samsung opens apps through sendKeyViaSocket with an id string, not
                            // through sendRemoteKeyCommand with a KEY_* name.
                            realRemoteFragment.sendKeyViaSocket(mainActivity5, "111299001912");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper5 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper5 != null) {
                                airPlayHelper5.launchApp("com.amazon.firetv.youtube");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper6 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper6 != null) {
                                // Roku apps are opened by id through launchApp rather than through
                                // currentKey, so currentKey is left holding the last key sent.
                                volumeHelper6.launchApp("837");
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity5)) {
                                // getLauncher is used only by the four app buttons on LG_TV, apart
                                // from the key, media, volume and power lookups. A null launcher
                                // drops the launch without a message.
                                Launcher launcher = realRemoteFragment.getLauncher();
                                if (launcher != null) {
                                    // No listener is passed, so nothing in this class reacts to
                                    // whether the app opened.
                                    launcher.launchApp("youtube.leanback.v4", null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity5);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper10 = realRemoteFragment.getInputHelper();
                    // The helper gets both the call and a reference to itself inside the
                    // ReturnAction, and a new ReturnAction is built on every press.
                    if (inputHelper10 != null) {
                        // Android and Chrome TVs open apps by package name. The name is wrapped in
                        // a ReturnAction and passed to handleState rather than sent as a key code.
                        // This YouTube package differs from the Fire one, while Spotify and
                        // Netflix use the same package on both.
                        inputHelper10.handleState(new ReturnAction(5, inputHelper10, "com.google.android.youtube.tv"));
                    }
                }
                return unit;
            }
            // Volume up. Every type that handles it sends one step per press. LG_TV calls volumeUp
            // rather than setting a level, so no volume value is read or stored anywhere in this
            // class.
            case 6: {
                BaseActivity activity7 = realRemoteFragment.getActivity();
                if (activity7 != null && (activity7 instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity7;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_VOLUP");
                            return unit;
                        case "Roku": {
                            RemoteAppController volumeHelper7 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper7 != null) {
                                volumeHelper7.currentKey = "VolumeUp";
                                volumeHelper7.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                VolumeControl volumeControl2 = realRemoteFragment.getVolumeControl();
                                if (volumeControl2 != null) {
                                    volumeControl2.volumeUp(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper11 = realRemoteFragment.getInputHelper();
                    if (inputHelper11 != null) {
                        // 24 is KeyEvent.KEYCODE_VOLUME_UP.
                        inputHelper11.dispatchCode(24);
                    }
                }
                return unit;
            }
            // Second app button. Roku opens it through launchApp with its own numeric id, and
            // SAMSUNG_TV sends a numeric string through sendKeyViaSocket that differs from the
            // first app button's.
            case 7: {
                BaseActivity activity8 = realRemoteFragment.getActivity();
                if (activity8 != null && (activity8 instanceof MainActivity)) {
                    MainActivity mainActivity6 = (MainActivity) activity8;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            // The strings passed to sendKeyViaSocket are constants in this class
                            // and are sent as written. Nothing here checks them against the set.
                            realRemoteFragment.sendKeyViaSocket(mainActivity6, "3201606009684");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper6 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper6 != null) {
                                airPlayHelper6.launchApp("com.spotify.tv.android");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper8 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper8 != null) {
                                volumeHelper8.launchApp("22297");
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity6)) {
                                Launcher launcher2 = realRemoteFragment.getLauncher();
                                if (launcher2 != null) {
                                    // The LG_TV launch ids are short Launcher ids that differ from
                                    // the package names used on the Fire and key-code paths.
                                    launcher2.launchApp("spotify", null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity6);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper13 = realRemoteFragment.getInputHelper();
                    if (inputHelper13 != null) {
                        // The first ReturnAction argument is 5 in all four app branches on this
                        // path, whatever the button id, so it does not follow actionId.
                        inputHelper13.handleState(new ReturnAction(5, inputHelper13, "com.spotify.tv.android"));
                    }
                }
                return unit;
            }
            // Home. SAMSUNG_TV, Fire, Roku and LG_TV each send their own home name, and the
            // key-code path sends the Android home code. None of them keeps state.
            case 8: {
                BaseActivity activity9 = realRemoteFragment.getActivity();
                if (activity9 != null && (activity9 instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity9;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_HOME");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper7 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper7 != null) {
                                airPlayHelper7.sendCommand("home");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper9 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper9 != null) {
                                volumeHelper9.currentKey = "Home";
                                volumeHelper9.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                KeyControl keyControl2 = realRemoteFragment.getKeyControl();
                                if (keyControl2 != null) {
                                    keyControl2.home(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper14 = realRemoteFragment.getInputHelper();
                    if (inputHelper14 != null) {
                        // 3 is KeyEvent.KEYCODE_HOME.
                        inputHelper14.dispatchCode(3);
                    }
                }
                return unit;
            }
            // Left. Same shape as up, with the left name for each type. Right is handled in the
            // default branch, not in a numbered case.
            case 9: {
                BaseActivity activity10 = realRemoteFragment.getActivity();
                if (activity10 != null && (activity10 instanceof MainActivity)) {
                    MainActivity mainActivity7 = (MainActivity) activity10;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity7, "KEY_LEFT");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper8 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper8 != null) {
                                airPlayHelper8.sendCommand("dpad_left");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper10 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper10 != null) {
                                volumeHelper10.currentKey = "Left";
                                volumeHelper10.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity7)) {
                                KeyControl keyControl3 = realRemoteFragment.getKeyControl();
                                if (keyControl3 != null) {
                                    keyControl3.left(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity7);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper16 = realRemoteFragment.getInputHelper();
                    if (inputHelper16 != null) {
                        // 21 is KeyEvent.KEYCODE_DPAD_LEFT.
                        inputHelper16.dispatchCode(21);
                    }
                }
                return unit;
            }
            // Third app button. Roku's id goes to launchApp like the other Roku app ids, and the
            // LG_TV id is a single lower-case word passed to the Launcher.
            case 10: {
                BaseActivity activity11 = realRemoteFragment.getActivity();
                if (activity11 != null && (activity11 instanceof MainActivity)) {
                    MainActivity mainActivity8 = (MainActivity) activity11;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendKeyViaSocket(mainActivity8, "3201907018807");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper9 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper9 != null) {
                                airPlayHelper9.launchApp("com.netflix.ninja");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper11 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper11 != null) {
                                volumeHelper11.launchApp("12");
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity8)) {
                                Launcher launcher3 = realRemoteFragment.getLauncher();
                                if (launcher3 != null) {
                                    launcher3.launchApp("netflix", null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity8);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper18 = realRemoteFragment.getInputHelper();
                    if (inputHelper18 != null) {
                        inputHelper18.handleState(new ReturnAction(5, inputHelper18, "com.netflix.ninja"));
                    }
                }
                return unit;
            }
            // Store button. It is the only branch in this class that shows a message to the user
            // and the only one that calls getString. Roku gets its own case just for that, while
            // the other listed types send a launch.
            case 11: {
                BaseActivity activity12 = realRemoteFragment.getActivity();
                if (activity12 != null && (activity12 instanceof MainActivity)) {
                    MainActivity mainActivity9 = (MainActivity) activity12;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendKeyViaSocket(mainActivity9, "3201601007250");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper10 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper10 != null) {
                                airPlayHelper10.launchApp("com.amazon.venezia");
                            }
                            return unit;
                        }
                        case "Roku":
                            // Roku has no store id in this class. The press only shows the
                            // no_app_found message and sends nothing to the device.
                            realRemoteFragment.showMessage(realRemoteFragment.getString(R.string.no_app_found));
                            // Returns without calling getVolumeHelper, so the message appears even
                            // when no Roku helper exists.
                            return unit;
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity9)) {
                                Launcher launcher4 = realRemoteFragment.getLauncher();
                                if (launcher4 != null) {
                                    // The LG_TV store id goes through the same Launcher call as
                                    // the other app buttons, with the same null check.
                                    launcher4.launchApp("lg.appstore", null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity9);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper19 = realRemoteFragment.getInputHelper();
                    if (inputHelper19 != null) {
                        // com.android.vending is the Google Play Store package.
                        inputHelper19.handleState(new ReturnAction(5, inputHelper19, "com.android.vending"));
                    }
                }
                return unit;
            }
            // Volume down. Same shape as volume up, with the down name for each type and one step
            // per press.
            case 12: {
                BaseActivity activity13 = realRemoteFragment.getActivity();
                if (activity13 != null && (activity13 instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity13;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_VOLDOWN");
                            return unit;
                        case "Roku": {
                            RemoteAppController volumeHelper12 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper12 != null) {
                                volumeHelper12.currentKey = "VolumeDown";
                                volumeHelper12.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                VolumeControl volumeControl3 = realRemoteFragment.getVolumeControl();
                                if (volumeControl3 != null) {
                                    volumeControl3.volumeDown(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper20 = realRemoteFragment.getInputHelper();
                    if (inputHelper20 != null) {
                        // 25 is KeyEvent.KEYCODE_VOLUME_DOWN.
                        inputHelper20.dispatchCode(25);
                    }
                }
                return unit;
            }
            // Down. Same shape as up; only the key name for each type differs.
            case 13: {
                BaseActivity activity14 = realRemoteFragment.getActivity();
                if (activity14 != null && (activity14 instanceof MainActivity)) {
                    MainActivity mainActivity10 = (MainActivity) activity14;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity10, "KEY_DOWN");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper11 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper11 != null) {
                                airPlayHelper11.sendCommand("dpad_down");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper13 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper13 != null) {
                                volumeHelper13.currentKey = "Down";
                                volumeHelper13.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity10)) {
                                KeyControl keyControl4 = realRemoteFragment.getKeyControl();
                                if (keyControl4 != null) {
                                    keyControl4.down(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity10);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper21 = realRemoteFragment.getInputHelper();
                    if (inputHelper21 != null) {
                        // 20 is KeyEvent.KEYCODE_DPAD_DOWN.
                        inputHelper21.dispatchCode(20);
                    }
                }
                return unit;
            }
            // Fast forward. Fire sends forward, Roku Fwd, SAMSUNG_TV KEY_FF and LG_TV fastForward
            // through MediaControl. The key-code path sends the constant below.
            case 14: {
                BaseActivity activity15 = realRemoteFragment.getActivity();
                if (activity15 != null && (activity15 instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity15;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_FF");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper12 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper12 != null) {
                                airPlayHelper12.sendCommand("forward");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper14 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper14 != null) {
                                volumeHelper14.currentKey = "Fwd";
                                volumeHelper14.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                MediaControl mediaControl = realRemoteFragment.getMediaControl();
                                if (mediaControl != null) {
                                    mediaControl.fastForward(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper22 = realRemoteFragment.getInputHelper();
                    if (inputHelper22 != null) {
                        // 87 is KeyEvent.KEYCODE_MEDIA_NEXT.
                        inputHelper22.dispatchCode(87);
                    }
                }
                return unit;
            }
            // Back. As with every button here, each type has its own name for it, so a new device
            // type needs a case in all eighteen branches, counting the default one for right.
            case 15: {
                BaseActivity activity16 = realRemoteFragment.getActivity();
                if (activity16 != null && (activity16 instanceof MainActivity)) {
                    MainActivity mainActivity11 = (MainActivity) activity16;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity11, "KEY_RETURN");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper13 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper13 != null) {
                                airPlayHelper13.sendCommand("back");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper15 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper15 != null) {
                                volumeHelper15.currentKey = "Back";
                                volumeHelper15.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity11)) {
                                KeyControl keyControl5 = realRemoteFragment.getKeyControl();
                                if (keyControl5 != null) {
                                    keyControl5.back(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity11);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper24 = realRemoteFragment.getInputHelper();
                    if (inputHelper24 != null) {
                        // 4 is KeyEvent.KEYCODE_BACK.
                        inputHelper24.dispatchCode(4);
                    }
                }
                return unit;
            }
            // Select. The centre button goes to Fire as select, to Roku as Select, to SAMSUNG_TV
            // as KEY_ENTER, and to LG_TV as a raw ENTER key code.
            case 16: {
                BaseActivity activity17 = realRemoteFragment.getActivity();
                if (activity17 != null && (activity17 instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) activity17;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity, "KEY_ENTER");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper14 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper14 != null) {
                                airPlayHelper14.sendCommand("select");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper16 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper16 != null) {
                                volumeHelper16.currentKey = "Select";
                                volumeHelper16.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity)) {
                                KeyControl keyControl6 = realRemoteFragment.getKeyControl();
                                if (keyControl6 != null) {
                                    // LG select is sent as KeyCode.ENTER through sendKeyCode
                                    // rather than through a named KeyControl method.
                                    keyControl6.sendKeyCode(KeyControl.KeyCode.ENTER, null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    // Select on the key-code path sends one fixed code, while LG_TV above uses
                    // sendKeyCode for the same button.
                    CastConnectionController inputHelper26 = realRemoteFragment.getInputHelper();
                    if (inputHelper26 != null) {
                        // 23 is KeyEvent.KEYCODE_DPAD_CENTER.
                        inputHelper26.dispatchCode(23);
                    }
                }
                return unit;
            }
            // This branch catches every id outside 0 to 16, not only the right button. A new id
            // added without its own case would send D-pad right.
            default: {
                // Right. The body has the same shape as left, with the right name for each type.
                BaseActivity activity18 = realRemoteFragment.getActivity();
                if (activity18 != null && (activity18 instanceof MainActivity)) {
                    MainActivity mainActivity12 = (MainActivity) activity18;
                    switch (realRemoteFragment.getDeviceType()) {
                        case "CHROME_TV":
                            break;
                        case "SAMSUNG_TV":
                            realRemoteFragment.sendRemoteKeyCommand(mainActivity12, "KEY_RIGHT");
                            return unit;
                        case "Fire": {
                            ActionOwner airPlayHelper15 = realRemoteFragment.getAirPlayHelper();
                            if (airPlayHelper15 != null) {
                                airPlayHelper15.sendCommand("dpad_right");
                            }
                            return unit;
                        }
                        case "Roku": {
                            RemoteAppController volumeHelper17 = realRemoteFragment.getVolumeHelper();
                            if (volumeHelper17 != null) {
                                volumeHelper17.currentKey = "Right";
                                volumeHelper17.dispatchKey();
                            }
                            return unit;
                        }
                        case "LG_TV":
                            if (realRemoteFragment.isWebOsAvailable(mainActivity12)) {
                                KeyControl keyControl7 = realRemoteFragment.getKeyControl();
                                if (keyControl7 != null) {
                                    keyControl7.right(null);
                                }
                                return unit;
                            }
                            CastNavigation.disconnectWebOsDevice(mainActivity12);
                            return unit;
                        case "ANDROID_TV":
                            break;
                        default:
                            return unit;
                    }
                    CastConnectionController inputHelper28 = realRemoteFragment.getInputHelper();
                    if (inputHelper28 != null) {
                        // 22 is KeyEvent.KEYCODE_DPAD_RIGHT.
                        inputHelper28.dispatchCode(22);
                    }
                }
                // Last exit of invoke. Every outer case returns on all of its paths, so the method
                // never reaches the end of the switch without a value.
                return unit;
            }
        }
    }
}
