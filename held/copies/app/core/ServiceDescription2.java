/*
 * Wraps one ServiceDescription and rejects null at construction, so the field is never null.
 */
package app.core;

public final class ServiceDescription2 {
    public ServiceDescription2(ServiceDescription service) {
        if (service == null) {
            throw new IllegalArgumentException(
                "Input service description is null");
        }
        this.service = service;
    }
    
    public final ServiceDescription service;
}
