/*
 * Immutable event value with an optional code, a required payload, a priority and optional product
 * data. equals, hashCode and toString cover all four.
 */
package app.core;

public final class TransportEvent {
    public final ProductInfo productData;
    public final Priority priority;
    public final Object payload;
    public final Integer code;

    public TransportEvent(Integer num, Object obj, Priority priority, ProductDetails productInfo) {
        this.code = num;
        // payload is the only argument rejected when null. priority is not checked here, although
        // equals and hashCode dereference it.
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = obj;
        this.priority = priority;
        this.productData = productInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportEvent) {
            TransportEvent transportEvent = (TransportEvent) obj;
            ProductInfo otherData = transportEvent.productData;
            Integer otherCode = transportEvent.code;
            Integer code = this.code;
            // code and productData match when both are null or when they are equal; payload and
            // priority are compared with equals directly.
            if ((code == null ? otherCode == null : code.equals(otherCode)) && this.payload.equals(transportEvent.payload) && this.priority.equals(transportEvent.priority)) {
                ProductInfo productInfo = this.productData;
                if (productInfo == null ? otherData == null : productInfo.equals(otherData)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer code = this.code;
        // Fields are mixed in the order code, payload, priority, productData, with null counting
        // as 0. Each is XORed in and then multiplied by 1000003, and the last step after
        // productData is multiplied as well.
        int hashCode = (((((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductInfo productInfo = this.productData;
        return (hashCode ^ (productInfo == null ? 0 : productInfo.hashCode())) * 1000003;
    }

    @Override
    public final String toString() {
        // eventContext is always printed as null, because the class has no such field.
        String str = "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
        return str;
    }
}
