/*
 * A ViewModel that, when cleared, empties its object vector. It removes from the front until none
 * remain, then nulls the original slots and sets the size to 0.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public class ClearableQueue extends ViewModel {
    public static final MediaRemoteAdapter DEFAULT_CAPACITY = new MediaRemoteAdapter(15);
    public final ObjectVector queue = new ObjectVector();

    @Override
    public final void clear() {
        ObjectVector vector = queue;
        int size = vector.size;
        while (vector.size > 0) {
            // Calling getClass on each removed element throws NullPointerException if that element
            // is null.
            vector.removeAt(0).getClass();
        }

        Object[] content = vector.content;
        // Uses the size captured before the removals, so every slot that was filled is nulled.
        for (int i = 0; i < size; i++) {
            content[i] = null;
        }

        vector.size = 0;
    }
}
