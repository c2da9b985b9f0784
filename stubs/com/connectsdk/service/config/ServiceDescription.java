// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.config;

/** What a probe learned about one service of a TV: its address, port, names and base URLs. */
public class ServiceDescription {
    private final String serviceID;
    private volatile String ipAddress;
    private final int port;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String uuid;
    private String serviceURI;
    private String applicationURL;

    public ServiceDescription(String serviceID, String ipAddress, int port) {
        this.serviceID = serviceID;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getServiceURI() {
        return serviceURI;
    }

    public void setServiceURI(String serviceURI) {
        this.serviceURI = serviceURI;
    }

    public String getApplicationURL() {
        return applicationURL;
    }

    public void setApplicationURL(String applicationURL) {
        this.applicationURL = applicationURL;
    }
}
