/*
 * Four shared modes with values 0 to 3, each deciding through accepts which remainingBits counts
 * it allows. Modes 0 and 3 accept only 2, mode 1 accepts nothing, and mode 2 accepts any count
 * except 3 and 5.
 */
package app.core;

public final class FlagMode {
    public static final FlagMode MODE_NONE;
    public static final FlagMode MODE_SINGLE;
    public static final FlagMode MODE_DUAL;
    public static final FlagMode MODE_TRIPLE;

    public final int value;

    static {
        MODE_NONE = new FlagMode(0);
        MODE_SINGLE = new FlagMode(1);
        MODE_DUAL = new FlagMode(2);
        MODE_TRIPLE = new FlagMode(3);
    }

    /**
     * The constructor is public, so a value above 3 also uses the default branch and, like mode 3,
     * accepts only 2.
     */
    public FlagMode(int value) {
        this.value = value;
    }

    public final boolean accepts(int remainingBits) {
        switch (value) {
            case 0:
                return remainingBits == 2;
            case 1:
                return false;
            case 2:
                return (remainingBits != 3) && (remainingBits != 5);
            default:
                return remainingBits == 2;
        }
    }
}
