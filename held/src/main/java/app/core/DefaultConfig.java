/*
 * Concrete ConfigBase subclass that adds no members of its own.
 */
package app.core;

public final class DefaultConfig extends ConfigBase {
}
