/*
 * Single-method contract that turns data bytes into output bytes under a given key.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface CipherOperation {
    byte[] transform(byte[] data, byte[] key) throws GeneralSecurityException;
}
