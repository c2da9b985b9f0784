/*
 * Six cast states by name: one good, two warnings and three errors.
 */
package app.core;

public enum CastStatus {
    Good,
    WarningContent,
    WarningBandwidth,
    ErrorContent,
    ErrorChannel,
    ErrorUnknown
}
