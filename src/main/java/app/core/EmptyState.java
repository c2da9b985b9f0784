/*
 * Declares no members; as an abstract class it can only be used as a supertype.
 */
package app.core;

public abstract class EmptyState {
}
