/*
 * Immutable report value with twelve fields, value-based equality and hashing over all of them,
 * and a toBuilder that copies every field into a mutable builder. Five strings (sdkVersion,
 * gmpAppId, installationUuid, buildVersion, displayVersion) are dereferenced directly in equals
 * and hashCode, so they are effectively required. The other three strings and the three object
 * fields are compared null-safely and hash as 0 when null. platform is a plain int compared with
 * ==.
 */
package app.core;

public final class CrashReport extends ReportBase {

    /**
     * Required: equals and hashCode call methods on it directly, so a null value here makes them
     * throw NullPointerException.
     */
    public final String sdkVersion;

    public final String gmpAppId;

    /**
     * Compared with == and mixed into the hash as the raw int value.
     */
    public final int platform;

    public final String installationUuid;

    /**
     * Optional, like the token and session id below: equals treats two nulls as equal, and
     * hashCode counts a null as 0.
     */
    public final String firebaseInstallationId;

    public final String firebaseAuthenticationToken;

    public final String appQualitySessionId;

    /**
     * Required together with displayVersion, because both are dereferenced in equals and hashCode.
     */
    public final String buildVersion;

    public final String displayVersion;

    /**
     * This field and the two object fields after it are optional, and each is compared with its
     * own equals when non-null.
     */
    public final ActionSource session;

    public final NdkPayload ndkPayload;

    public final AppExitInfo appExitInfo;

    /**
     * Stores the arguments as given, with no checks, so callers must pass non-null values for the
     * five required strings or later equality and hashing will throw.
     */
    public CrashReport(
            final String sdkVersion,
            final String gmpAppId,
            final int platform,
            final String installationUuid,
            final String firebaseInstallationId,
            final String firebaseAuthenticationToken,
            final String appQualitySessionId,
            final String buildVersion,
            final String displayVersion,
            final ActionSource session,
            final NdkPayload ndkPayload,
            final AppExitInfo appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    @Override
    public final ReportBuilder toBuilder() {
        ReportBuilder reportBuilder = new ReportBuilder();
        reportBuilder.sdkVersion = sdkVersion;
        reportBuilder.gmpAppId = gmpAppId;
        reportBuilder.platform = platform;
        reportBuilder.installationUuid = installationUuid;
        reportBuilder.firebaseInstallationId = firebaseInstallationId;
        reportBuilder.firebaseAuthenticationToken = firebaseAuthenticationToken;
        reportBuilder.appQualitySessionId = appQualitySessionId;
        reportBuilder.buildVersion = buildVersion;
        reportBuilder.displayVersion = displayVersion;
        reportBuilder.session = session;
        reportBuilder.ndkPayload = ndkPayload;
        reportBuilder.appExitInfo = appExitInfo;
        reportBuilder.setFlags = 1;
        return reportBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        // An identity short-cut that returns true before any field is read.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReportBase) {
            // The other report's fields are read into locals first and then compared in
            // declaration order; the first mismatch falls through to return false.
            CrashReport crashReport = (CrashReport) obj;
            AppExitInfo appExitInfo = crashReport.appExitInfo;
            NdkPayload ndkPayload = crashReport.ndkPayload;
            ActionSource session = crashReport.session;
            String appQualitySessionId = crashReport.appQualitySessionId;
            String firebaseAuthenticationToken = crashReport.firebaseAuthenticationToken;
            String firebaseInstallationId = crashReport.firebaseInstallationId;
            String sdkVersion = crashReport.sdkVersion;
            if (this.sdkVersion.equals(sdkVersion) && gmpAppId.equals(crashReport.gmpAppId) && platform == crashReport.platform && installationUuid.equals(crashReport.installationUuid)) {
                String str = this.firebaseInstallationId;
                // Null-safe comparison: a null here matches only a null on the other side;
                // otherwise String.equals decides.
                if ((str != null) ? str.equals(firebaseInstallationId) : firebaseInstallationId == null) {
                    String str2 = this.firebaseAuthenticationToken;
                    if ((str2 != null) ? str2.equals(firebaseAuthenticationToken) : firebaseAuthenticationToken == null) {
                        String str3 = this.appQualitySessionId;
                        if ((str3 != null) ? str3.equals(appQualitySessionId) : appQualitySessionId == null) {
                            if (buildVersion.equals(crashReport.buildVersion) && displayVersion.equals(crashReport.displayVersion)) {
                                ActionSource actionSource = this.session;
                                if ((actionSource != null) ? actionSource.equals(session) : session == null) {
                                    NdkPayload ndkPayload2 = this.ndkPayload;
                                    if ((ndkPayload2 != null) ? ndkPayload2.equals(ndkPayload) : ndkPayload == null) {
                                        AppExitInfo appExitInfo2 = this.appExitInfo;
                                        // The last field decides the result: if every earlier
                                        // field is equal, appExitInfo values that are both null or
                                        // that are equal return true.
                                        if (appExitInfo2 == null) {
                                            if (appExitInfo == null) {
                                                return true;
                                            }
                                        } else if (appExitInfo2.equals(appExitInfo)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply-and-XOR hash: start with sdkVersion's hash XOR 1000003, then for each following
        // field multiply by 1000003 and XOR in that field's hash, so the order of fields changes
        // the result.
        int hashCode = ((sdkVersion.hashCode() ^ 1000003) * 1000003) ^ gmpAppId.hashCode();
        int platform = this.platform;
        int i = hashCode * 1000003;
        int hashCode2 = (installationUuid.hashCode() ^ ((platform ^ i) * 1000003)) * 1000003;
        String str = this.firebaseInstallationId;
        int i2 = 0;
        // A null optional field contributes 0, which matches equals treating two nulls as equal,
        // so equal reports produce equal hashes.
        int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.firebaseAuthenticationToken;
        int hashCode4 = (hashCode3 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.appQualitySessionId;
        int hashCode5 = (((((hashCode4 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003) ^ buildVersion.hashCode()) * 1000003) ^ displayVersion.hashCode()) * 1000003;
        ActionSource actionSource = this.session;
        int hashCode6 = (hashCode5 ^ (actionSource == null ? 0 : actionSource.hashCode())) * 1000003;
        NdkPayload ndkPayload = this.ndkPayload;
        int hashCode7 = (hashCode6 ^ (ndkPayload == null ? 0 : ndkPayload.hashCode())) * 1000003;
        AppExitInfo appExitInfo = this.appExitInfo;
        if (appExitInfo != null) {
            i2 = appExitInfo.hashCode();
        }
        // appExitInfo is XORed in last, with no further multiply after it.
        return hashCode7 ^ i2;
    }

    @Override
    public final String toString() {
        // Renders every field in declaration order, and StringBuilder.append prints nulls as the
        // text null.
        StringBuilder sb = new StringBuilder("CrashlyticsReport{sdkVersion=");
        sb.append(sdkVersion);
        sb.append(", gmpAppId=");
        sb.append(gmpAppId);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", installationUuid=");
        sb.append(installationUuid);
        sb.append(", firebaseInstallationId=");
        sb.append(firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        sb.append(firebaseAuthenticationToken);
        sb.append(", appQualitySessionId=");
        sb.append(appQualitySessionId);
        sb.append(", buildVersion=");
        sb.append(buildVersion);
        sb.append(", displayVersion=");
        sb.append(displayVersion);
        sb.append(", session=");
        sb.append(session);
        sb.append(", ndkPayload=");
        sb.append(ndkPayload);
        sb.append(", appExitInfo=");
        sb.append(appExitInfo);
        sb.append("}");
        return sb.toString();
    }
}
