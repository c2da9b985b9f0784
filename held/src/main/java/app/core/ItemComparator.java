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

/**
 * One comparator class whose ordering is picked by sortKey. Each case casts both arguments to the
 * type it expects, so passing any other type throws ClassCastException. Keys 3 to 18 have no named
 * constant here, and any key not listed, including 29, falls through to the default rank ordering.
 */
public final class ItemComparator implements Comparator {

    public static final ItemComparator DEVICE_NAME_IGNORE_CASE = new ItemComparator(0);
    public static final ItemComparator DEVICE_NAME_IGNORE_CASE_ALT = new ItemComparator(1);
    public static final ItemComparator DEVICE_NAME_IGNORE_CASE_THIRD = new ItemComparator(2);
    public static final ItemComparator LIST_FIRST_ELEMENT = new ItemComparator(19);
    public static final ItemComparator TRACK_LIST_SCORE = new ItemComparator(20);
    public static final ItemComparator UNSET_INDEX_FIRST = new ItemComparator(21);
    public static final ItemComparator SCORE_PREFERENCE = new ItemComparator(22);
    public static final ItemComparator SCORE_QUALITY = new ItemComparator(23);
    public static final ItemComparator SCORE_QUALITY_ALT = new ItemComparator(24);
    public static final ItemComparator SCORE_QUALITY_THIRD = new ItemComparator(25);
    public static final ItemComparator SCORE_PREFERENCE_ALT = new ItemComparator(26);
    public static final ItemComparator CANDIDATE_SCORE = new ItemComparator(27);
    public static final ItemComparator CANDIDATE_INDEX = new ItemComparator(28);
    public static final ItemComparator HOLDER_RANK = new ItemComparator(29);
    public final int sortKey;

    public ItemComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.sortKey;
        // Starts at 1 and is overwritten only by cases 4, 5, 6 and 21. Other cases return
        // directly.
        int result = 1;

        switch (kind) {
            case 0:
                return ((VolumeTag) first).name.compareToIgnoreCase(((VolumeTag) second).name);
            case 1:
                return ((VolumeTag) first).name.compareToIgnoreCase(((VolumeTag) second).name);
            case 2:
                return ((VolumeTag) first).name.compareToIgnoreCase(((VolumeTag) second).name);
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
            case 6: {
                String firstText = (String) first;
                String secondText = (String) second;
                // null sorts first
                if (AacTables.areEqual(firstText, secondText)) {
                    result = 0;
                } else if (firstText == null) {
                    result = -1;
                } else if (secondText == null) {
                    result = 1;
                } else {
                    // Both strings are non-null here. Natural String order is case-sensitive, so
                    // "B" sorts before "a".
                    result = firstText.compareTo(secondText);
                }
                return result;
            }
            case 7:
                // The arguments are swapped, so higher ranks come first.
                return ((RankedEntry) second).getRank() - ((RankedEntry) first).getRank();
            case 8:
                return ((OrderedEntry) first).order - ((OrderedEntry) second).order;
            case 9:
                return FutureUtil.compareValues(
                        DeviceKinds.fromServiceId(((ConnectableDevice) first).getServiceId()).priority,
                        DeviceKinds.fromServiceId(((ConnectableDevice) second).getServiceId()).priority);
            case 10: {
                int firstPriority;
                int secondPriority;
                // routers in connect state 1121 sort before all others
                if (((ItemRouter) first).getStateConnect() == 1121) {
                    firstPriority = -1;
                } else {
                    String description = ((ItemRouter) first).getDescription();
                    firstPriority = DeviceKinds.fromDescription(description).priority;
                }

                if (((ItemRouter) second).getStateConnect() == 1121) {
                    secondPriority = -1;
                } else {
                    String description = ((ItemRouter) second).getDescription();
                    secondPriority = DeviceKinds.fromDescription(description).priority;
                }

                return FutureUtil.compareValues(firstPriority, secondPriority);
            }
            case 11:
                return Integer.compare(((IndexedEntry) first).index, ((IndexedEntry) second).index);
            // Same ordering as case 10.
            case 12: {
                int firstPriority;
                int secondPriority;
                if (((ItemRouter) first).getStateConnect() == 1121) {
                    firstPriority = -1;
                } else {
                    String description = ((ItemRouter) first).getDescription();
                    firstPriority = DeviceKinds.fromDescription(description).priority;
                }

                if (((ItemRouter) second).getStateConnect() == 1121) {
                    secondPriority = -1;
                } else {
                    String description = ((ItemRouter) second).getDescription();
                    secondPriority = DeviceKinds.fromDescription(description).priority;
                }

                return FutureUtil.compareValues(firstPriority, secondPriority);
            }
            case 13:
                // The keys must be Integer. Any other key type throws ClassCastException.
                return FutureUtil.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 14:
                return FutureUtil.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 15:
                return FutureUtil.compareValues(((KeyedRecord) first).key, ((KeyedRecord) second).key);
            case 16:
                return FutureUtil.compareValues(((KeyedItem) first).key, ((KeyedItem) second).key);
            case 17:
                // View.getTop is measured from the parent's top edge, so this orders views top to
                // bottom only among siblings.
                return ((View) first).getTop() - ((View) second).getTop();
            case 18:
                return ((PositionedItem) first).position - ((PositionedItem) second).position;
            case 19: {
                List secondList = (List) second;
                // Only the first element of each list decides the order. An empty list throws
                // IndexOutOfBoundsException.
                return ((TrackEntry) ((List) first).get(0)).compareWith((TrackEntry) secondList.get(0));
            }
            case 20: {
                List secondList = (List) second;
                List firstList = (List) first;
                // The chain compares the best preference score in each list, then the list sizes,
                // then the best quality score. Collections.max throws NoSuchElementException on an
                // empty list. SCORE_PREFERENCE and SCORE_PREFERENCE_ALT order identically, so the
                // choice between them does not change the result.
                return ScoreChain.start(TrackScore.comparePreference(
                                (TrackScore) Collections.max(firstList, SCORE_PREFERENCE_ALT),
                                (TrackScore) Collections.max(secondList, SCORE_PREFERENCE)))
                        .compareInts(firstList.size(), secondList.size())
                        .compareObjects((TrackScore) Collections.max(firstList, SCORE_QUALITY),
                                (TrackScore) Collections.max(secondList, SCORE_QUALITY_ALT), SCORE_QUALITY_THIRD)
                        .result();
            }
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
            case 22:
                return TrackScore.comparePreference((TrackScore) first, (TrackScore) second);

            // Keys 23, 24 and 25 order identically. They exist as separate instances so case 20
            // can name each one.
            case 23:
                return TrackScore.compareQuality((TrackScore) first, (TrackScore) second);
            case 24:
                return TrackScore.compareQuality((TrackScore) first, (TrackScore) second);
            case 25:
                return TrackScore.compareQuality((TrackScore) first, (TrackScore) second);

            case 26:
                return TrackScore.comparePreference((TrackScore) first, (TrackScore) second);
            case 27:
                // Float.compare puts NaN above every other value and -0.0 below 0.0, which differs
                // from the < operator.
                return Float.compare(((ScoredItem) first).score, ((ScoredItem) second).score);
            case 28:
                return ((ScoredItem) first).index - ((ScoredItem) second).index;
            default:
                // Reached for key 29 and for any key not listed above.
                return Integer.compare(((RankedHolder) first).entry.rank, ((RankedHolder) second).entry.rank);
        }
    }
}
