/*
 * Abstract subclass of CoroutineLauncher that adds no members of its own.
 */
package app.core;

public abstract class LegacyBase extends CoroutineLauncher {
}
