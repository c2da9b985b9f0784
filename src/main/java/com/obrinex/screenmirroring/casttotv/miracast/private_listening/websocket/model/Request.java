package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the messages sent over the TV's private-listening websocket: each request carries the
 * id the TV echoes back in its reply, under the key "request-id".
 */
public class Request {

    @SerializedName("request-id")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
