/*
 * Creates a ProviderHandle for a type code and a from-address string.
 */
package app.core;

public interface ProviderFactory {
    ProviderHandle create(int type, String fromAddress);
}
