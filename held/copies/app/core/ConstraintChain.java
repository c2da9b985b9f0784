/*
 * Groups layout widgets along one orientation into a chain with an id, and measures the size the
 * constraint solver gives their shared parent. addWidget refuses duplicates. linkTo and mergeInto
 * copy a chain's widgets into the chain whose id equals targetId and restamp each widget's group
 * for the orientation; an empty chain removes itself from the list. measure loads the parent and
 * the widgets into a solver, minimizes, and reads the parent's resolved anchors.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ConstraintChain {
    public static int idCounter;
    public ArrayList measures;
    public int orientation;
    public int id;
    public ArrayList<LayoutWidget> widgets;
    public int targetId;

    /**
     * Returns false when the widget is already present, so each widget appears at most once per
     * chain.
     */
    public final boolean addWidget(LayoutWidget widget) {
        ArrayList<LayoutWidget> arrayList = this.widgets;
        if (arrayList.contains(widget)) {
            return false;
        }
        arrayList.add(widget);
        return true;
    }

    /**
     * Links into every chain in the list whose id equals targetId; a targetId of -1 or an empty
     * chain links nothing. An empty chain is removed from the list, so a caller looping over that
     * list sees it shrink.
     */
    public final void mergeInto(ArrayList<ConstraintChain> arrayList) {
        int size = this.widgets.size();
        if (this.targetId != -1 && size > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                ConstraintChain constraintChain = arrayList.get(i);
                if (this.targetId == constraintChain.id) {
                    linkTo(this.orientation, constraintChain);
                }
            }
        }
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    /**
     * Axis 0 gives the parent's right minus left, and any other axis gives bottom minus top;
     * anchors resolved at 10 and 250 give 240. An empty chain returns 0 without using the solver.
     * The first widget's parent must be a WidgetContainer, or the cast throws.
     */
    public final int measure(ConstraintSolver solver, int i) {
        ArrayList<LayoutWidget> arrayList = this.widgets;
        if (arrayList.size() == 0) {
            return 0;
        }
        WidgetContainer parent = (WidgetContainer) arrayList.get(0).parent;
        // Resetting first keeps rows from an earlier measurement out of this one; the resets
        // before returning leave the solver empty.
        solver.reset();
        parent.addToSolver(solver, false);
        for (int index = 0; index < arrayList.size(); index++) {
            arrayList.get(index).addToSolver(solver, false);
        }
        if (i == 0 && parent.horizontalChainCount > 0) {
            ExpressionParser.applyChains(parent, solver, arrayList, 0);
        }
        if (i == 1 && parent.verticalChainCount > 0) {
            ExpressionParser.applyChains(parent, solver, arrayList, 1);
        }
        // A solver failure is printed to standard error with brackets and commas stripped from the
        // trace, and the method continues with whatever values resolved.
        try {
            solver.minimize();
        } catch (Exception e) {
            System.err.println(e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace("[", "").replace(",", "").replace("]", ""));
        }
        this.measures = new ArrayList<>();
        for (int index = 0; index < arrayList.size(); index++) {
            LayoutWidget widget = arrayList.get(index);
            TabIndicatorInterpolator interpolator = new TabIndicatorInterpolator(26);
            new WeakReference(widget);
            ConstraintSolver.resolvedValue(widget.leftAnchor);
            ConstraintSolver.resolvedValue(widget.topAnchor);
            ConstraintSolver.resolvedValue(widget.rightAnchor);
            ConstraintSolver.resolvedValue(widget.bottomAnchor);
            ConstraintSolver.resolvedValue(widget.baselineAnchor);
            this.measures.add(interpolator);
        }
        if (i == 0) {
            int start = ConstraintSolver.resolvedValue(parent.leftAnchor);
            int end = ConstraintSolver.resolvedValue(parent.rightAnchor);
            solver.reset();
            return end - start;
        }
        int start = ConstraintSolver.resolvedValue(parent.topAnchor);
        int end = ConstraintSolver.resolvedValue(parent.bottomAnchor);
        solver.reset();
        return end - start;
    }

    public final void linkTo(int i, ConstraintChain constraintChain) {
        int groupId = constraintChain.id;
        for (LayoutWidget widget : this.widgets) {
            constraintChain.addWidget(widget);
            if (i == 0) {
                widget.horizontalGroup = groupId;
            } else {
                widget.verticalGroup = groupId;
            }
        }
        this.targetId = groupId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.orientation;
        String str = i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown";
        String str2 = StringFormat.appendAndBuild(this.id, "] <", sb.append(str).append(" ["));
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            str2 = EnumNameUtils.builderOf(str2, " ").append(((LayoutWidget) it.next()).name).toString();
        }
        return StringFormat.concat(str2, " >");
    }
}
