/*
 * Pairs a d1b keyset with a ClickHandler whose key is an AesKey. create only builds the pair when
 * the keyset's a_4 equals the key data's length. A mismatch raises a GeneralSecurityException,
 * which escapes unchecked through sneakyThrow, as does a ClassCastException when the key is not an
 * AesKey.
 */
package app.core;

import app.core.d1b;

import java.security.GeneralSecurityException;

public final class AesKeyPrimitive extends ViewUtils {
    public final d1b keyset;
    public final ClickHandler keyData;

    public AesKeyPrimitive(final d1b keyset, final ClickHandler keyData) {
        this.keyset = keyset;
        this.keyData = keyData;
    }

    public static AesKeyPrimitive create(final d1b keysetHandle, final ClickHandler secret) {
        try {
            if (keysetHandle.a_4 == ((AesKey) secret.key).data.length) {
                return new AesKeyPrimitive(keysetHandle, secret);
            }
            throw new GeneralSecurityException("Key size mismatch");
        } catch (Throwable undeclared) {
            // The throw only satisfies the compiler, because sneakyThrow itself always throws.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final KeyInfo getParameters() {
        return this.keyset;
    }

    @Override
    public final Integer getIdRequirement() {
        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
