/*
 * Callback interface that receives a ResponseInfoParcel through onResult.
 */
package app.core;

public interface ResultListener {
    void onResult(ResponseInfoParcel responseInfoParcel);
}
