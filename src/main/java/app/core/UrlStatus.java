package app.core;

/** Outcome of AtomicHelper2.checkUrl for a playlist address typed into the add-IPTV dialog. */
public enum UrlStatus {
    VALID,
    INVALID
}
