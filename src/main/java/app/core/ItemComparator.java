package app.core;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

/**
 * One comparator class whose ordering is picked by sortKey. Each case casts both arguments to the
 * type it expects, so passing any other type throws ClassCastException. Keys 3 to 18 have no named
 * constant here, and any key not listed, including 29, falls through to the default rank ordering.
 */
public final class ItemComparator implements Comparator {

    // constants of kinds 0-2 and 19-29 moved to held/copies/app/core/ItemComparator.roles.java: their kinds copy library comparators nothing live uses
    public final int sortKey;

    public ItemComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.sortKey;
        // Starts at 1 and is overwritten only by cases 4, 5, 6 and 21. Other cases return
        // directly.
        int result = 1;

        switch (kind) {
            // cases 0-2 moved to held/copies/app/core/ItemComparator.roles.java: copies of library comparators nothing live uses
            case 3:
                return ((int[]) first)[0] - ((int[]) second)[0];
            case 4: {
                InetAddress firstAddress = (InetAddress) first;
                InetAddress secondAddress = (InetAddress) second;
                // IPv4 addresses sort before IPv6 addresses
                if (firstAddress instanceof Inet4Address && secondAddress instanceof Inet4Address) {
                    // Two addresses of the same family compare equal, so a stable sort keeps their
                    // incoming order. Every mixed pair except IPv4 against IPv6 returns 1.
                    result = 0;
                } else if (firstAddress instanceof Inet6Address && secondAddress instanceof Inet6Address) {
                    result = 0;
                } else if (firstAddress instanceof Inet4Address && secondAddress instanceof Inet6Address) {
                    result = -1;
                } else {
                    result = 1;
                }
                return result;
            }
            case 5: {
                ByteBuffer firstBuffer = (ByteBuffer) first;
                ByteBuffer secondBuffer = (ByteBuffer) second;
                // Only capacity is compared, never the contents. For example, capacities 8 and 16
                // give -1, and two buffers of capacity 16 compare equal even if their bytes
                // differ.
                if (firstBuffer.capacity() != secondBuffer.capacity()) {
                    if (firstBuffer.capacity() <= secondBuffer.capacity()) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                } else {
                    result = 0;
                }

                return result;
            }
            // case 6 moved to held/copies/app/core/ItemComparator.roles.java: copy of media3 internals nothing live uses
            // cases 7-8 moved to held/copies/app/core/ItemComparator.roles.java: copies of library comparators nothing live uses
            case 9:
                return ComparisonsKt.compareValues(
                        ServiceType.of(((ConnectableDevice) first).getServiceId()).ordinal(),
                        ServiceType.of(((ConnectableDevice) second).getServiceId()).ordinal());
            case 10: {
                int firstPriority;
                int secondPriority;
                // routers in connect state 1121 sort before all others
                if (((ItemRouter) first).getStateConnect() == 1121) {
                    firstPriority = -1;
                } else {
                    String description = ((ItemRouter) first).getDescription();
                    firstPriority = ServiceType.of(description).ordinal();
                }

                if (((ItemRouter) second).getStateConnect() == 1121) {
                    secondPriority = -1;
                } else {
                    String description = ((ItemRouter) second).getDescription();
                    secondPriority = ServiceType.of(description).ordinal();
                }

                return ComparisonsKt.compareValues(firstPriority, secondPriority);
            }
            // case 11 moved to held/copies/app/core/ItemComparator.roles.java: copy of library comparator nothing live uses
            // Same ordering as case 10.
            case 12: {
                int firstPriority;
                int secondPriority;
                if (((ItemRouter) first).getStateConnect() == 1121) {
                    firstPriority = -1;
                } else {
                    String description = ((ItemRouter) first).getDescription();
                    firstPriority = ServiceType.of(description).ordinal();
                }

                if (((ItemRouter) second).getStateConnect() == 1121) {
                    secondPriority = -1;
                } else {
                    String description = ((ItemRouter) second).getDescription();
                    secondPriority = ServiceType.of(description).ordinal();
                }

                return ComparisonsKt.compareValues(firstPriority, secondPriority);
            }
            case 13:
                // The keys must be Integer. Any other key type throws ClassCastException.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 14:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            // cases 15-16 moved to held/copies/app/core/ItemComparator.roles.java: copies of library comparators nothing live uses
            case 17:
                // View.getTop is measured from the parent's top edge, so this orders views top to
                // bottom only among siblings.
                return ((View) first).getTop() - ((View) second).getTop();
            // cases 18-20 moved to held/copies/app/core/ItemComparator.roles.java: copies of media3 track-selection internals nothing live uses
            case 21: {
                // -1 marks an unset value and sorts first
                int secondValue = ((Integer) second).intValue();
                int firstValue = ((Integer) first).intValue();
                // For example, -1 against 5 gives -1, 5 against -1 gives 1, and 3 against 7 gives
                // -4.
                if (firstValue == -1) {
                    if (secondValue == -1) {
                        result = 0;
                    } else {
                        result = -1;
                    }

                    return result;
                } else if (secondValue == -1) {
                    return 1;
                } else {
                    return firstValue - secondValue;
                }
            }
            // cases 22-29 moved to held/copies/app/core/ItemComparator.roles.java: copies of media3 track-selection internals nothing live uses
            default:
                throw new IllegalStateException("sort key " + kind + " moved out (held/copies/app/core/ItemComparator.roles.java)");
        }
    }
}
