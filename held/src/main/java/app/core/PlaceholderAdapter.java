/*
 * Implements ViewAdapter without declaring any fields or methods of its own.
 */
package app.core;

public final class PlaceholderAdapter implements ViewAdapter {
}
