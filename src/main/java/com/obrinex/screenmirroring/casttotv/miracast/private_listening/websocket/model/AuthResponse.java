/*
 * Gson-mapped Request subclass with two strings: paramResponse, written under the JSON key
 * param-response, and request, written under its own name.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse extends Request {

    @SerializedName("param-response")
    private String paramResponse;

    private String request;

    public String getParamResponse() {
        return paramResponse;
    }

    public String getRequest() {
        return request;
    }

    public void setParamResponse(String paramResponse) {
        this.paramResponse = paramResponse;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}
