/*
 * Gson-mapped holder for a reply with three string fields: contentData bound to the JSON key
 * content-data, plus notify and response bound by their own names. Each field stays null when its
 * key is absent.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class RequestResponse {

    @SerializedName("content-data")
    private String contentData;

    private String notify;
    private String response;

    public String getContentData() {
        return contentData;
    }

    public String getNotify() {
        return notify;
    }

    public String getResponse() {
        return response;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
