package app.core;

/** The (member-less) companion object of EcoObfs. */
public final class EcoObfsCompanion {
}
