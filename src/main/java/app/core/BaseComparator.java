/*
 * Abstract Comparator base; neither constructor does anything, and the int argument is ignored.
 */
package app.core;

import java.util.Comparator;

public abstract class BaseComparator implements Comparator {
    public BaseComparator() {}

    public BaseComparator(int i) {}
}
