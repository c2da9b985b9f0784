/*
 * Builds a DescriptionFilter that carries the given sid and device endpoint.
 */
package app.core;

public class NamedCallback extends DescriptionFilter {
    public NamedCallback(String str, Endpoint2 endpoint2) {
        this.sid = str;
        this.device = endpoint2;
    }
}
