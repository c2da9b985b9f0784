package app.core;

/**
 * Told each time a screen's timer fires (the app's timer broadcast reaches the screen through
 * AppBroadcastReceiver). A screen without timed work ignores the tick.
 */
public interface TimerListener {
    default void onTimerTick() {
    }
}
