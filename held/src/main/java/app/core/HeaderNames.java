/*
 * Holds one shared JsonOptions instance built from the keys "nm", "hd" and "it".
 */
package app.core;

public abstract class HeaderNames {
  public static final JsonOptions KEYS = JsonOptions.of("nm", "hd", "it");
}
