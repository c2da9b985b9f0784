package app.core;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ServiceMessages {

    /** Message carrying a filter map of string keys to string values. */
    public static final class FilterRequest implements Serializable {
        public static final FieldDescriptor FILTER_DESC = new FieldDescriptor("filter", (byte) 13, (short) 1);
        /** The filter map. */
        public Map<String, String> filter;

        /** Creates an empty [filter] message. */
        public FilterRequest() {}

        /**
         * @param filter the filter map.
         */
        public FilterRequest(Map<String, String> filter) {
            // This keeps the caller's map instance, so later changes to that map show through this
            // message.
            this.filter = filter;
        }
    }

    /** Message carrying a success flag. */
    public static final class SuccessResponse implements Serializable {
        // Field descriptor of the success flag.
        static {
            new FieldDescriptor("success", (byte) 2, (short) 0);
        }

        /** The success flag. */
        public boolean success;
        /** Presence flag for [success]. */
        public final boolean[] successSet = new boolean[1];

        /** Creates an empty [success] message. */
        public SuccessResponse() {}

        /**
         * @param success the success flag.
         */
        public SuccessResponse(boolean success) {
            this.success = success;
            // Setting the flag lets an explicit false be told apart from a message built by the
            // no-arg constructor, where the flag stays false.
            successSet[0] = true;
        }
    }

    /** Message carrying a filter map and a list of service endpoints. */
    public static final class FilterEndpointsRequest implements Serializable {
        public static final FieldDescriptor FILTER_DESC = new FieldDescriptor("filter", (byte) 13, (short) 1);
        public static final FieldDescriptor ENDPOINTS_DESC = new FieldDescriptor("serviceEndpointList", (byte) 15, (short) 2);
        /** The filter map. */
        public Map<String, String> filter;
        /** The list of service endpoints. */
        public List<Creds> serviceEndpoints;

        /** Creates an empty [filter-endpoints] message. */
        public FilterEndpointsRequest() {}

        /**
         * @param filter the filter map.
         * @param serviceEndpoints the service endpoints.
         */
        public FilterEndpointsRequest(Map<String, String> filter, List<Creds> serviceEndpoints) {
            this.filter = filter;
            this.serviceEndpoints = serviceEndpoints;
        }
    }

    /** Message carrying a success flag. */
    public static final class SuccessStatus implements Serializable {
        // Field descriptor of the success flag.
        static {
            new FieldDescriptor("success", (byte) 2, (short) 0);
        }

        /** The success flag. */
        public boolean success;
        /** Presence flag for [success]. */
        public final boolean[] successSet = new boolean[1];

        /** Creates an empty [success] message. */
        public SuccessStatus() {}

        /**
         * @param success the success flag.
         */
        public SuccessStatus(boolean success) {
            this.success = success;
            // Setting the flag lets an explicit false be told apart from a message built by the
            // no-arg constructor, where the flag stays false.
            successSet[0] = true;
        }
    }

    /**
     * Holds two ProtoInput instances and a counter.
     */
    public static class PairCodec implements MessageCodec, SizeAware {
        public final ProtoInput keyType;
        public final ProtoInput valueType;
        public int cachedSize;

        public PairCodec(ProtoInput kt, ProtoInput vt) {
            // Neither input is checked for null.
            this.keyType = kt;
            this.valueType = vt;
        }

        /** Factory creating [PairCodec] instances. */
        public static class PairCodecFactory implements Transformer {
            /** Builds a [PairCodec] that uses the same ProtoInput for both sides. */
            @Override
            public final MessageCodec create(ProtoInput mType) {
                // The key and value sides share one ProtoInput instance.
                return new PairCodec(mType, mType);
            }
        }

    }
}
