/*
 * Abstract message base that hands null to BaseMessage's constructor and adds the RemoteService5
 * interface.
 */
package app.core;

public abstract class AbstractBaseMessage extends BaseMessage implements RemoteService5 {
    public static final int DEFAULT_TYPE = 0;

    protected AbstractBaseMessage() {
        super(null);
    }
}
