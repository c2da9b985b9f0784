/*
 * Callback interface with one method that receives a CoroutineIntrinsics event value.
 */
package app.core;

public interface EventCallback {
    void onEvent(CoroutineIntrinsics event);
}
