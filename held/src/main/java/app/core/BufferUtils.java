/*
 * Helpers over a segmented Buffer2. readUtf8Line consumes one line given the index of its newline,
 * and select matches the buffer's leading bytes against a SelectOptions trie without consuming
 * anything. HEX_DIGITS holds the UTF-8 bytes of the sixteen lowercase hex digits.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class BufferUtils {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }
    /**
     * newline is the index of the line feed. If the byte before it is 13, a carriage return, that
     * byte is left out of the line and both bytes are skipped. For example, a buffer holding ab,
     * CR and LF with newline 3 reads ab and then skips 2 bytes.
     */
    public static final String readUtf8Line(Buffer2 buffer, long newline) {
        String line;
        if (newline > 0L && buffer.getByte(newline - 1L) == 13) {

            line = buffer.readString(newline - 1L, Charsets.UTF_8);
            buffer.skip(2L);
            return line;
        } else {

            line = buffer.readString(newline, Charsets.UTF_8);
            buffer.skip(1L);
            return line;
        }
    }

    // Walks the options trie across the buffer's segments and returns the index of the matching option.
    public static final int select(Buffer2 buffer, SelectOptions options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(options, "options");
        BufferSegment head = buffer.head;
        if (head == null) {
            // An empty buffer with no head segment matches nothing: the result is -1, or -2 when
            // selectTruncated is set.
            return !selectTruncated ? -1 : -2;
        } else {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = options.trie;
            BufferSegment segment = head;
            int prefixIndex = -1;
            int triePos = 0;

            navigate:
            while (true) {
                // Each trie node starts with two ints: a scan or select code, then the index of an
                // option that ends at this node, or -1. That index becomes the fallback result
                // prefixIndex.
                int entryPos = triePos + 1;
                int scanOrSelect = trie[triePos];
                triePos += 2;
                int possiblePrefixIndex = trie[entryPos];
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }

                // segment becomes null once the ring of segments has been read through, so a node
                // reached after the input ends leads to the truncation result.
                if (segment == null) {
                    break;
                }

                int nextPos;
                int nextStep;
                // A negative code means scan: the next -code trie entries are bytes that must
                // equal the input in order, followed by one next-step int.
                if (scanOrSelect < 0) {
                    int trieLimit = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int value = data[pos] & 0xff;
                        int nextTriePos = triePos + 1;
                        // A mismatch ends the search with the last option index recorded on the
                        // way down.
                        if (value != trie[triePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextTriePos == trieLimit;
                        if (nextPos == limit) {
                            Intrinsics.checkNotNull(segment);
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            // Segments form a ring, so wrapping back to head means the input is
                            // exhausted. Mid-scan that is a truncated match; at the scan's end,
                            // segment is set to null so the next node can still record its option
                            // before the loop stops.
                            if (segment == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    // A non-negative code means select: that many candidate bytes follow, then the
                    // same number of next-step ints in matching order. For example, code 2 with
                    // entries a, b, s1, s2 takes s2 when the byte is b.
                    nextPos = pos + 1;
                    int value = data[pos] & 0xff;
                    int selectLimit = triePos + scanOrSelect;
                    while (true) {
                        if (triePos == selectLimit) {
                            return prefixIndex;
                        }
                        if (value == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                Intrinsics.checkNotNull(segment);
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }

                // A non-negative step is a final option index; a negative one is the negated trie
                // position of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // The input ran out partway through: the result is -2 when truncation is reported,
            // otherwise the last recorded option.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
    }
}
