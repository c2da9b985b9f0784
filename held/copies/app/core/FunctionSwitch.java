/*
 * Turns one input object into another value, with the conversion picked by the integer given at
 * construction. Each kind casts the input to the one type it expects. The kinds cover parameter
 * names, map entry keys and values, bit counts, calls to build() on many builders, normalising a
 * list of ranges into a frozen range set, mapping and parsing profiling files, and converting a
 * Duration to a count of some unit. No state is shared besides the fixed kind, so one instance can
 * be reused freely. An input of the wrong type fails with ClassCastException.
 */
package app.core;

import android.util.JsonReader;
import android.util.Log;

import com.google.genai.types.Citation;
import com.google.genai.types.Content;
import com.google.genai.types.CustomMetadata;
import com.google.genai.types.DatasetDistributionDistributionBucket;
import com.google.genai.types.InlinedEmbedContentResponse;
import com.google.genai.types.InlinedRequest;
import com.google.genai.types.InlinedResponse;
import com.google.genai.types.Part;
import com.google.genai.types.SafetyRating;
import com.google.genai.types.TokensInfo;
import com.google.genai.types.Tool;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Parameter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public final class FunctionSwitch implements Function {
    /**
     * Fixed for the life of the instance, so each instance always applies the same conversion. Any
     * value not matched by a case falls to the default and converts a Duration to whole days.
     */
    public final int kind;

    public FunctionSwitch(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(Object obj) {
        int bitCount;
        Optional optional;
        switch (this.kind) {
            case 0:
                return ((Parameter) obj).getName();
            case 1:
                return com.google.genai.b.g((Tool) obj);
            case 2:
                return (String) ((Map.Entry) obj).getKey();
            case 3:
                return (String) ((Map.Entry) obj).getValue();
            case 4:
                // Counts the set bits of the two's-complement value, for example 11 (binary 1011)
                // gives 3 and -1 gives 32.
                bitCount = Integer.bitCount(((Integer) obj).intValue());
                return bitCount;
            case 5:
                return ((InlinedEmbedContentResponse.Builder) obj).build();
            case 6:
                return ((InlinedResponse.Builder) obj).build();
            case 7:
                return ((InlinedRequest.Builder) obj).build();
            case 8:
                return ((SafetyRating.Builder) obj).build();
            case 9:
                return ((Citation.Builder) obj).build();
            case 10:
                return HeaderSet.fromMap((LinkedHashMap) obj);
            case 11:
                // Sorts the ranges, rejects overlaps and merges connected neighbours.
                RangeSetBuilder rangeSetBuilder = (RangeSetBuilder) obj;
                // Sized to the number of input ranges, which bounds the output because merging
                // only ever lowers the count.
                FrozenListBuilder listBuilder = new FrozenListBuilder(rangeSetBuilder.ranges.size());
                ValueRange fullRange = ValueRange.FULL;
                ArrayList list = rangeSetBuilder.ranges;
                // The merge loop below compares each range only with the one after it, so it
                // depends on this sort.
                Collections.sort(list, NaturalOrder.INSTANCE);
                Iterator listIterator = list.iterator();
                // Reuses the iterator if it can already peek, otherwise wraps it so the next range
                // can be inspected without being taken.
                PeekIterator iterator = listIterator instanceof PeekIterator ? (PeekIterator) listIterator : new PeekIterator(listIterator);
                while (iterator.hasNext()) {
                    ValueRange current = (ValueRange) iterator.next();
                    while (iterator.hasNext()) {
                        // Fills the one-slot lookahead by hand; the peeked range is only taken
                        // with next() further down, when it merges into current.
                        if (!iterator.hasPeeked) {
                            iterator.peeked = iterator.source.next();
                            iterator.hasPeeked = true;
                        }
                        ValueRange peeked = (ValueRange) iterator.peeked;
                        NumberValue numberValue = current.lower;
                        NumberValue numberValue2 = current.upper;
                        NumberValue numberValue3 = peeked.upper;
                        NumberValue numberValue4 = peeked.lower;
                        // The two ranges are connected when each lower bound is at most the
                        // other's upper bound. For example, [1,3] and [3,5] are connected because
                        // they share 3, while [1,3] and [4,5] are not, so the inner loop breaks
                        // and current is emitted alone.
                        if (numberValue.compareValue(numberValue3) <= 0 && numberValue4.compareValue(numberValue2) <= 0) {
                            int lowerOrder = numberValue.compareValue(numberValue4);
                            NumberValue peekedUpper = peeked.upper;
                            int upperOrder = numberValue2.compareValue(peekedUpper);
                            ValueRange intersection;
                            // The intersection is whichever range lies inside the other, or else
                            // the larger lower bound paired with the smaller upper bound.
                            if (lowerOrder >= 0 && upperOrder <= 0) {
                                intersection = current;
                            } else if (lowerOrder <= 0 && upperOrder >= 0) {
                                intersection = peeked;
                            } else {
                                NumberValue numberValue5 = lowerOrder >= 0 ? numberValue : numberValue4;
                                NumberValue numberValue6 = upperOrder <= 0 ? numberValue2 : peekedUpper;
                                if (!(numberValue5.compareValue(numberValue6) <= 0)) {
                                    throw new IllegalArgumentException(ContextProbe.format("intersection is undefined for disconnected ranges %s and %s", current, peeked));
                                }
                                intersection = new ValueRange(numberValue5, numberValue6);
                            }
                            // Only a one-point intersection is allowed. [1,3] and [3,5] meet in
                            // [3,3] and pass, while [1,4] and [3,5] meet in [3,4] and throw.
                            if (!intersection.lower.equals(intersection.upper)) {
                                throw new IllegalArgumentException(ContextProbe.format("Overlapping ranges not permitted but found %s overlapping %s", current, peeked));
                            }
                            // Takes the peeked range and widens current to span both. With [1,3]
                            // followed by [3,5], the lower bound stays 1 because 1 < 3 and the
                            // upper bound moves from 3 to 5, giving [1,5]. If current already
                            // encloses the next range it is kept as is.
                            ValueRange following = (ValueRange) iterator.next();
                            int compareValue = numberValue.compareValue(following.lower);
                            NumberValue numberValue7 = following.upper;
                            int compareValue2 = numberValue2.compareValue(numberValue7);
                            if (compareValue <= 0 && compareValue2 >= 0) {
                            } else if (compareValue >= 0 && compareValue2 <= 0) {
                                current = following;
                            } else {
                                if (compareValue > 0) {
                                    numberValue = following.lower;
                                }
                                if (compareValue2 < 0) {
                                    numberValue2 = numberValue7;
                                }
                                current = new ValueRange(numberValue, numberValue2);
                            }
                        } else {
                            break;
                        }
                    }
                    // Reached once no further neighbour connects, so each output range is a
                    // maximal merged run.
                    listBuilder.add(current);
                }
                DefaultOptions ranges = listBuilder.build();
                // Returns shared instances for the two special outcomes: no ranges gives EMPTY,
                // and a single range equal to ValueRange.FULL gives FULL. Any other result gets a
                // new set.
                return ranges.isEmpty() ? FrozenRangeSet.EMPTY : (ranges.count == 1 && ((ValueRange) RotationBuffers.onlyElement(ranges)).equals(ValueRange.FULL)) ? FrozenRangeSet.FULL : new FrozenRangeSet(ranges);
            case 12:
                return ((FrozenListBuilder) obj).build();
            case 13:
                return ((CollectionBuilder) obj).build();
            case 14:
                return ((Content.Builder) obj).build();
            case 15:
                return ((TokensInfo.Builder) obj).build();
            case 16:
                return ((Part.Builder) obj).build();
            case 17:
                return ((Tool.Builder) obj).build();
            case 18:
                String name = ((File) obj).getName();
                name.getClass();
                // Maps the file's name to a code: "trigger-type-anomaly" gives 8,
                // "trigger-type-oom" gives 7 and any other name gives 0.
                if (name.equals("trigger-type-anomaly")) {
                    return 8;
                }
                return !name.equals("trigger-type-oom") ? 0 : 7;
            case 19:
                File file = (File) obj;
                // Read failures and parse failures both end in the outer catch, because an
                // IllegalStateException from the parser is rethrown as IOException. A bad file is
                // logged and yields Optional.empty() rather than an exception, and
                // try-with-resources closes the reader either way.
                try {
                    ProfilingReportParser parser = ProfilingFiles.PARSER;
                    String text = ProfilingFiles.readText(file);
                    parser.getClass();
                    ProfilingReport report;
                    try (JsonReader reader = new JsonReader(new StringReader(text))) {
                        report = ProfilingReportParser.parse(reader);
                    } catch (IllegalStateException e) {
                        throw new IOException(e);
                    }
                    optional = Optional.of(report);
                } catch (IOException e) {
                    Log.w("FirebaseCrashlytics", "Unable to read the Profiling Manager file ", e);
                    optional = Optional.empty();
                }
                return optional;
            case 20:
                return ((DatasetDistributionDistributionBucket.Builder) obj).build();
            case 21:
                return ((CustomMetadata.Builder) obj).build();
            case 22:
                // Kinds 22 to 28 and the default return nanoseconds, microseconds (nanos / 1000,
                // truncated), milliseconds, seconds, minutes, hours, twelve-hour units and days.
                // For a 90-minute Duration, kind 27 gives 1 and kind 28 gives 0. toNanos throws
                // ArithmeticException when the nanosecond count overflows a long.
                return Long.valueOf(((Duration) obj).toNanos());
            case 23:
                return Long.valueOf(((Duration) obj).toNanos() / 1000);
            case 24:
                return Long.valueOf(((Duration) obj).toMillis());
            case 25:
                return Long.valueOf(((Duration) obj).getSeconds());
            case 26:
                return Long.valueOf(((Duration) obj).toMinutes());
            case 27:
                return Long.valueOf(((Duration) obj).toHours());
            case 28:
                return Long.valueOf(((Duration) obj).toHours() / 12);
            default:
                return Long.valueOf(((Duration) obj).toDays());
        }
    }
}
