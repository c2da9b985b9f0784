/*
 * Its static initializer reads the provider registry map and creates four "BC" configuration
 * permissions, a thread-local and a global one for both the EC implicit-CA and the DH
 * default-parameter settings, without keeping any of them.
 */
package app.core;

import java.util.HashMap;

public final class BouncyCastleDefaults
{
    static
    {
        HashMap templates = ProviderRegistry.entries;

        new ConfigPermission("BC", "threadLocalEcImplicitlyCa");

        new ConfigPermission("BC", "ecImplicitlyCa");

        new ConfigPermission("BC", "threadLocalDhDefaultParams");

        new ConfigPermission("BC", "DhDefaultParams");
    }

  
}
