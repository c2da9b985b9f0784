/*
 * Two response modes, GENERAL and FALLBACK, that carry no data of their own.
 */
package app.core;

public enum ResponseMode {
  GENERAL,
  FALLBACK;

  ResponseMode() {}
}
