/*
 * Holds one Transform2 instance created once, at class load.
 */
package app.core;

public abstract class Defaults2 {
    public static final Transform2 DEFAULT_CONFIG = new Transform2(13);
}
