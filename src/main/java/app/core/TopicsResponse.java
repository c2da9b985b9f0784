/*
 * Value holder for a topics result: a plain topic list and an encrypted topic list, which is empty
 * when only topics are given. equals compares both lists by size and then as sets, so order and
 * repeat counts are ignored. toString prints both lists.
 */
package app.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class TopicsResponse {
    public final List topics;
    public final Object encryptedTopics;

    public TopicsResponse(List topics) {
        this(topics, kotlin.collections.CollectionsKt.emptyList());
    }

    public TopicsResponse(List topics, List encryptedTopics) {
        // Rejects a null topics list. encryptedTopics is stored without a check.
        Intrinsics.checkNotNull(topics, "topics");
        this.topics = topics;
        this.encryptedTopics = encryptedTopics;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof TopicsResponse) {
                List ownTopics = topics;
                int size = ownTopics.size();
                TopicsResponse response = (TopicsResponse) other;
                Object otherEncrypted = response.encryptedTopics;
                List otherTopics = response.topics;
                // Sizes are checked first, then contents as sets. So [a, a, b] and [a, b, b] have
                // the same size and the same set {a, b}, and count as equal.
                if (size == otherTopics.size()) {
                    Object ownEncrypted = encryptedTopics;
                    // encryptedTopics is stored as Object and cast to List and Collection here,
                    // which works only while it holds a List.
                    if (((List) ownEncrypted).size() == ((List) otherEncrypted).size()
                            && new HashSet((Collection) ownTopics).equals(new HashSet((Collection) otherTopics))
                            && new HashSet((Collection) ownEncrypted).equals(new HashSet((Collection) otherEncrypted))) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[]{topics, encryptedTopics};
        // Combines both lists into one hash through Objects.hash.
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed label is "GetTopicsResponse", not the class name.
        builder.append("GetTopicsResponse: Topics=");
        builder.append(topics);
        builder.append(", EncryptedTopics=");
        builder.append(encryptedTopics);
        return builder.toString();
    }
}
