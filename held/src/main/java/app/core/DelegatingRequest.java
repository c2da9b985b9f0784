/*
 * Forwards getNumber to the delegate that a subclass supplies, so subclasses only implement
 * getDelegate.
 */
package app.core;

public abstract class DelegatingRequest extends ViewUtils {
    @Override // ViewUtils
    public final Integer getNumber() {
        return getDelegate().getNumber();
    }

    public abstract DelegateTarget getDelegate();
}
