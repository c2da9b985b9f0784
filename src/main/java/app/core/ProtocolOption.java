package app.core;

/** A device check in DeviceTypeDetector that found a protocol: use it with this label. */
public final class ProtocolOption {
    public final ProtocolType protocolType;
    public final String label;

    public ProtocolOption(ProtocolType protocolType, String label) {
        this.protocolType = protocolType;
        this.label = label;
    }
}
