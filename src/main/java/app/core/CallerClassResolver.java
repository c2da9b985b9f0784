/*
 * Makes SecurityManager's protected getClassContext public; it returns the classes on the current
 * call stack.
 */
package app.core;

public final class CallerClassResolver extends SecurityManager {
    @Override // java.lang.SecurityManager
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
