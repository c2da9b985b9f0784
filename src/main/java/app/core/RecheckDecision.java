/*
 * A three-way decision: stop, recheck later, or none.
 */
package app.core;

public enum RecheckDecision {
    STOP,
    RECHECK_LATER,
    NONE
}
