package app.core;

/**
 * Declares a single matching option, IGNORE_CASE.
 */
public enum MatchMode {
    IGNORE_CASE;
}
