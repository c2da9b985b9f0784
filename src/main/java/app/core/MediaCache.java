package app.core;

import java.util.List;

/**
 * Hands the play list from a library screen to the cast screen it opens: the library stores the
 * list before starting the cast screen (only position and flags travel in the intent), the cast
 * screen takes it in onCreate and clears it when it finishes.
 */
public final class MediaCache {
    private List items;

    public final MediaCache get() {
        return this;
    }

    public final MediaCache getStore() {
        return this;
    }

    public final synchronized void setList(List list) {
        this.items = list;
    }

    public final synchronized List takeItems() {
        return this.items;
    }

    public final synchronized void clearFields() {
        this.items = null;
    }
}
