/*
 * Declares one accessor through which implementers supply their RequestData.
 */
package app.core;

public interface RequestProvider {
    RequestData getRequest();
}
