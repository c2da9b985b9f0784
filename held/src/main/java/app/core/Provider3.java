/*
 * Adds no members to ProviderRef; ProviderFactory2 implements it.
 */
package app.core;

public interface Provider3 extends ProviderRef {
}
