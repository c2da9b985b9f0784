/*
 * Adds no members of its own and only extends AdListener2.
 */
package app.core;

public interface AdEventListener extends AdListener2 {
}
