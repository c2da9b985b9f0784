/*
 * Defines the object-identifier Prefix constants COMMON_NAME_OID and SERIAL_NUMBER_OID, built when
 * the interface initialises, with INITIALIZED set once initialize has run.
 */
package app.core;

public interface OidConstants {
    Prefix COMMON_NAME_OID = createCommonNameOid();

    static Prefix createCommonNameOid() {
        Prefix commonName = new Prefix("2.5.4.3");
        new Prefix("2.5.4.6");
        new Prefix("2.5.4.7");
        new Prefix("2.5.4.8");
        new Prefix("2.5.4.10");
        new Prefix("2.5.4.11");
        new Prefix("2.5.4.20");
        return commonName;
    }

    Prefix SERIAL_NUMBER_OID = new Prefix("2.5.4.41");
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        new Prefix("");
        new Prefix("");
        new Prefix("");
        new Prefix("2.5.8.1.1");
        Prefix prefix7 = new Prefix("");
        // CoreHelpers.prefixWith derives text from prefix7 and a suffix, and prefix8 is then the
        // base for two more Prefixes.
        new Prefix(CoreHelpers.prefixWith(prefix7, ".1"));
        new Prefix("2.5.29");
        Prefix prefix8 = new Prefix(CoreHelpers.prefixWith(prefix7, ".48"));
        new Prefix(CoreHelpers.prefixWith(prefix8, ".2"));
        new Prefix(CoreHelpers.prefixWith(prefix8, ".1"));
        return true;
    }
}
