/*
 * Callback that receives one selected position as an int.
 */
package app.core;

public interface IndexCallback {
    void onIndexSelected(int index);
}
