/*
 * Result marker type; the constructor ignores its string argument and the class holds no state.
 */
package app.core;

public final class ErrorResult implements ResultType {
    public ErrorResult(String str) {
    }
}
