/*
 * Turns JS-style string or JSON callbacks into completion of one ResultFuture. The constructor
 * used fixes kind, and the two kinds differ only in error handling. A string result always fails
 * the future with a zzbtx, and a JSON result always completes it with that object.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbtx;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallbackAdapter implements JsResultCallback {
    public final int kind;
    public final ResultFuture result;

    public ResponseCallbackAdapter(ChainedFunction chainedFunction, ResultFuture result) {
        this.kind = 1;
        this.result = result;
    }

    public ResponseCallbackAdapter(RequestOwner requestOwner, ResultFuture result) {
        this.kind = 0;
        this.result = result;
        // Throws NullPointerException when no owner is given, so kind 0 cannot be built without
        // one.
        Objects.requireNonNull(requestOwner);
    }

    @Override
    public final void onStringResult(String str) {
        switch (this.kind) {
            case 0:
                zzbtx error = new zzbtx(str, 0);
                this.result.setException(error);
                break;
            default:
                try {
                    ResultFuture future = this.result;
                    // A null message uses zzbtx's no-argument constructor instead of wrapping the
                    // string.
                    if (str == null) {
                        zzbtx emptyError = new zzbtx();
                        future.setException(emptyError);
                    } else {
                        zzbtx messageError = new zzbtx(str, 0);
                        future.setException(messageError);
                    }
                } catch (IllegalStateException unused) {
                }
                break;
        }
    }

    @Override
    public final void onJsonResult(JSONObject json) {
        switch (this.kind) {
            case 0:
                this.result.set(json);
                break;
            default:
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    this.result.set(json);
                } catch (JSONException e) {
                    this.result.setException(e);
                } catch (IllegalStateException unused) {
                }
                break;
        }
    }
}
