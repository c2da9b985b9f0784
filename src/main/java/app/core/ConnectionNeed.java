package app.core;

/** What a remote connection has to offer: volume control or key control. */
public enum ConnectionNeed {
    VOLUME_CONTROL,
    KEY_CONTROL
}
