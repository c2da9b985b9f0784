/*
 * Static helpers over ThrowableSequence. They build a sequence from a possibly null seed, join
 * elements into a string, wrap a sequence in a selector-mapped filter, cut it to a count, and
 * collect it into a list. Each helper either returns a new wrapper around its input or walks the
 * input's iterator once. take and toList return shared empty singletons for their empty cases
 * instead of building anything.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class SequencesKt extends SequencesBase {
    /**
     * A null seed gives the shared empty sequence and transform is not used. Any other seed is
     * captured in a lambda and paired with transform in a GeneratedSequence.
     */
    public static final ThrowableSequence orEmptySequence(Object obj, Applier transform) {
        if (obj == null) {
            return NoElementsSequence.INSTANCE;
        }
        return new GeneratedSequence(new CapturingLambda(10, obj), transform);
    }

    public static final String joinToString(ThrowableSequence throwableSequence, String separator) {
        try {
            Intrinsics.checkNotNullParameter(throwableSequence, "<this>");
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) "");
            int count = 0;
            for (Iterator iterator = throwableSequence.iterator(); iterator.hasNext();) {
                Object next = iterator.next();
                // The separator goes before every element except the first, so a, b, c joined with
                // ", " gives "a, b, c".
                if (++count > 1) {
                    sb.append((CharSequence) separator);
                }
                StringBuilderExt.appendElement(sb, next, null);
            }
            sb.append((CharSequence) "");
            return sb.toString();
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    public static final FilteringSequence distinctBy(ThrowableSequence sequence, Applier selector) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // Each element passes through selector before FilteringSequence sees it.
        MappedSequence mapped = new MappedSequence(sequence, selector);
        IndexedLambda predicate = new IndexedLambda(18);
        return new FilteringSequence(mapped, false, predicate);
    }

    public static final ThrowableSequence take(ThrowableSequence throwableSequence, int count) {
        // A negative count fails at once with IllegalArgumentException. Zero returns the shared
        // empty sequence, so this call never iterates the source.
        if (count < 0) {
            throw new IllegalArgumentException(ArgCode.join("Requested element count ", count, " is less than zero.").toString());
        }
        if (count == 0) {
            return NoElementsSequence.INSTANCE;
        }
        // A sequence that can truncate itself does the work. Any other is wrapped, so take(seq, 3)
        // on a plain sequence gives CountedSequence(seq, 3, 1).
        if (throwableSequence instanceof TakeableSequence) {
            return ((TakeableSequence) throwableSequence).take(count);
        }
        return new CountedSequence(throwableSequence, count, 1);
    }

    public static final List toList(ThrowableSequence throwableSequence) {
        Iterator iterator = throwableSequence.iterator();
        // Zero or one element returns the shared empty list or a one-element list without
        // allocating an ArrayList. Only two or more elements build one.
        if (!iterator.hasNext()) {
            return NoElementsList.INSTANCE;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
