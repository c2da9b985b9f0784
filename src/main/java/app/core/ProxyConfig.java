/*
 * Holds an optional Proxy; the no-argument constructor leaves it null.
 */
package app.core;

import java.net.Proxy;

public class ProxyConfig {
    public final Proxy proxy;

    public ProxyConfig() {
        this(null);
    }

    public ProxyConfig(Proxy proxy) {
        this.proxy = proxy;
    }
}
