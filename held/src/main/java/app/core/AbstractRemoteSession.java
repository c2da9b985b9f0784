/*
 * Abstract SessionBase implementation that declares no members of its own.
 */
package app.core;

public abstract class AbstractRemoteSession implements SessionBase {
}
