/*
 * Protobuf-lite message with one repeated field of MediaItem entries. The static block creates and
 * registers the default instance, and v answers every runtime request from it. addReview and
 * getReviewCount both work on reviewList_.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

import app.core.bbb;
import app.core.x9b;

public final class ItemList extends GeneratedMessageLite {
    private static volatile Parser2 PARSER;
    private static final ItemList DEFAULT_INSTANCE;
    /**
     * Starts as the shared static empty list; addReview swaps in a new list before the first
     * append.
     */
    private bbb reviewList_ = EmptyList2.EMPTY_LIST;

    static {
        ItemList itemList = new ItemList();
        DEFAULT_INSTANCE = itemList;
        GeneratedMessageLite.registerDefaultInstance(ItemList.class, itemList);
    }

    public static ReviewFlowHandler newBuilder() {
        return (ReviewFlowHandler) DEFAULT_INSTANCE.q();
    }

    public final void addReview(MediaItem mediaItem) {
        bbb protobufList = this.reviewList_;
        // When X is false, the list is replaced by the result of D with double the current size
        // before appending, e.g. 3 entries give 6, and the empty start gives 0.
        if (!((x9b) protobufList).X) {
            int size = protobufList.size();
            this.reviewList_ = protobufList.D(size + size);
        }
        this.reviewList_.add(mediaItem);
    }

    @Override
    public final Object v(int method, GeneratedMessageLite instance) {
        // Kind 0 returns the byte 1, 2 the schema info, 3 a new message, 4 a builder, 5 the
        // default instance and 6 the parser.
        int methodKind = StringFormat.methodKind(method);
        if (methodKind != 0) {
            if (methodKind != 2) {
                if (methodKind != 3) {
                    if (methodKind != 4) {
                        if (methodKind != 5) {
                            if (methodKind != 6) {
                                throw null;
                            }
                            // The volatile read skips the lock once a parser exists, and the
                            // re-read under the class lock stops two threads from each creating
                            // one.
                            Parser2 parser = PARSER;
                            if (parser == null) {
                                Parser2 created;
                                synchronized (ItemList.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new DefaultParser(DEFAULT_INSTANCE);
                                        PARSER = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ReviewFlowHandler(DEFAULT_INSTANCE);
                }
                return new ItemList();
            }
            return new MessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", MediaItem.class});
        }
        return (byte) 1;
    }

    public final int getReviewCount() {
        return this.reviewList_.size();
    }
}
