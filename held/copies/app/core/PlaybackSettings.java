/*
 * Holds a generated-message record of playback settings (a label, three delay values starting at
 * 1000, state, mode, a config block and timeouts), with bitField marking which fields were set.
 * One shared default instance is built and registered with GeneratedMessage when the class loads.
 * The runtime reaches the schema, new instances, a DelegatingPresenter, the default and the parser
 * through dynamicMethod, chosen by the index ArgCode.indexOf gives for the requested code.
 */
package app.core;

public final class PlaybackSettings extends GeneratedMessage {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;
    public static final int MODE_8 = 8;
    /**
     * Set in the static block before any caller can read it; getDefaultInstance and dynamicMethod
     * index 5 both return this one object.
     */
    private static final PlaybackSettings DEFAULT_INSTANCE;
    private static volatile Parser2 parser;
    private int bitField;
    private ConfigBlock config;
    private String label_ = "";
    private int minDelayMs_ = 1000;
    private int maxDelayMs_ = 1000;
    private int retryDelayMs_ = 1000;
    private int state_;
    private int mode_;
    private Timeouts timeouts;

    static {
        PlaybackSettings requisition = new PlaybackSettings();
        DEFAULT_INSTANCE = requisition;
        GeneratedMessage.registerDefaultInstance(PlaybackSettings.class, requisition);
    }

    public static PlaybackSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setLabel(String label) {
        // Bit 1 of bitField records that the label was set; setTimeouts uses bit 8, so each field
        // owns its own bit.
        this.bitField |= 1;
        this.label_ = label;
    }

    public final void setTimeouts(Timeouts timeouts) {
        this.timeouts = timeouts;
        this.bitField |= 8;
    }

    @Override // app.core.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // Indexes not listed, 1 among them, reach the default branch, where throw null raises a
        // NullPointerException.
        switch (ArgCode.indexOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                TagValues none = TagValues.NONE;
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", none, "", none, "", none});
            case 3:
                return new PlaybackSettings();
            case 4:
                return new DelegatingPresenter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser2 parser2 = parser;
                // Double-checked locking: the volatile field lets later calls skip the lock, and
                // the second read inside it stops two threads that both saw null from each
                // building a parser.
                if (parser2 == null) {
                    synchronized (PlaybackSettings.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new DefaultParser(DEFAULT_INSTANCE);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }
}
