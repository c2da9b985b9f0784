/*
 * Single-method callback that maps a handler request to a handler result.
 */
package app.core;

public interface RequestHandler {
    HandlerResult handle(HandlerRequest request);
}
