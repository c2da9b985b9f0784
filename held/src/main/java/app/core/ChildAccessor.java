/*
 * Returns one child of the owning BranchNode, chosen by kind: kind 0 yields the right child, and
 * every other kind yields the left.
 */
package app.core;

public final class ChildAccessor extends NodeGetter {

    public final int kind;

    public ChildAccessor(BranchNode adapter, int kind) {
        super(adapter);
        this.kind = kind;
    }

    @Override
    public final Node resolve() {
        switch (this.kind) {
            case 0:
                return ((BranchNode) this.owner).right;
            default:
                return ((BranchNode) this.owner).left;
        }
    }
}
