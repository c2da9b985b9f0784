/*
 * Declares a final subclass of UnitBase that adds no members.
 */
package app.core;

public final class EmptyDataSource extends UnitBase {
}
