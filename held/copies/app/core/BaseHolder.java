/*
 * Holds nothing: its constructor accepts a LiteMapEntry and ignores it.
 */
package app.core;

public class BaseHolder {
    public BaseHolder(LiteMapEntry netPosterView2) {
    }
}
