/*
 * Passes the message of each non-null response to the ResponseHandler, together with the Context
 * given at construction.
 */
package app.core;

import android.content.Context;

public final class ResponseSubscriber extends BaseSubscriber {

    public final Context context;
    public final ResponseHandler controller;

    public ResponseSubscriber(ResponseHandler responseHandler, Context context) {
        this.context = context;
        this.controller = responseHandler;
    }

    @Override
    public final void onResponse(ResponseInfoParcel responseInfoParcel) {
        if (responseInfoParcel == null) {
            return;
        }
        // Null responses are dropped above, and both boolean flags are always true here.
        this.controller.handle(this.context, responseInfoParcel.message, true, true);
    }
}
