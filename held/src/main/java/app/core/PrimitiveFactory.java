/*
 * Builds an object from a KeyMaterial, reporting failure with GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Object create(KeyMaterial key) throws GeneralSecurityException;
}
