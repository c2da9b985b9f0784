/*
 * Passes a Set to BaseActor's constructor and adds no behaviour.
 */
package app.core;

import java.util.Set;

public final class SetWrapper extends BaseActor {
    public SetWrapper(Set set) {
        super(set);
    }
}
