/*
 * Gson-mapped Request subclass whose fields start with preset values, request query-audio-device
 * and content-type text/xml. A newly constructed instance therefore serializes to that query
 * without any setter call.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class QueryAudioDeviceRequest extends Request {

    private String request = "query-audio-device";

    @SerializedName("content-type")
    private String contentType = "text/xml";

    public String getContentType() {
        return contentType;
    }

    public String getRequest() {
        return request;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}
