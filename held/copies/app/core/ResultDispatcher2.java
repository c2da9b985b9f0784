/*
 * Relays results to an optional Logger2. onComplete hands over the stored payload only when both
 * listener and payload are non-null, and onEvent converts each ResponseInfoParcel with
 * toResponseInfo before passing it on.
 */
package app.core;

public final class ResultDispatcher2 extends BaseResult {

    public final Logger2 listener;

    public final Payload result;

    public ResultDispatcher2(Logger2 logger2, Payload payload) {
        this.listener = logger2;
        this.result = payload;
    }

    @Override
    public final void onComplete() {
        Logger2 logger2 = this.listener;
        if (logger2 != null) {
            Payload payload = this.result;
            if (payload != null) {
                logger2.onPayload(payload);
            }
        }
    }

    @Override
    public final void onEvent(ResponseInfoParcel responseInfoParcel) {
        Logger2 logger2 = this.listener;
        if (logger2 != null) {
            // A null parcel with a non-null listener throws NullPointerException here.
            logger2.onResponseInfo(responseInfoParcel.toResponseInfo());
        }
    }
}
