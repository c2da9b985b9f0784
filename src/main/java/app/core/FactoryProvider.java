package app.core;

/**
 * Creates a view model on request.
 */
public interface FactoryProvider {
    Object createViewModel();
}
