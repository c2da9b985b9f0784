package app.core;

/**
 * A task aimed at a player screen: DispatchTask kind 0 tells the screen, while it is alive, that
 * the AirPlay receiver does not take volume changes.
 */
public final class ViewTask {
    public final AnimatedView view;

    public ViewTask(AnimatedView view) {
        this.view = view;
    }
}
