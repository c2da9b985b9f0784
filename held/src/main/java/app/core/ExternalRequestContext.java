/*
 * Wraps one optional product id and gives it value semantics: equals, hashCode and toString all
 * read only that final field, so two contexts holding the same id, or both null, are
 * interchangeable as map keys.
 */
package app.core;

public final class ExternalRequestContext extends RequestContext {
    /**
     * Set once by the constructor; null is accepted and handled by every method below.
     */
    public final Integer originAssociatedProductId;

    public ExternalRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so instanceof matches only this exact type; a null argument fails
        // here and returns false.
        if (o instanceof ExternalRequestContext) {
            RequestContext requestContext = (RequestContext) o;
            // Equal when both product ids are null, or when they are equal under Integer.equals.
            return (originAssociatedProductId == null
                    ? ((ExternalRequestContext) requestContext).originAssociatedProductId ==
                    null : originAssociatedProductId.equals(
                            ((ExternalRequestContext) requestContext).originAssociatedProductId));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id gives 0 ^ 1000003 = 1000003. Id 5 gives 5 ^ 1000003 = 1000006. Equal ids
        // always hash alike.
        return ((originAssociatedProductId == null? 0 :originAssociatedProductId.hashCode() ) ^ 1000003);
    }

    @Override
    public String toString() {
        // A null id prints as the text null.
        return "ExternalPRequestContext{originAssociatedProductId=" + originAssociatedProductId + "}";
    }
}
