/*
 * Supplies one of three values on each get call, chosen by kind, and fetches the module's request
 * context fresh every time. Kind 0 returns a request id: with the readServerRequestId setting on,
 * it tries the request JSON and then the ad request JSON, and otherwise uses a random non-negative
 * integer. Kind 1 builds a StateMapper and every other kind builds a StateCombiner, both bound to
 * that context.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueSupplier implements Provider3 {
    public final int kind;
    public final RequestModule module;

    public ValueSupplier(RequestModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                final RequestParams params = this.module.getRequestContext().params;
                final AdsFlag flag = AdsSettings.readServerRequestId;
                String requestId;
                // Prefer a request id carried in the request JSON, else fall back to a random one.
                resolved: {
                    // With the setting off, both JSON sources are skipped and the id is always
                    // random.
                    if ((Boolean) ConfigHolder2.holder.config.read(flag)) {
                        final String requestJson = params.requestJson;
                        if (!TextUtils.isEmpty(requestJson)) {
                            try {
                                // A missing key or malformed JSON throws JSONException, which is
                                // ignored so the next source is tried; an empty value also falls
                                // through.
                                requestId = new JSONObject(requestJson).getString("request_id");
                                if (!TextUtils.isEmpty(requestId)) {
                                    break resolved;
                                }
                            } catch (JSONException e) {
                            }
                        }
                        final AdRequestInfo adRequest = params.adRequest;
                        if (adRequest != null) {
                            try {
                                // Second source, tried only when the request JSON gave no id.
                                requestId = new JSONObject(adRequest.json).getString("request_id");
                                if (!TextUtils.isEmpty(requestId)) {
                                    break resolved;
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
                    // Masking with Integer.MAX_VALUE clears the sign bit, so the id is in the
                    // range 0 to 2147483647; for example -1 becomes 2147483647.
                    requestId = String.valueOf(RandomSource.instance.random.nextInt() & Integer.MAX_VALUE);
                }
                Checks.checkProvided(requestId);
                return requestId;
            }
            case 1: {
                final RequestContext context = this.module.getRequestContext();
                return new StateMapper(2, context);
            }
            default: {
                // The shared signal key is checked before the request context is fetched.
                final SignalKey key = SignalKeyHolder.key;
                Checks.checkProvided(key);
                final RequestContext context = this.module.getRequestContext();
                return new StateCombiner(key, context, 1);
            }
        }
    }
}
