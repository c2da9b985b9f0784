/*
 * Models one anchor of a layout widget and the links between anchors. An anchor points at no more
 * than one target anchor, and that target keeps a set of the anchors connected to it.
 * connectInternal and reset keep the forward target field and the target's dependents set in step.
 * getResolvedMargin picks which stored margin applies from the visibility of the owner and of the
 * target's owner. getSideAnchor maps an anchor to another anchor on the same widget by its type
 * ordinal, and isConnectionAllowed decides which type pairs may be linked.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final int type;
    public ConstraintAnchor target;
    /**
     * Anchors whose target is this one. The set is created on first connection and set back to
     * null when it empties, so null means no dependents.
     */
    public HashSet dependents = null;
    public int connectionMargin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin is set, and getResolvedMargin ignores the field while
     * it holds that value.
     */
    public int goneMargin = Integer.MIN_VALUE;
    /**
     * Together with marginValue this holds an explicit margin that getMargin reports; it is kept
     * apart from connectionMargin and goneMargin.
     */
    public boolean hasMargin;
    public int marginValue;
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Links with no gone margin and with the type check applied; a refused link is ignored because
     * the boolean result is dropped.
     */
    public final void connect(ConstraintAnchor constraintAnchor, int margin) {
        connectInternal(constraintAnchor, margin, Integer.MIN_VALUE, false);
    }

    /**
     * A null target disconnects this anchor through reset and still reports success, while force
     * skips isConnectionAllowed entirely.
     */
    public final boolean connectInternal(ConstraintAnchor constraintAnchor, int margin, int goneMargin, boolean force) {
        boolean allowed;
        if (constraintAnchor == null) {
            reset();
            return true;
        }
        if (force) {
            allowed = true;
        } else {
            allowed = isConnectionAllowed(constraintAnchor);
        }
        if (!allowed) {
            return false;
        }
        this.target = constraintAnchor;
        // Creating the target's set here means the back-reference can always be added, so the null
        // check below always passes.
        if (constraintAnchor.dependents == null) {
            constraintAnchor.dependents = new HashSet();
        }
        HashSet hashSet = this.target.dependents;
        if (hashSet != null) {
            hashSet.add(this);
        }
        this.connectionMargin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    /**
     * Hands each connected anchor's owner widget, with the orientation, chain and list, to
     * NumberParser.findDependents; with no dependents nothing happens.
     */
    public final void addDependents(int orientation, ConstraintChain constraintChain, ArrayList arrayList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                NumberParser.findDependents(((ConstraintAnchor) it.next()).owner, orientation, arrayList, constraintChain);
            }
        }
    }

    public final int getMargin() {
        // Returns 0 until setMargin has been called and again after reset.
        if (!this.hasMargin) {
            return 0;
        }
        return this.marginValue;
    }

    /**
     * Owner visibility 8 forces 0; otherwise a set gone margin wins when the target's owner has
     * visibility 8. With goneMargin 4 and connectionMargin 16, a target owner at visibility 8
     * gives 4 and any other visibility gives 16.
     */
    public final int getResolvedMargin() {
        ConstraintAnchor constraintAnchor;
        ConstraintWidget widget = this.owner;
        if (widget.visibility == 8) {
            return 0;
        }
        int margin = this.goneMargin;
        if (margin != Integer.MIN_VALUE && (constraintAnchor = this.target) != null && constraintAnchor.owner.visibility == 8) {
            return margin;
        }
        return this.connectionMargin;
    }

    /**
     * Ordinals 1 to 4 give the owner's right, bottom, left and top anchors in that order. Ordinals
     * 0 and 5 to 8 give null, and any other ordinal throws AssertionError.
     */
    public final ConstraintAnchor getSideAnchor() {
        int anchorType = this.type;
        ConstraintWidget widget = this.owner;
        switch (EnumHelper.ordinal(anchorType)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return widget.right;
            case 2:
                return widget.bottom;
            case 3:
                return widget.left;
            case 4:
                return widget.top;
            default:
                throw new AssertionError(EnumHelper.name(anchorType));
        }
    }

    /**
     * True as soon as one connected anchor's partner from getSideAnchor is itself connected; false
     * when there are no dependents.
     */
    public final boolean hasResolvedDependents() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            if (((ConstraintAnchor) it.next()).getSideAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Equal types are allowed, except type 6, which needs both widgets to have a baseline.
     * Otherwise the own type's ordinal picks the rule, and the target type is compared as a plain
     * int. A Guideline target also accepts type 8 for ordinals 1 and 3, and type 9 for ordinals 2
     * and 4.
     */
    public final boolean isConnectionAllowed(ConstraintAnchor constraintAnchor) {
        boolean horizontalMatch;
        boolean verticalMatch;
        if (constraintAnchor == null) {
            return false;
        }
        ConstraintWidget widget = constraintAnchor.owner;
        int targetType = constraintAnchor.type;
        int ownType = this.type;
        if (targetType == ownType) {
            if (ownType != 6) {
                return true;
            }
            if (!widget.hasBaseline || !this.owner.hasBaseline) {
                return false;
            }
            return true;
        }
        switch (EnumHelper.ordinal(ownType)) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                horizontalMatch = targetType == 2 || targetType == 4;
                if (widget instanceof Guideline) {
                    if (!horizontalMatch && targetType != 8) {
                        return false;
                    }
                    return true;
                }
                return horizontalMatch;
            case 2:
            case 4:
                verticalMatch = targetType == 3 || targetType == 5;
                if (widget instanceof Guideline) {
                    if (!verticalMatch && targetType != 9) {
                        return false;
                    }
                    return true;
                }
                return verticalMatch;
            case 5:
                if (targetType != 2 && targetType != 4) {
                    return true;
                }
                return false;
            case 6:
                if (targetType != 6 && targetType != 8 && targetType != 9) {
                    return true;
                }
                return false;
            default:
                throw new AssertionError(EnumHelper.name(ownType));
        }
    }

    /**
     * Detaches from the target's dependents, dropping that set once it empties, then restores
     * every field of this anchor to its initial value. This anchor's own dependents set is
     * discarded without changing the anchors in it.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null && constraintAnchor.dependents != null) {
            constraintAnchor.dependents.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        this.dependents = null;
        this.target = null;
        this.connectionMargin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.marginValue = 0;
    }

    /**
     * Allocates a variable only on the first call and later resets the existing one so it can be
     * reused.
     */
    public final void ensureSolverVariable() {
        SolverVariable variable = this.solverVariable;
        if (variable == null) {
            this.solverVariable = new SolverVariable(1);
        } else {
            variable.reset();
        }
    }

    public final void setMargin(int margin) {
        this.marginValue = margin;
        this.hasMargin = true;
    }

    @Override
    public final String toString() {
        // Formats as the owner's debug name, a colon and the type name.
        return this.owner.debugName + ":" + EnumHelper.name(this.type);
    }
}
