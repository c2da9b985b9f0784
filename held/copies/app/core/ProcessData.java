/*
 * Immutable record of a pid and a uuid with value equality, hashing and readable text. One
 * constructor serves kotlinx serialization and checks a bitmask of the fields seen; the other is
 * for direct use and rejects a null uuid.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ProcessData {
    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();
    public final int pid;
    public final String uuid;

    public ProcessData(int seen, int pid, String uuid) {
        // Both low bits must be set: seen 3 or 7 passes, while seen 1 gives 1 & 3 = 1 and goes to
        // the missing-field error.
        if (3 == (seen & 3)) {
            this.pid = pid;
            this.uuid = uuid;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(seen, 3, ProcessDataSerializer.INSTANCE.descriptor());
        throw null;
    }

    public ProcessData(int pid, String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.pid = pid;
        this.uuid = uuid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProcessData)) {
            return false;
        } else {
            ProcessData data;
            data = (ProcessData) other;
            if (this.pid != data.pid) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, data.uuid)) {
                return false;
            } else {
                return true;
            }

        }
    }

    public int hashCode() {
        // Mixes as 31 * pid plus the uuid hash, so pid 2 adds 62 to the uuid's hash.
        return this.uuid.hashCode() + Integer.hashCode(this.pid) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ProcessData(pid=").append(this.pid).append(", uuid=");
        return CodecStrings.appendClosing(builder, this.uuid, ')');
    }
}
