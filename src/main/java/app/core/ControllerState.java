package app.core;

/** Where an entrance animation stands: not yet played, playing, or paused with the screen. */
public enum ControllerState {
    INITIAL,
    RUNNING,
    PAUSED
}
