/*
 * Picks one of twelve orderings by the kind passed to the constructor and switches on it in every
 * compare call. Kinds 0 to 10 each have a case, and every other value, 11 included, falls to the
 * default. The constants cover kinds 0, 5, 7, 8, 9, 10 and 11. Each kind casts both arguments to
 * the type it expects.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int kind;

    public static final SortComparator BY_LONG_VALUE = new SortComparator(0);
    public static final SortComparator BY_CONFIDENCE_DESC = new SortComparator(5);
    public static final SortComparator BY_LONG_BOXED = new SortComparator(7);
    public static final SortComparator BY_BIT_COUNT_INT = new SortComparator(8);
    public static final SortComparator BY_BIT_COUNT_FIELD = new SortComparator(9);
    public static final SortComparator BY_MAX_ELEMENT = new SortComparator(10);
    public static final SortComparator BY_FIRST_ELEMENT = new SortComparator(11);

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                ItemRange ra = (ItemRange) a;
                ItemRange rb = (ItemRange) b;
                // Ascending startOffset; Long.compare avoids the overflow a subtraction of longs
                // could hit.
                return Long.compare(ra.startOffset, rb.startOffset);
            }
            case 1: {
                byte[] aa = (byte[]) a;
                byte[] ba = (byte[]) b;
                // Shorter arrays come first; lengths are never negative, so the difference cannot
                // overflow.
                return aa.length - ba.length;
            }
            case 2: {
                Oid oa = (Oid) a;
                Oid ob = (Oid) b;
                // Compares components pairwise through Oid.compareKey up to the shorter length. If
                // all of them are equal, the shorter Oid sorts first.
                int n = Math.min(oa.components.length, ob.components.length);
                for (int i = 0; i < n; i++) {
                    int ka = Oid.compareKey(oa.componentAt(i));
                    int kb2 = Oid.compareKey(ob.componentAt(i));
                    int c = Integer.compare(ka, kb2);
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(oa.components.length, ob.components.length);
            }
            case 3: {
                SortKey ka = (SortKey) a;
                SortKey kb = (SortKey) b;
                // Lower priority comes first, with ties broken by ascending value.
                int dp = ka.priority - kb.priority;
                return dp == 0 ? Long.compare(ka.value, kb.value) : dp;
            }
            case 4: {
                Bounds ba = (Bounds) a;
                Bounds bb = (Bounds) b;
                // Orders by top edge, then left edge, then larger area first. With equal corners
                // and areas 6 and 4, the bounds with area 6 come first.
                if (ba.minY < bb.minY) return -1;
                if (ba.minY > bb.minY) return 1;
                if (ba.minX < bb.minX) return -1;
                if (ba.minX > bb.minX) return 1;
                float areaA = (ba.maxY - ba.minY) * (ba.maxX - ba.minX);
                float areaB = (bb.maxY - bb.minY) * (bb.maxX - bb.minX);
                if (areaA > areaB) return -1;
                if (areaA < areaB) return 1;
                return 0;
            }
            case 5: {
                SortItem ia = (SortItem) a;
                SortItem ib = (SortItem) b;
                // The arguments are swapped so that higher scores come first; equal scores fall
                // back to ascending id.
                int c = Double.compare(ib.score, ia.score);
                return c != 0 ? c : Long.compare(ia.id, ib.id);
            }
            case 6: {
                return ((Comparable) a).compareTo(b);
            }
            case 7: {
                Long leftNum = (Long) a;
                Long rightNum = (Long) b;
                return Long.compare(leftNum.longValue(), rightNum.longValue());
            }
            case 8: {
                // The arguments are read in reverse, so more set bits sort first. compare(7, 8)
                // gives bitCount(8) − bitCount(7) = 1 − 3 = −2, placing 7 before 8.
                int x = ((Integer) b).intValue();
                int y = ((Integer) a).intValue();
                return Integer.bitCount(x) - Integer.bitCount(y);
            }
            case 9: {
                // Same reversed reading: a larger bits value sorts first.
                Node2 x = (Node2) b;
                Node2 y = (Node2) a;
                return x.bits - y.bits;
            }
            case 10: {
                List ea = (List) a;
                List eb = (List) b;
                // Each list is ranked by its largest element; Collections.max throws on an empty
                // list.
                return ((ComparableEntry) Collections.max(ea)).compareWith((ComparableEntry) Collections.max(eb));
            }
            default: {
                List fa = (List) a;
                List fb = (List) b;
                // Lists are ordered by the order of their first Tracker; an empty list fails at
                // get(0).
                Tracker x = (Tracker) fa.get(0);
                Tracker y = (Tracker) fb.get(0);
                return Integer.compare(x.order, y.order);
            }
        }
    }
}
