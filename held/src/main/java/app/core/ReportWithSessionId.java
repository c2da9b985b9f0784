/*
 * Value object pairing a CrashReport with its session id and report file, with equality, hashing
 * and string form built from all three fields.
 */
package app.core;

import java.io.File;

public final class ReportWithSessionId {

  public final CrashReport report;
  public final String sessionId;
  public final File reportFile;

  public static ReportWithSessionId create(
          CrashReport report, String sessionId, File reportFile) {
    return new ReportWithSessionId(report, sessionId, reportFile);
  }

  /**
   * sessionId and reportFile are required and fail fast with NullPointerException; report is
   * stored without a check.
   */
  public ReportWithSessionId(
          CrashReport report, String sessionId, File reportFile) {
    this.report = report;
      if (sessionId == null) {
          throw new NullPointerException("Null sessionId");
      }
    this.sessionId = sessionId;
      if (reportFile == null) {
          throw new NullPointerException("Null reportFile");
      }
    this.reportFile = reportFile;
  }

  public ReportBase getReport() {
    return report;
  }

  public File getReportFile() {
    return reportFile;
  }

  public String getSessionId() {
    return sessionId;
  }

  @Override
  public boolean equals(Object o) {
      // The same instance is equal at once; otherwise the other object must be a
      // ReportWithSessionId whose three fields are each equal by equals.
      if (o != this) {
          if (o instanceof ReportWithSessionId) {
              ReportWithSessionId that = (ReportWithSessionId) o;
              if (this.report.equals(that.report)) {
                  if (this.sessionId.equals(that.sessionId)) {
                      if (this.reportFile.equals(that.reportFile)) {
                          return true;
                      }
                  }
              }
          }
          return false;
      }
      return true;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field hash in turn, using the same three fields as
    // equals so equal objects hash alike.
    int h = 1;
    h *= 1000003;
    h ^= report.hashCode();
    h *= 1000003;
    h ^= sessionId.hashCode();
    h *= 1000003;
    h ^= reportFile.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CrashlyticsReportWithSessionId{"
        + "report=" + report + ", "
        + "sessionId=" + sessionId + ", "
        + "reportFile=" + reportFile
        + "}";
  }

}
