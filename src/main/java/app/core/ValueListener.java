/*
 * Callback that receives a new int value when it changes.
 */
package app.core;

public interface ValueListener {

    public void onValueChanged(int value);
}
