/*
 * Receives Android broadcasts and routes each one to a target object that is chosen at
 * construction by an integer type. Type 0 feeds a state tracker, whose own kind selects charging,
 * battery or storage actions. Types 1 and 2 forward to a handler or a dispatcher, and type 3 fans
 * the intent out to registered receivers. Type 4 and every other type update screen and
 * user-presence flags. The target is cast to the class each type expects, so the caller must pair
 * type and target correctly.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SystemEventReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; any value above 4 reaches the presence branch.
     */
    public final int type;
    /**
     * Cast in onReceive to the class that matches type, so a mismatched pair fails with
     * ClassCastException on the first broadcast.
     */
    public final Object target;

    /**
     * The no-argument form binds type 4 to the shared ScreenStateMonitor instance.
     */
    public SystemEventReceiver() {
        this.type = 4;
        this.target = ScreenStateMonitor.instance;
    }

    public SystemEventReceiver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                final BroadcastStateTracker tracker = (BroadcastStateTracker) this.target;
                // Every path of this inner switch returns, so control never falls through into
                // outer case 1.
                switch (tracker.kind) {
                    case 0:
                        String action = intent.getAction();
                        if (action != null) {
                            Logger3 logger = Logger3.getInstance();
                            String tag = BatteryChargingTrackerConstants.TAG;
                            logger.getClass();
                            // Two actions map to TRUE and two to FALSE; any other action leaves
                            // the state unchanged.
                            switch (action) {
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.os.action.CHARGING":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                default:
                                    break;
                            }
                            return;
                        }
                        return;
                    case 1:
                        if (intent.getAction() != null) {
                            Logger3 logger = Logger3.getInstance();
                            String tag = BatteryNotLowTrackerConstants.TAG;
                            intent.getAction();
                            logger.getClass();
                            String action2 = intent.getAction();
                            if (action2 != null) {
                                int hashCode2 = action2.hashCode();
                                // The hash test only narrows the candidate and equals decides, so
                                // an action that shares a hash but differs in text sets nothing.
                                if (hashCode2 == -1980154005) {
                                    if (action2.equals("android.intent.action.BATTERY_OKAY")) {
                                        tracker.setState(Boolean.TRUE);
                                        return;
                                    }
                                    return;
                                } else if (hashCode2 == 490310653 && action2.equals("android.intent.action.BATTERY_LOW")) {
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                        return;
                    // Any tracker kind other than 0 and 1 is treated as storage. Across all three
                    // kinds, TRUE goes with charging, battery okay and storage OK, and FALSE goes
                    // with their opposites.
                    default:
                        if (intent.getAction() != null) {
                            Logger3 logger = Logger3.getInstance();
                            int tagIndex = StorageTrackerBase.TAG_INDEX;
                            intent.getAction();
                            logger.getClass();
                            String action3 = intent.getAction();
                            if (action3 != null) {
                                int hashCode3 = action3.hashCode();
                                if (hashCode3 == -1181163412) {
                                    if (action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                        tracker.setState(Boolean.FALSE);
                                        return;
                                    }
                                    return;
                                } else if (hashCode3 == -730838620 && action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                        return;
                }
            // Types 1 and 2 ignore the context and intent and only notify their target.
            case 1:
                ((BroadcastHandler) this.target).handleBroadcast();
                return;
            case 2:
                ((EventDispatcher) this.target).dispatch(3);
                return;
            case 3:
                LocalBroadcastRegistry registry = (LocalBroadcastRegistry) this.target;
                // The registry lock is held through both matching and dispatch, so matched
                // receivers run while it is still held.
                synchronized (registry) {
                    int i2 = 0;
                    ArrayList<BroadcastReceiver> arrayList = new ArrayList<>();
                    // WeakHashMap holds its keys weakly, so a receiver that is no longer
                    // referenced elsewhere can drop out of this scan.
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) registry.receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // Matches are gathered first and called afterwards. A receiver that registers
                    // or unregisters during onReceive therefore does not change the map
                    // mid-iteration, which would throw ConcurrentModificationException.
                    int size = arrayList.size();
                    while (i2 < size) {
                        ((BroadcastReceiver) arrayList.get(i2)).onReceive(context, intent);
                        i2++;
                    }
                }
                return;
            case 4:
                ScreenStateMonitor screenMonitor = (ScreenStateMonitor) this.target;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    // The callback runs before screenOff is updated, so it still sees the previous
                    // value. It gets true for SCREEN_OFF and false for SCREEN_ON.
                    screenMonitor.onScreenStateChanged(true, screenMonitor.currentState);
                    screenMonitor.screenOff = true;
                    return;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    screenMonitor.onScreenStateChanged(false, screenMonitor.currentState);
                    screenMonitor.screenOff = false;
                    return;
                } else {
                    return;
                }
            default:
                UserPresenceTracker presenceTracker = (UserPresenceTracker) this.target;
                // Objects.equals and the constant-first equals both accept a null action, which
                // then matches neither branch.
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    presenceTracker.userPresent = true;
                    return;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    // SCREEN_OFF clears userPresent and only USER_PRESENT sets it again, so
                    // SCREEN_ON alone leaves it false.
                    presenceTracker.userPresent = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
