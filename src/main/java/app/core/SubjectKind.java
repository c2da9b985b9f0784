/*
 * Five constants, Domain through Subtype, with ordinals zero to four.
 */
package app.core;

public enum SubjectKind {
    Domain,

    Protocol,

    Application,

    Instance,

    Subtype
}
