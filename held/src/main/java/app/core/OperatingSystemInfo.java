/*
 * Immutable record of platform, version, build version and a jailbroken flag, with equality,
 * hashing and text form over all four fields.
 */
package app.core;

public final class OperatingSystemInfo extends InfoModel {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    /**
     * The constructor takes version before platform, unlike the field order.
     */
    public OperatingSystemInfo(String version, int platform, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OperatingSystemInfo)) {
            return false;
        }
        OperatingSystemInfo other = (OperatingSystemInfo) obj;
        // version and buildVersion must be non-null here and in hashCode, or a
        // NullPointerException follows.
        if (this.platform != other.platform || !this.version.equals(other.version) || !this.buildVersion.equals(other.buildVersion) || this.jailbroken != other.jailbroken) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in a field and multiplies by 1000003, and jailbroken adds 1231 for true
        // or 1237 for false; for platform 0 the first step gives 1000003 * 1000003 with int
        // overflow.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        int i = this.platform;
        String str = this.version;
        String str2 = this.buildVersion;
        boolean z = this.jailbroken;
        StringBuilder sb = new StringBuilder("OperatingSystem{platform=");
        sb.append(i);
        sb.append(", version=");
        sb.append(str);
        sb.append(", buildVersion=");
        sb.append(str2);
        sb.append(", jailbroken=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }
}
