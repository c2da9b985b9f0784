package app.core;

/**
 * One channel of an IPTV playlist, as read from an #EXTINF entry: its display name, its stream
 * address and its logo (tvg-logo; null when the entry has none).
 */
public final class IptvChannel2 {
    public final String name;
    public final String address;
    public final String logoUrl;

    public IptvChannel2(String name, String address, String logoUrl) {
        this.name = name;
        this.address = address;
        this.logoUrl = logoUrl;
    }

    public final String getName() {
        return this.name;
    }

    /** The stream address the channel plays from. */
    public final String getUrl() {
        return this.address;
    }
}
