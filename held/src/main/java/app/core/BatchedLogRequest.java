/*
 * Value object around a list of log requests; equality and hash both depend only on the list's
 * contents.
 */
package app.core;

import java.util.ArrayList;

public final class BatchedLogRequest extends RequestBase {

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof BatchedLogRequest) {
            BatchedLogRequest request = (BatchedLogRequest) obj;
            return logRequests.equals(request.logRequests);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Equal lists give equal hashes, which keeps hashCode consistent with equals.
        return logRequests.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        // The sized constructor sets only an initial capacity, and the builder grows as needed.
        return (new StringBuilder(String.valueOf(logRequests).length() + 24)).append("BatchedLogRequest{logRequests=").append(logRequests).append("}").toString();
    }

    public BatchedLogRequest(ArrayList arrayList) {
        // The caller's list is stored without copying, so later changes to it change equality and
        // hash.
        logRequests = arrayList;
    }

    public final ArrayList logRequests;
}
