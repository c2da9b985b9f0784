/*
 * Callback that receives an exception together with the AsyncSocket it concerns.
 */
package app.core;

import com.koushikdutta.async.AsyncSocket;

public interface FailureCallback2 {
    void onFailure(Exception ex, AsyncSocket advertisement);
}
