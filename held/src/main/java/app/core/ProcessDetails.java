/*
 * Immutable value describing a process by name, pid, importance and whether it is the default
 * process. equals, hashCode and toString are all based on those four fields.
 */
package app.core;

public final class ProcessDetails extends ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    /**
     * pid and importance come first in the parameter list. No argument is validated.
     */
    public ProcessDetails(int pid, int importance, String processName, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof ProcessInfo) {
            var details = (ProcessDetails) (ProcessInfo) other;
            return processName.equals(details.processName)
                    && pid == details.pid
                    && importance == details.importance
                    && defaultProcess == details.defaultProcess;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Applies multiply-and-xor mixing with 1000003 to each field in the order equals compares
        // them. Booleans hash as 1231 or 1237, as Boolean.hashCode does, so equal objects give
        // equal hashes.
        int hash = processName.hashCode() ^ 1000003;
        hash *= 1000003;
        hash ^= pid;
        hash *= 1000003;
        hash ^= importance;
        hash *= 1000003;
        hash ^= defaultProcess ? 1231 : 1237;
        return hash;
    }

    @Override
    public final String toString() {
        return "ProcessDetails{processName=" + processName
                + ", pid=" + pid
                + ", importance=" + importance
                + ", defaultProcess=" + defaultProcess + "}";
    }
}
