/*
 * Passes load callbacks on to a listener cast to ResultForwarder, and kind chooses the payload
 * type to forward. onError hands the stored payload to onSuccess, onResult turns the response
 * parcel into an error for onFailure, and onSignal has no effect. With a null listener both
 * callbacks return without doing anything.
 */
package app.core;

public final class CallbackAdapter extends RewardedAdLoadCallbackStub {
    public final int kind;
    public final Logger2 listener;
    public final Object payload;

    /**
     * kind 0 treats the payload as AdLoader3; any other value treats it as AdLoader5.
     */
    public CallbackAdapter(Logger2 logger2, Object obj, int kind) {
        super();
        this.kind = kind;
        this.listener = logger2;
        this.payload = obj;
    }

    private final void skipSignal(int i) {
    }

    private final void dropSignal(int i) {
    }

    @Override
    public final void onError() {
        ResultForwarder forwarder;
        Object obj;
        switch (kind) {
            // In this branch the payload is cast and forwarded even when it is null.
            case 0:
                forwarder = (ResultForwarder) listener;
                if (forwarder != null) {
                    obj = payload;
                    forwarder.onSuccess((AdLoader3) obj);
                    return;
                }
                return;
            default:
                forwarder = (ResultForwarder) listener;
                if (forwarder != null) {
                    obj = payload;
                    // In the other branch a null payload is dropped, so onSuccess never receives
                    // null here.
                    if (((AdLoader5) obj) == null) {
                        return;
                    }
                    forwarder.onSuccess((AdLoader5) obj);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResult(ResponseInfoParcel responseInfoParcel) {
        // Both branches do the same thing, so kind has no effect on failures.
        switch (kind) {
            case 0:
                ResultForwarder forwarder = (ResultForwarder) listener;
                if (forwarder != null) {
                    // The parcel must be non-null, because toError is called on it.
                    forwarder.onFailure(responseInfoParcel.toError());
                    return;
                }
                return;
            default:
                ResultForwarder forwarder2 = (ResultForwarder) listener;
                if (forwarder2 != null) {
                    forwarder2.onFailure(responseInfoParcel.toError());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSignal(int i) {
        int currentKind = kind;
    }
}
