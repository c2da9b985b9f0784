package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Schedules an action after a delay and returns the Function0 that cancels it. TaskRunner kind 1
 * keeps the returned canceller in the pending cast holder and runs it when that holder is dropped
 * or replaced.
 */
public interface DelayedFactory {
    Function0 invoke(long delayMs, Function0 action);
}
