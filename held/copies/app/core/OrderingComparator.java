/*
 * Comparator whose rule is fixed by the mode given at construction. It can compare strings from
 * their fifth character on, views by descending Z, prefetch tasks by priority, or values by
 * natural order. It can also order typed values grouped by kind, map entries by string key, or
 * strings by their position in PriorityOrder.names.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class OrderingComparator implements Comparator{
    /**
     * Mode 6 has no case of its own, so DEFAULT_ORDER uses the PriorityOrder.names ordering in the
     * default branch.
     */
    public static final OrderingComparator DEFAULT_ORDER = new OrderingComparator(6);
    public final int mode;

    public OrderingComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                String lhs = (String) obj;
                String rhs = (String) obj2;
                Intrinsics.checkNotNullParameter(lhs, "a");
                Intrinsics.checkNotNullParameter(rhs, "b");
                int min = Math.min(lhs.length(), rhs.length());
                // Characters before index 4 are skipped, so "abcdX" vs "wxyzY" first differ at
                // index 4 and give -1. When both strings are shorter than five characters, only
                // lengths decide, so "ab" sorts before "abc".
                for (int i = 4; i < min; i++) {
                    char charAt = lhs.charAt(i);
                    char charAt2 = rhs.charAt(i);
                    if (charAt != charAt2) {
                        return NullChecks.compare(charAt, charAt2) < 0 ? -1 : 1;
                    }
                }
                int length = lhs.length();
                int length2 = rhs.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
            case 1:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ViewCompatCache.cache;
                float h = ViewInsetsHelper.getZ(view);
                float h2 = ViewInsetsHelper.getZ(view2);
                // The higher Z value sorts first.
                if (h > h2) {
                    return -1;
                }
                return h < h2 ? 1 : 0;
            case 2:
                PrefetchTask first = (PrefetchTask) obj;
                PrefetchTask second = (PrefetchTask) obj2;
                RecyclerView recyclerView = first.recyclerView;
                // Tasks with a RecyclerView come before those without, then immediate tasks before
                // the rest. Next comes larger velocity first: velocities 10 and 30 give 30 - 10 =
                // 20, placing the first task after. Smaller distance breaks remaining ties.
                if ((recyclerView == null) != (second.recyclerView == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean immediate = first.immediate;
                if (immediate != second.immediate) {
                    return immediate ? -1 : 1;
                }
                int i2 = second.velocity - first.velocity;
                if (i2 != 0) {
                    return i2;
                }
                int i3 = first.distance - second.distance;
                if (i3 != 0) {
                    return i3;
                }
                return 0;
            case 3:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 4:
                int c = ValueKinds.kindOf(obj);
                int c2 = ValueKinds.kindOf(obj2);
                // Equal kinds compare as the boxed type chosen by ArgCode.ordinalOf. Differing
                // kinds order by kind number. Kind 0 against another kind, or an unmatched
                // ordinal, throws NullPointerException through throw null.
                if (c == c2) {
                    switch (ArgCode.ordinalOf(c)) {
                        case 0:
                            return ((Boolean) obj).compareTo((Boolean) obj2);
                        case 1:
                            return ((String) obj).compareTo((String) obj2);
                        case 2:
                            return ((Long) obj).compareTo((Long) obj2);
                        case 3:
                            return ((Double) obj).compareTo((Double) obj2);
                        default:
                            throw null;
                    }
                } else if (c == 0 || c2 == 0) {
                    throw null;
                } else {
                    return c - c2;
                }
            case 5:
                return ((String) ((Map.Entry) obj).getKey()).compareTo((String) ((Map.Entry) obj2).getKey());
            default:
                String str = (String) obj2;
                String str2 = (String) obj;
                List list = PriorityOrder.names;
                // Ascending position in PriorityOrder.names: with names [a, b, c], compare("c",
                // "a") gives 2 - 0 = 2. Names missing from the list get index -1 and sort before
                // every listed name.
                int indexOf = list.indexOf(str2);
                int indexOf2 = list.indexOf(str);
                return indexOf - indexOf2;
        }
    }
}
