package app.core;

public class ErrorReporter {
    /**
     * Rejects a null error and otherwise records nothing.
     */
    public void reportError(String error) {
        Preconditions.checkParameterNotNull(error, "error");
    }

    public void reset() {
    }
}
