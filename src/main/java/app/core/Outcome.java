/*
 * Serializable result type exposing a value, a cause and whether it has completed.
 */
package app.core;

import java.io.Serializable;

public abstract class Outcome implements Serializable {
    public abstract Object getCause();

    public abstract Object getValue();

    public abstract boolean isComplete();
}
