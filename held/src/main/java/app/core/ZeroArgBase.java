/*
 * Lets subclasses build an IndexedBase with no argument; it always passes 0.
 */
package app.core;

public abstract class ZeroArgBase extends IndexedBase {
    protected ZeroArgBase() {
        super(0);
    }
}
