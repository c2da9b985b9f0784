/*
 * An interface that adds nothing to PendingResult.
 */
package app.core;

public interface MarkerInterface3 extends PendingResult {
}
