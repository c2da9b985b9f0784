package app.core;

/** What the mirroring watchdog (FrameDropPolicy.classify) asks the sender to do. */
public enum RecoveryAction {
    RECOVER,
    REBUILD_ENCODER,
    GIVE_UP
}
