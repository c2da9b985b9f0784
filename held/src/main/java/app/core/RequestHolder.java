/*
 * Passes an int code and an owner straight to RequestHolderBase and adds no state or behavior.
 */
package app.core;

public class RequestHolder extends RequestHolderBase
{
    public RequestHolder(final int code, final RequestOwner owner) {
        super(code, owner);
    }
}
