/*
 * Callback contract mapping a suffix string to an object, which may fail with a security
 * exception.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface StringResolver {
    Object resolve(String suffix) throws GeneralSecurityException;
}
