/*
 * Pairs two FormatList values with an index. sameRoute is true only when both arguments are the
 * very same object, compared by reference.
 */
package app.core;

public final class TransitionInfo {
    public final int index;
    public final FormatList first;
    public final FormatList second;
    public final boolean sameRoute;

    public TransitionInfo(FormatList ownerPub, FormatList scanner, int i) {
        this.first = ownerPub;
        this.second = scanner;
        this.index = i;
        this.sameRoute = ownerPub == scanner;
    }
}
