/*
 * Binder interface with one callback that takes an error message and an error code.
 */
package app.core;

import android.os.IInterface;

public interface ResultCallback9 extends IInterface {
    void onResult(String errorMessage, String errorCode);
}
