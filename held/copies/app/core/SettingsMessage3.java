/*
 * Holds a generated message with two nested messages, a boolean and a string label, and records
 * which fields were set in presenceBits. The message runtime reaches it through dispatchOperation.
 * A single default instance, built in the static block, serves as the fallback for getters, the
 * template for builders and the seed for the lazily created parser.
 */
package app.core;

public final class SettingsMessage3 extends GeneratedMessageBase {

    /**
     * Bit 1 marks detail, 2 extra, 4 the boolean and 8 the label; setLabel sets bit 8 along with
     * the value.
     */
    private int presenceBits;

    private MessageDetail detail;

    private MessageExtra extra;

    private boolean enabled;

    private String label = "";
    private static final SettingsMessage3 defaultInstance;

    static {
        defaultInstance = new SettingsMessage3();
        GeneratedMessageBase.registerDefaultInstance(
                SettingsMessage3.class, defaultInstance);
    }

    public static SettingsMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    public final void setLabel(String label) {
        presenceBits |= 8;
        this.label = label;
    }

    @Override
    public final Object dispatchOperation(int i) {
        // Codes are shifted down by one, so 1 yields the byte 1, 3 the schema, 4 a fresh instance,
        // 5 a builder, 6 the default and 7 the parser. 2 and any other value reach throw null,
        // which raises NullPointerException.
        switch (i-1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaDescriptor(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new SettingsMessage3();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = SettingsMessage3.parser;
                if (parser == null) {
                    // Double-checked locking on the class object: the second null check inside the
                    // lock stops two threads from each creating a parser, and the volatile field
                    // makes the stored parser visible to other threads.
                    synchronized (SettingsMessage3.class) {
                        parser = SettingsMessage3.parser;
                        if (parser == null) {
                            parser = new LazyParser(defaultInstance);
                            SettingsMessage3.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final boolean hasDetail() {
        return (presenceBits & 1) != 0;
    }

    /**
     * Returns the shared default instead of null, so callers must use hasDetail to tell an unset
     * field from one set to the default.
     */
    public final MessageDetail getDetail() {
        MessageDetail detail = this.detail;
        return detail == null ? MessageDetail.getDefaultInstance() : detail;
    }

    public final boolean hasExtra() {
        return (presenceBits & 2) != 0;
    }

    public final MessageExtra getExtra() {
        MessageExtra extra = this.extra;
        return extra == null ? MessageExtra.getDefaultInstance() : extra;
    }

    public final boolean hasFlag() {
        return (presenceBits & 4) != 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasLabel() {
        return (presenceBits & 8) != 0;
    }

    public final String getLabel() {
        return label;
    }

    private static volatile MessageParser parser;
}
