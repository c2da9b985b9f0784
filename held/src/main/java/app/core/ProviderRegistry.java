package app.core;

import java.util.Set;

/**
 * Represents a registry of providers of services
 */
public interface ProviderRegistry{

    /**
     * Gets the service provider for the given service
     * @param serviceClass class of the service
     */
    default Provider2 getProvider(Class serviceClass) {
        return findProvider(ServiceKey.of(serviceClass));
    }

    /**
     Gets the provider for the given service key.
     @param key key of the service
     @return service provider
     * */
    Provider2 findProvider(ServiceKey key);

    /**
     Retrieves the set of instances registered under the given service key, taken from its set provider.
     */
    default Set getSet(ServiceKey key) {
        return (Set) getSetProvider(key).get();
    }

    /**
     Gets the instance of the given service type
     @param serviceClass class of the service
     @return the instance, or null if no provider is found
     */
    default Object getInstance(Class serviceClass) {
        return getInstanceOrNull(ServiceKey.of(serviceClass));
    }

    /** Get Instance or null
     * @param key Service key
     * @return instance or null
     * @see #getInstance(Class)
     */
    default Object getInstanceOrNull(ServiceKey key) {
        final Provider2 p = findProvider(key);
        return p==null ? null : p.get();
    }

    /**
     Provider for the set of instances registered under the given service key.
     */
    Provider2 getSetProvider(ServiceKey key);

    ProviderDefinition getDefinition(ServiceKey key);
}
