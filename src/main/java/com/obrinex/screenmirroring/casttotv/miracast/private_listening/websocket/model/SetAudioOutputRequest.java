/*
 * Gson-mapped Request subclass that presets request to set-audio-output and param-audio-output to
 * datagram. In this class only the device name, sent under param-devname, has a setter, so it is
 * the value callers fill in.
 */
package com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model;

import com.google.gson.annotations.SerializedName;

public class SetAudioOutputRequest extends Request {
    @SerializedName("param-devname")
    private String deviceName;

    private String request = "set-audio-output";

    @SerializedName("param-audio-output")
    private String paramAudioOutput = "datagram";

    public String getDeviceName() {
        return deviceName;
    }

    public String getParamAudioOutput() {
        return paramAudioOutput;
    }

    public String getRequest() {
        return request;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
