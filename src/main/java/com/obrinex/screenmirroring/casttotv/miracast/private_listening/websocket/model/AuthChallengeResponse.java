/*
 * Plain Gson holder for a challenge message. The JSON key param-challenge fills paramChallenge,
 * and notify and timestamp fill the fields of the same names.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class AuthChallengeResponse {

    /**
     * The JSON key contains hyphens, so this annotation is what binds it to a legal Java field
     * name.
     */
    @SerializedName("param-challenge")
    private String paramChallenge;

    private String notify;

    private String timestamp;

    private String getTimestamp() {
        return timestamp;
    }

    private void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNotify() {
        return notify;
    }

    public String getParamChallenge() {
        return paramChallenge;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setParamChallenge(String paramChallenge) {
        this.paramChallenge = paramChallenge;
    }
}
