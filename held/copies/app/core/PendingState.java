/*
 * Holds a primary and secondary target, a listener for each, and a pending flag.
 */
package app.core;

public abstract class PendingState {

    public PendingTarget primaryTarget;
    public PendingTarget secondaryTarget;
    public TransportWrapper.Listener primaryListener;
    public TransportWrapper.Listener secondaryListener;
    public boolean isPending;
}
