package app.core;

/** The TV brand behind an address, as far as discovery tells (see DeviceTypeDetector.detectBrand). */
public enum TvBrand {
    UNKNOWN,
    ROKU,
    SAMSUNG
}
