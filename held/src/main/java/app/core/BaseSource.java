package app.core;

/**
 * A source that hands out its lifecycle component (the cast web service gives its
 * ServiceLifecycle).
 */
public interface BaseSource {
    ServiceLifecycle lifecycleOwner();
}
