/*
 * Name with a variant number; the six shared constants cover TINK, CRUNCHY and NO_PREFIX in
 * variants 0 and 1.
 */
package app.core;

public final class OutputPrefix {
    public final int variantId;
    public final String name;

    public OutputPrefix(String name, int variantId) {
        this.variantId = variantId;
        this.name = name;
    }

    @Override
    public String toString() {
        switch (variantId) {
            case 0:
                return name;
            case 1:
                return name;
            default:
                // Any variant other than 0 or 1 wraps the name in angle brackets: new
                // OutputPrefix("RAW", 2) prints <RAW>.
                return "<" + name + '>';
        }
    }

    public static final OutputPrefix TINK_DEFAULT = new OutputPrefix("TINK", 0);
    public static final OutputPrefix CRUNCHY_DEFAULT = new OutputPrefix("CRUNCHY", 0);
    public static final OutputPrefix NO_PREFIX_DEFAULT = new OutputPrefix("NO_PREFIX", 0);
    /**
     * equals is not overridden, so TINK_DEFAULT and TINK_ALT are different objects that both print
     * TINK; only variantId tells them apart.
     */
    public static final OutputPrefix TINK_ALT = new OutputPrefix("TINK", 1);
    public static final OutputPrefix CRUNCHY_ALT = new OutputPrefix("CRUNCHY", 1);
    public static final OutputPrefix NO_PREFIX_ALT = new OutputPrefix("NO_PREFIX", 1);
}
