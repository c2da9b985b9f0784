/*
 * Declares a final, empty subclass of ClassHolder that adds no members.
 */
package app.core;

public final class DefaultRemoteController extends ClassHolder {}
