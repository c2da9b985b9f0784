/*
 * Makes clone public and final, delegating to the superclass and casting its result to
 * CopyableBase.
 */
package app.core;

public abstract class CopyableBase extends ObjectBase {

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (CopyableBase) super.clone();
    }
}
