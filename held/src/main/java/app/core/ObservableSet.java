/*
 * Passes a set to BaseActor and adds a public notified flag.
 */
package app.core;

import java.util.Set;

public final class ObservableSet extends BaseActor {
    public boolean notified;

    public ObservableSet(Set set) {
        super(set);
    }
}
