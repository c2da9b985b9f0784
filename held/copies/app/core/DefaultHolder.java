/*
 * Declares a final subclass of ViewSavedState that adds no members of its own.
 */
package app.core;

public final class DefaultHolder extends ViewSavedState {

}
