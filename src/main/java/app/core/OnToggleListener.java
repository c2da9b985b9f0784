/*
 * Single-method callback that receives a boolean value when it changes.
 */
package app.core;

public interface OnToggleListener {
    void onChanged(boolean value);
}
