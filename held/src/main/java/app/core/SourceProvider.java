package app.core;

/**
 * A BaseSource that also exposes its AdContextHolder.
 */
public interface SourceProvider extends BaseSource {
    AdContextHolder getSource();
}
