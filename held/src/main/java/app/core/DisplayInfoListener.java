/*
 * Listens for telephony display-info changes and turns the override network type into a code of 10
 * or 5. That code goes to one of two target types, chosen by kind.
 */
package app.core;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        switch (kind) {
            case 0:
                int networkType = info.getOverrideNetworkType();
                // Override types 3, 4 and 5 count as high speed and send 10; any other value sends
                // 5.
                boolean isHighSpeed = networkType == 3 || networkType == 4 || networkType == 5;
                ((StatusCallback) target).updateNetworkType(isHighSpeed ? 10 : 5);
                break;

            // Any kind other than 0 casts target to NetworkTypeMonitor, and a target of another
            // class fails with ClassCastException.
            default:
                networkType = info.getOverrideNetworkType();
                isHighSpeed = networkType == 3 || networkType == 4 || networkType == 5;
                ((NetworkTypeMonitor) target).notifyListeners(isHighSpeed ? 10 : 5);
                break;
        }
    }

    /**
     * kind picks the cast applied to target: 0 means StatusCallback, and any other value means
     * NetworkTypeMonitor.
     */
    public DisplayInfoListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;
}
