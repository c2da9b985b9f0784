/*
 * Holds one EndpointHandle in a final field.
 */
package app.core;

public final class DeviceWrapper {
    public final EndpointHandle handle;

    public DeviceWrapper(EndpointHandle endpointHandle) {
        this.handle = endpointHandle;
    }
}
