package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LabeledItem {
    public final Function0 action;
    public final String label;
    public final int order;
    public final boolean pinned;
    public final boolean selected;

    public LabeledItem(String str, Function0 action, int i, boolean z, boolean z2) {
        // A null label throws here; action is not checked and may be null.
        Intrinsics.checkNotNullParameter(str, "label");
        this.label = str;
        this.action = action;
        this.order = i;
        this.selected = z;
        this.pinned = z2;
    }
}
