/*
 * Forwards ad load outcomes to an AdResultListener. A failure is converted with
 * AdResultListener.toError and reported. A success is reported together with the stored name. kind
 * only changes how a success is cast: 0 expects an AdLoader3 and any other value an AdLoader5, so
 * the ad passed in must match kind.
 */
package app.core;

import java.util.Objects;

public final class ResultForwarder extends Logger2 {
    public final int kind;
    public final String name;
    public final AdResultListener listener;

    public ResultForwarder(AdResultListener listener, String name, int kind) {
        this.kind = kind;
        switch (kind){
            case 0:
                this.name = name;
                // listener must be non-null at construction. Both kinds store the same fields, so
                // a null listener fails here rather than at report time.
                Objects.requireNonNull(listener);
                this.listener = listener;
                break;
            default:
                this.name = name;
                Objects.requireNonNull(listener);
                this.listener = listener;
                break;
        }
    }

    @Override
    public final void onFailure(LoadError error) {
        switch (kind) {
            default: listener.reportError(AdResultListener.toError(error));break;
            case 0: listener.reportError(AdResultListener.toError(error));
        }

    }

    @Override
    public final void onSuccess(Object ad) {
        switch (kind) {
            default: {
                String nName=name;
                AdLoader5 nAd = (AdLoader5) ad;
                listener.reportLoaded(nAd, nName);
                break;
            }
            case 0: {
                String aName=name;
                AdLoader3 aAd = (AdLoader3) ad;
                listener.reportLoaded(aAd, aName);
            }
        }

    }
}
