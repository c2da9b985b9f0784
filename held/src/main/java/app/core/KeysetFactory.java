package app.core;

import java.security.GeneralSecurityException;

/** Creates a {@link JsonOptions} for the given key. */
public interface KeysetFactory {
    /**
     * Failures are reported through GeneralSecurityException.
     */
    JsonOptions create(KeyInfo keyInfo) throws GeneralSecurityException;
}
