package app.core;

/**
 * The process-wide cast launch gate that TaskRunner kind 1 queues Chromecast actions behind: a
 * kind 6 TabManager (primary the delay scheduler, secondary the LaunchState, extra the service being
 * launched, tertiary the pending holder, number the request index).
 */
public final class SessionHolder {
    public static final TabManager manager = new TabManager(new StateHolder());
}
