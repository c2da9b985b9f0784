/*
 * Immutable entry holding a label, an action, a sort order and selected and pinned flags; only
 * label is null-checked, so a null label throws at construction while a null action is accepted.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LabeledItem {
    public final Function0 action;
    public final String label;
    public final int order;
    public final boolean pinned;
    public final boolean selected;

    public LabeledItem(String label, Function0 action, int order, boolean selected, boolean pinned) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.action = action;
        this.order = order;
        this.selected = selected;
        this.pinned = pinned;
    }
}
