/*
 * Enum of four launch states, with ordinals running from IDLE at 0 to FAILED at 3.
 */
package app.core;

public enum LaunchState {
    IDLE,
    LAUNCHING,
    READY,
    FAILED;

    LaunchState() {
    }
}
