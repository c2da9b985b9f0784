/*
 * Immutable record pairing an EndpointOwner and an EndpointInfo with an int index.
 */
package app.core;

public final class EndpointHolder {

    public final EndpointOwner owner;
    public final EndpointInfo info;
    public final int index;

    public EndpointHolder(EndpointOwner owner, EndpointInfo endpointInfo, int index, long expirationTime) {
        this.owner = owner;
        this.info = endpointInfo;
        this.index = index;
    }
}
