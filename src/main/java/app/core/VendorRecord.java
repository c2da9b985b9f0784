package app.core;

/** What an AirPlay receiver says about itself: its vendor's name and its video limits. */
public final class VendorRecord {
    public final String vendorName;
    public final VideoConfig caps;

    public VendorRecord(String vendorName, VideoConfig caps) {
        this.vendorName = vendorName;
        this.caps = caps;
    }
}
