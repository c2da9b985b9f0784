/*
 * A message holding a text field plus a single value that is a long, a boolean, a double, a string
 * or byte data. valueCase records which kind value currently holds. Each setter overwrites
 * valueCase and value together, and each getter returns the stored value only when valueCase
 * matches, otherwise a default. The static initializer creates and registers the default instance,
 * which newBuilder and dynamicMethod use for builders, new instances and a lazily built parser.
 */
package app.core;

public final class GenericValue extends GeneratedMessageBase {
    private static final GenericValue DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private String text = "";
    /**
     * 0 means no value is set; the setters use 2 through 6 for long, boolean, double, string and
     * bytes.
     */
    private int valueCase = 0;
    private Object value;

    /**
     * Presence bits; setText sets bit 1.
     */
    private int flags;

    static {
        GenericValue defaultInstance = new GenericValue();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(GenericValue.class, defaultInstance);
    }

    public static GenericValueBuilder newBuilder() {
        GenericValue defaultInstance = GenericValue.DEFAULT_INSTANCE;
        return (GenericValueBuilder) defaultInstance.createBuilder();
    }

    public final void setLongValue(long newValue) {
        this.valueCase = 2;
        this.value = Long.valueOf(newValue);
    }

    public final void setBoolValue(boolean newValue) {
        this.valueCase = 3;
        this.value = Boolean.valueOf(newValue);
    }

    public final void setDoubleValue(double newValue) {
        this.valueCase = 4;
        this.value = Double.valueOf(newValue);
    }

    public final void setStringValue(String value) {
        // getClass() throws a NullPointerException for a null argument before any field changes;
        // setBytesValue and setText use the same guard.
        value.getClass();
        this.valueCase = 5;
        this.value = value;
    }

    public final void setBytesValue(ByteData value) {
        value.getClass();
        this.valueCase = 6;
        this.value = value;
    }

    /**
     * Maps the stored case to a second numbering: 2 to 6 become 1 to 5, 0 (unset) becomes 6, and
     * any other value becomes 0. For example, after setBoolValue the stored 3 is returned as 2.
     */
    public final int getValueCase() {
        switch (this.valueCase) {
            case 0:
                return 6;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method minus one. Method 1 returns the marker byte 1, 3 the message info,
        // 4 a new instance, 5 a builder, 6 the default instance and 7 the parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new GenericValue();
            case 4:
                return new GenericValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully
                // built parser. The second read under the class lock stops two threads from each
                // creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (GenericValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Returns 0 unless the last value set was a long; the other getters follow the same rule with
     * their own defaults.
     */
    public final long getLongValue() {
        if (this.valueCase == 2) {
            return ((Long) this.value).longValue();
        }
        return 0L;
    }

    public final boolean getBoolValue() {
        if (this.valueCase == 3) {
            return ((Boolean) this.value).booleanValue();
        }
        return false;
    }

    public final double getDoubleValue() {
        if (this.valueCase == 4) {
            return ((Double) this.value).doubleValue();
        }
        return 0.0D;
    }

    public final String getStringValue() {
        if (this.valueCase == 5) {
            return (String) this.value;
        }
        return "";
    }

    public final ByteData getBytesValue() {
        if (this.valueCase == 6) {
            return (ByteData) this.value;
        }
        return ByteData.EMPTY;
    }

    public final void setText(String text) {
        text.getClass();
        this.flags |= 1;
        this.text = text;
    }
}
