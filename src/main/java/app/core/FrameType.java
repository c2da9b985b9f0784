package app.core;

/** Which part of the mirroring pipeline a FrameDropPolicy verdict is about: the encoder's output or the key (IDR) frames the receiver waits for. */
public enum FrameType {
    ENCODER,
    IDR
}
