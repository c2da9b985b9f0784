/*
 * Gson-mapped Request subclass that carries a key value under param-key and a request name under
 * request. Both start null, and Gson omits null fields by default, so an unset field is left out
 * of the output.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class SendKeyRequest extends Request {

    @SerializedName("param-key")
    private String paramKey;

    @SerializedName("request")
    private String request;

    public String getParamKey() {
        return paramKey;
    }

    public String getRequest() {
        return request;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}
