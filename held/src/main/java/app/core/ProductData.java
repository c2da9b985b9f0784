/*
 * Value type holding one nullable Integer product id, with equals, hashCode and toString all
 * derived from that id alone.
 */
package app.core;

public final class ProductData extends ProductInfo {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    @Override
    public final Integer getProductId() {
        return this.productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductInfo) {
            Integer num = this.productId;
            Integer productId = ((ProductData) ((ProductInfo) obj)).productId;
            // The comparison is null-safe: two null ids are equal, and a null id never equals a
            // non-null one.
            if (num == null) {
                if (productId != null) {
                    return false;
                }
            } else if (!num.equals(productId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.productId;
        // A null id hashes to 1000003, and id 5 gives 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
