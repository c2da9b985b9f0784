/*
 * Pairs an integer status code with a message string, both held in final fields.
 */
package app.core;

public final class StatusMessage {
    public final int code;
    public final String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
