/*
 * Declares an empty abstract subclass of BaseActivity with no members of its own.
 */
package app.core;

public abstract class AbstractCastHandler extends BaseActivity {
}
