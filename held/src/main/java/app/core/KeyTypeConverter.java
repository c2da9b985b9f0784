/*
 * Provides one shared, stateless converter whose input and output types are both CryptoPrimitive.
 * Conversion passes both key handles to DeviceUtils.convertKeys and returns its result, and any
 * GeneralSecurityException propagates.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KeyTypeConverter implements PrimitiveConverter {
    public static final KeyTypeConverter INSTANCE = new KeyTypeConverter();

    @Override
    public final Class getInputClass() {
        return CryptoPrimitive.class;
    }

    @Override
    public final Object convert(KeyHandle key, KeyHandle newKey) throws GeneralSecurityException {
        return DeviceUtils.convertKeys(key, newKey);
    }

    @Override
    public final Class getOutputClass() {
        return CryptoPrimitive.class;
    }
}
