/*
 * Supplies connectionless, unreliable UDP transports under the udp scheme. A client transport is
 * built from a route's address or alternate address, or is a UdpLocalTransport when there is no
 * route. parseConnectionInfo turns a udp URI string back into a route by looking up the host
 * through CastSessionManager, and getConnectionString goes the other way for a local transport's
 * port. The server-side and route-info methods return null, and start and stop only log.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.thrift.transport.TTransportException;

public class UdpTransportFactory implements ExternalChannel {
    @Override
    public final ChannelConfig createConfig() {
        ChannelConfig configChannel = new ChannelConfig();
        configChannel.markConnectionless();
        configChannel.markUnreliable();
        return configChannel;
    }

    @Override
    public final String getScheme() {
        return "udp";
    }

    @Override
    public final boolean isFramed() {
        return false;
    }

    @Override
    public final String getConnectionInfo(RouteInfo route) {
        return null;
    }

    @Override
    public final ServerTransport createServer() {
        return null;
    }

    @Override
    public final int compareTo(Object target) {
        Channel channel = (Channel) target;
        // target must be a Channel or the cast throws ClassCastException. The order comes from
        // comparing this factory's connectionless, unreliable config with the target's own config.
        return this.createConfig().compareWith(channel.createConfig());
    }

    @Override
    public final Transport createTransport(ComplexBuffer state) {
        RouteInfo source = state.getSource();
        // A null source skips every route read and returns a UdpLocalTransport.
        if (source == null) {
            return new UdpLocalTransport();
        } else {
            String lookupRoute = source.address;
            String localRoute = source.alternateAddress;
            // address is preferred over alternateAddress, and both use source.port. Example: an
            // empty address with alternateAddress set gives a UdpRemoteTransport to
            // alternateAddress. If both are null or empty, the result is null.
            if (StringUtils.isNullOrEmpty(lookupRoute) && StringUtils.isNullOrEmpty(localRoute)) {
                return null;
            } else if (!StringUtils.isNullOrEmpty(lookupRoute)) {
                return new UdpRemoteTransport(lookupRoute, source.port);
            } else if (!StringUtils.isNullOrEmpty(localRoute)) {
                return new UdpRemoteTransport(localRoute, source.port);
            } else {
                return null;
            }
        }
    }

    @Override
    public final void start() {
        Log.i("TUDPTransportFactory", null, "UDP Transport factory started");
    }

    @Override
    public final void stop() {
        Log.i("TUDPTransportFactory", null, "UDP Transport factory stopped");
    }

    @Override
    public final RouteInfo getChannelInfo(Transport transport, String info) {
        return null;
    }

    @Override
    public final ServerTransport createServerTransport() {
        return null;
    }

    @Override
    public final void applyOptions(ChannelOptions options) {
    }

    @Override
    public final RouteInfo getDefaultInfo() {
        return null;
    }

    @Override
    public final String getOutput(ServerTransport server, boolean removeChannel) {
        throw new UnsupportedOperationException("Operation not yet implemented");
    }

    @Override
    public final Transport createClientTransport(ComplexBuffer state) {
        return createTransport(state);
    }

    @Override
    public final RouteInfo parseConnectionInfo(String connectionInfo) throws TTransportException {
        // Null or empty input returns null. A syntax error in URI.create surfaces as
        // IllegalArgumentException, not TTransportException.
        if (StringUtils.isNullOrEmpty(connectionInfo)) return null;
        URI uri = URI.create(connectionInfo);
        if (!"udp".equals(uri.getScheme())) {
            throw new TTransportException(
                    "Communication channel id :" + uri.getScheme() + " is not supported by " + this);
        }
        String host = uri.getHost();
        // A result comes only from a device found for the host that has an inet route. Anything
        // else, including an unknown host, ends in the not-reachable exception.
        Device device = CastSessionManager.findDevice(host);
        if (device != null
                && device.routes != null
                && device.routes.containsKey("inet")) {
            // Copy the device's inet route and point it at the requested port
            RouteInfo copy = new RouteInfo((RouteInfo) device.routes.get("inet"));
            copy.setPort(uri.getPort());
            // Example: a udp string with port 9000 yields a copy of the inet route with port 9000
            // and secondary port -1. URI.getPort gives -1 when the string has no port.
            copy.setSecondaryPort(-1);
            return copy;
        }
        throw new TTransportException(StringFormat.concat("Device :", host, " is not reacheable"));
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }

    @Override
    public final String getConnectionString(Transport t) throws TTransportException {
        if (!(t instanceof UdpLocalTransport)) {
            throw new TTransportException("Unsupported class as param");
        }
        try {
            int port = ((UdpLocalTransport) t).getPort();
            // A port of -1 means the transport has none. Otherwise the result is a udp URI with
            // the local address as host; for example, port 4000 gives scheme udp, that host and
            // port 4000.
            if (port == -1) {
                throw new TTransportException("Transport doesn't contain a valid port");
            } else {
                return new URI(
                        getScheme(), null, CastSessionManager.getLocalAddress(), port, null, null, null)
                        .toString();
            }
        } catch (URISyntaxException e) {
            // A URISyntaxException from building the URI is rethrown as TTransportException, with
            // the cause kept.
            throw new TTransportException("Could not create a String connection info", e);
        }
    }
}
