/*
 * Holds one shared OutputFormat instance tagged for verification utilities.
 */
package app.core;

public abstract class VerificationConstants {
   public static final OutputFormat LOGGER = new OutputFormat("PhoneskyVerificationUtils", 8);
}
