/*
 * Abstract class with no fields or methods, usable only as a supertype.
 */
package app.core;

public abstract class AbstractBase {
}
