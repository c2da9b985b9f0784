package device;

/**
 * The answer channel a screen gets with onDeviceSelected(device, callback) when the user picks a
 * TV. The screens that implement onDeviceSelected so far ignore it, so it declares nothing yet.
 */
public interface DeviceCallback {
}
