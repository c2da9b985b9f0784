/*
 * Holds touch state: a queue of pending items, a gesture state and the last MotionEvent.
 */
package app.core;

import android.view.MotionEvent;

import java.util.ArrayDeque;

public final class TouchEventTracker {
    public final ArrayDeque pending = new ArrayDeque<>();
    public GestureState gestureState = new GestureState();
    public MotionEvent lastEvent;
}
