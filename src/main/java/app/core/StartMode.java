/*
 * Four start modes whose declaration order fixes their ordinal values.
 */
package app.core;

public enum StartMode {
   DEFAULT,
   LAZY,
   ATOMIC,
   UNDISPATCHED;
}
