/*
 * Empty final subclass of ClassHolder.Scope that adds no members.
 */
package app.core;

public final class AppStub extends ClassHolder.Scope {}
