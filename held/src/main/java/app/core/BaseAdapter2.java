/*
 * Abstract base that gives AbstractNullBase a null argument for every subclass.
 */
package app.core;

public abstract class BaseAdapter2 extends AbstractNullBase {
    protected BaseAdapter2() {
        super(null);
    }
}
