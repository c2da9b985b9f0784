// Roles moved out of app/core/AppInitFunction.java (out of every build): copies of library internals that no live app code
// constructs (no `new AppInitFunction(0|1|4|other)` exists): Firebase sessions' event encoder, result adapter and
// DataStore corruption handler, and Room's generated id-list reader.
package app.core;

final class AppInitFunctionRoles {
    Object invoke(Object obj) {
        switch (this.index) {
            // ---- cases 0-1 (Firebase sessions event encoder and result adapter) ----
            case 0:
                ProtoPayload protoPayload = (ProtoPayload) obj;
                Intrinsics.checkNotNullParameter(protoPayload, "it");
                return ProtoPayloadEncoder.encode(protoPayload);
            case 1:
                // A null argument fails the instanceof test as well, so both null and non-matching
                // results return null.
                PendingResult pendingResult = (PendingResult) obj;
                if (pendingResult instanceof SessionEventAdapter) {
                    return (SessionEventAdapter) pendingResult;
                } else {
                    return null;
                }
            // ---- case 4 (Firebase sessions DataStore corruption handler) ----
            case 4:
                CorruptionException corruptionException = (CorruptionException) obj;
                Intrinsics.checkNotNullParameter(corruptionException, "ex");
                // The corruption is logged with its stack trace and not rethrown; this case
                // returns t43.j0.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                return t43.j0;
            // ---- default case (Room generated id-list reader over an androidx.sqlite statement) ----
            default:
                // Collects the first column of every row as an int.
                fy5 sqlStatement = (fy5) obj;
                Intrinsics.checkNotNullParameter(sqlStatement, "statement");
                List ids = CollectionsKt.createListBuilder();
                while (sqlStatement.h0()) {
                    // The narrowing cast keeps only the low 32 bits of the value, so 4294967297L
                    // becomes 1.
                    ids.add((int) sqlStatement.getLong(0));
                }
                return CollectionsKt.build(ids);
        }
    }
}
