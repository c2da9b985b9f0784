/*
 * Holds a list that must stay empty. assertEmpty returns normally only then and otherwise throws
 * ClassCastException.
 */
package app.core;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ChildCheck {
    public final ArrayList items = new ArrayList();

    public final void assertEmpty() {
        ArrayList arrayList = this.items;
        // getLastIndex gives -1 for an empty list, so only an empty list passes.
        int y = CollectionsKt.getLastIndex(arrayList);
        // Any stored element fails the expected cast.
        if (-1 < y) {
            arrayList.get(y).getClass();
            throw new ClassCastException();
        }
    }
}
