package app.core;

/**
 * Mutable holder whose single field stays null until assigned.
 */
public final class ServiceHolder {
    public Service2 service;
}
