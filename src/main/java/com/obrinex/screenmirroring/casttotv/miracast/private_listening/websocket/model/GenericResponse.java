/*
 * Gson-mapped holder for a reply with four string fields. response and status bind to JSON keys of
 * the same name, and responseId and statusMsg bind to the hyphenated keys response-id and
 * status-msg. Any key missing from the parsed JSON leaves its field null.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class GenericResponse {

    private String response;

    @SerializedName("response-id")
    private String responseId;

    private String status;

    @SerializedName("status-msg")
    private String statusMsg;

    public String getResponse() {
        return response;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
