/*
 * A concrete startup type that adds nothing to AppStartupBase and inherits all of its behaviour.
 */
package app.core;

public final class DefaultOsaStartup extends AppStartupBase {
}
