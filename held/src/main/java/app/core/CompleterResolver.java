package app.core;

/**
 * Starts work that finishes through the given completer and returns a tag describing it.
 */
public interface CompleterResolver {
    Object attachCompleter(ResultCompleter completer);
}
