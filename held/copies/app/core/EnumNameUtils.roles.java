// Roles moved out of app/core/EnumNameUtils.java (out of every build): static helpers of library internals merged into
// this class (kotlinx.coroutines JobSupport / lock-free list compare-and-set loops, a builder prefix append, an adapter
// null check); no live app code calls them.
package app.core;

final class EnumNameUtilsRoles {
    // ---- ensureNull ----
    public static void ensureNull(Adapter adapter) {
        if (adapter != null) {
            throw new ClassCastException();
        }
    }
    // ---- appendFourParts ----
    public static void appendFourParts(Prefix prefix, String str, String str2, String str3, String str4) {
        prefix.append(str);
        prefix.append(str2);
        prefix.append(str3);
        prefix.append(str4);
    }
    // ---- casLoopState ----
    public static void casLoopState(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, CoroutineJob coroutineJob, ExpectedState expectedState, JobState jobState) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(coroutineJob, expectedState, jobState)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(coroutineJob) == expectedState);
    }
    // ---- casLoopNode ----
    public static void casLoopNode(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Owner owner, Node node, Node node2) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(owner, node, node2)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(owner) == node);
    }
    // ---- casLoopSetIfNull ----
    public static void casLoopSetIfNull(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Node node, Node node2) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(node, null, node2)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(node) == null);
    }
}
