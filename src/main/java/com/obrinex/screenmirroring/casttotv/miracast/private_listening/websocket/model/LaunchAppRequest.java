/*
 * Gson-mapped Request subclass that holds a channel id under param-channel-id and a request name
 * under request. paramChannelId has a setter but no getter in this class.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class LaunchAppRequest extends Request {
    @SerializedName("param-channel-id")
    private String paramChannelId;

    @SerializedName("request")
    private String request;

    public String getRequest() {
        return request;
    }

    public void setParamChannelId(String paramChannelId) {
        this.paramChannelId = paramChannelId;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}
