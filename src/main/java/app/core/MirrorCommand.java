package app.core;

/** Why a mirror start is told to end: the user or the app stopped it, or its time ran out. */
public enum MirrorCommand {
    STOP,
    DEADLINE
}
