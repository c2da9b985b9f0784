/*
 * Models a placeholder node for a root that could not be found. It is labelled "<missing root>:"
 * plus the given path, and its scope is Mode.MISSING combined into the caller's scope. Children
 * made through createChild or resolveChild are again MissingRootNode instances that take the
 * parent's error, so the failure travels down every derived path.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzvr;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingRootNode extends NodeBase implements Node3 {
    public final boolean allowMissing;
    public final Exception error;

    @Override
    public final MissingRootNode createChild(String pathSegment, Scope namespace, boolean allowCreate, ConsentState splitDecision) {
        boolean allowMissing = this.allowMissing;
        if (allowCreate && !allowMissing) {
            AtomicReference canCreate = NodeCache.canCreateProtoImpl;
        }
        // This reduces to allowCreate || allowMissing. A parent with allowMissing false asked with
        // allowCreate true gives a child with true, and once true it stays true for every
        // descendant.
        boolean childAllowMissing = allowCreate && !allowMissing || allowMissing;
        return new MissingRootNode(pathSegment, this, namespace, childAllowMissing, splitDecision);
    }

    public MissingRootNode(String str, Node3 node3, Scope namespace, boolean allowMissing, ConsentState consentState) {
        super("<missing root>:".concat(str), (com.google.android.gms.internal.measurement.e) node3, Scope.combine(namespace, Mode.MISSING), consentState);
        // The parent's error is reused, so a child reports the same exception as the node it came
        // from.
        this.error = node3.getError();
        this.allowMissing = allowMissing;
    }

    public MissingRootNode(UUID uuid, String str, String unvalidatedFullPath, Scope namespace, zzvr error, ConsentState consentState) {
        super("<missing root>:".concat(unvalidatedFullPath), uuid, str, Scope.combine(namespace, Mode.MISSING), consentState);
        this.error = error;
        // Nodes built from a UUID start with allowMissing false, so their children allow missing
        // only when created with allowCreate true.
        this.allowMissing = false;
    }

    @Override
    public final Exception getError() {
        return this.error;
    }

    @Override
    public final Scope getScope() {
        // Reports Mode.EMPTY whatever scope was passed to the constructor.
        return Mode.EMPTY;
    }

    /**
     * resolveChild always passes allowCreate true, so a resolved child always has allowMissing
     * true.
     */
    @Override
    public final Result resolveChild(String str, Scope scope, ConsentState consentState) {
        AtomicReference canCreate = NodeCache.canCreateProtoImpl;
        return createChild(str, scope, true, consentState);
    }
}
