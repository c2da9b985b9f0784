/*
 * Turns an input string into another string, given a base syntax string.
 */
package app.core;

public interface StringTransformer {
   String transform(String input, String baseSyntax);
}
