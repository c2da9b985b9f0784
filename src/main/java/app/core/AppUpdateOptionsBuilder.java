/*
 * Checks that both required properties were set before building. Bit 1 of updateFlags marks
 * appUpdateType and bit 2 marks allowAssetPackDeletion.
 */
package app.core;

public final class AppUpdateOptionsBuilder {
    public byte updateFlags;

    public final AppUpdateOptions build() {
        // Any value other than 3 throws. For example, flags 1 gives "Missing required properties:
        // allowAssetPackDeletion".
        if (this.updateFlags != 3) {
            StringBuilder sb = new StringBuilder();
            if ((this.updateFlags & 1) == 0) {
                sb.append(" appUpdateType");
            }
            if ((this.updateFlags & 2) == 0) {
                sb.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(String.valueOf(sb)));
        }
        return new AppUpdateOptions();
    }
}
