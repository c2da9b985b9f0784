/*
 * Mutable holder for one IRemoteSession reference, null until assigned.
 */
package app.core;

public final class SessionHolder2 {
    public IRemoteSession session;
}
