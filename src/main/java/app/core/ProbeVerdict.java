package app.core;

/** What the Samsung probe on port 8001 found at an address. */
public enum ProbeVerdict {
    UNKNOWN,
    SAMSUNG,
    NOT_SAMSUNG
}
