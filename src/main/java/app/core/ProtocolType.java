package app.core;

/** The control protocol chosen for a TV: Samsung WebSocket, Roku ECP or Connect SDK. */
public enum ProtocolType {
    SAMSUNG_WS,
    ROKU_ECP,
    CONNECT_SDK
}
