/*
 * Defines a message type with nine optional scalar fields, each tracked by one bit of bitField0,
 * and two map fields. Setters store the value and raise the field's bit, clear methods drop the
 * bit and restore the value from the shared default instance, and has methods test the bit. The
 * map getters swap in a mutable copy when the current map is not mutable. dispatchMethod answers
 * numbered requests from the base class with the schema, new instances, a builder, the default
 * instance or a lazily made parser.
 */
package app.core;

public final class DeviceInfoMessage extends GeneratedMessageBase {
    private static volatile Parser PARSER;
    private static final DeviceInfoMessage DEFAULT_INSTANCE = new DeviceInfoMessage();
    /**
     * Presence bits: name 1, version 2, host 4, timestamp 8, region 16, model 32, brand 64,
     * latency 128, label 256. For example, a value of 5 means name and host are set.
     */
    private int bitField0;
    private String name = "";
    private String version = "";
    private String host = "";
    private long timestamp;
    private String region = "";
    private String model = "";
    private String brand = "";
    private long latency;
    private String label = "";
    /**
     * Both maps start as the shared ProtoMap.EMPTY and are replaced only when their getter finds
     * the current map immutable.
     */
    private ProtoMap extras;
    private ProtoMap tags;

    static {
        // The default instance is registered with the base class as soon as this class loads,
        // before any request reaches dispatchMethod.
        GeneratedMessageBase.registerDefaultInstance(DeviceInfoMessage.class, DEFAULT_INSTANCE);
    }

    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final void clearName() {
        this.bitField0 &= ~1;
        // The field takes the default instance's value rather than keeping the old string.
        this.name = getDefaultInstance().name;
    }

    public final void setName(String value) {
        this.bitField0 |= 1;
        // The value is stored as given, with no null check; every setter in this class works the
        // same way.
        this.name = value;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 2) != 0;
    }

    public final String  getVersion() {
        return this.version;
    }

    public final void clearVersion() {
        this.bitField0 &= ~2;
        this.version = getDefaultInstance().version;
    }

    public final boolean hasHost() {
        return (this.bitField0 & 4) != 0;
    }

    public final String getHost() {
        return this.host;
    }

    public final void setVersion(String value) {
        this.bitField0 |= 2;
        this.version = value;
    }

    public final void setHost(String value) {
        this.bitField0 |= 4;
        this.host = value;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 8) != 0;
    }

    public final long  getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasRegion() {
        return (this.bitField0 & 16) != 0;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void clearHost() {
        this.bitField0 &= ~4;
        this.host = getDefaultInstance().host;
    }

    public final void setTimestamp(long value) {
        this.bitField0 |= 8;
        this.timestamp = value;
    }

    public final void setRegion(String value) {
        this.bitField0 |= 16;
        this.region = value;
    }

    public final void clearRegion() {
        this.bitField0 &= ~16;
        this.region = getDefaultInstance().region;
    }

    public final boolean hasModel() {
        return (this.bitField0 & 32) != 0;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String value) {
        this.bitField0 |= 32;
        this.model = value;
    }

    public final void clearModel() {
        this.bitField0 &= ~32;
        this.model = getDefaultInstance().model;
    }

    public final boolean hasBrand() {
        return (this.bitField0 & 64) != 0;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final void setBrand(String value) {
        this.bitField0 |= 64;
        this.brand = value;
    }

    public final void clearBrand() {
        this.bitField0 &= ~64;
        this.brand = getDefaultInstance().brand;
    }

    public final boolean hasLatency() {
        return (this.bitField0 & 128) != 0;
    }

    public final long getLatency() {
        return this.latency;
    }

    public final void setLatency(long value) {
        this.bitField0 |= 128;
        this.latency = value;
    }

    public final ProtoMap  getTags() {
        ProtoMap map = this.tags;
        // Copy-on-write: an immutable map, such as the shared EMPTY, is never changed in place.
        // The caller gets a mutable copy, which replaces the field, so later calls return that
        // same copy.
        if (!map.isMutable) {
            this.tags = map.mutableCopy();
        }
        return this.tags;
    }

    public final ProtoMap getExtras() {
        ProtoMap map = this.extras;
        if (!map.isMutable) {
            this.extras = map.mutableCopy();
        }
        return this.extras;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 256) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String value) {
        this.bitField0 |= 256;
        this.label = value;
    }

    public final void clearLabel() {
        this.bitField0 &= ~256;
        this.label = getDefaultInstance().label;
    }

    @Override
    public final Object dispatchMethod(int i2) {
        // Requests arrive as 1-based codes, so the switch works on i2 - 1. For example, i2 = 7
        // lands on case 6 and yields the parser. i2 = 2, and any code other than 1 and 3 to 7,
        // reaches default and throws NullPointerException.
        switch (i2 - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The default entries of the extras and tags maps sit in their slots of the schema
                // array, which is paired with the default instance.
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", ExtrasEntryHolder.DEFAULT_ENTRY, "", TagsEntryHolder.DEFAULT_ENTRY, ""};
                DeviceInfoMessage defaultInstance = getDefaultInstance();
                return new MessageInfo(defaultInstance, "", objArr);
            case 3:
                return new DeviceInfoMessage();
            case 4:
                return new DeviceInfoBuilder(getDefaultInstance());
            case 5:
                return getDefaultInstance();
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser published inside the
                // synchronized block is seen fully built, and at most one LazyParser is ever
                // created.
                Parser parser = PARSER;
                if (parser == null) {
                    Parser lazyParser;
                    synchronized (DeviceInfoMessage.class) {
                        lazyParser = PARSER;
                        if (lazyParser == null) {
                            lazyParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = lazyParser;
                        }
                    }
                    return lazyParser;
                }
                return parser;
            default:
                throw null;
        }
    }

    public static DeviceInfoBuilder newBuilder() {
        // The cast assumes createBuilder on the default instance yields a DeviceInfoBuilder.
        return (DeviceInfoBuilder) getDefaultInstance().createBuilder();
    }

    public static DeviceInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public DeviceInfoMessage() {
        ProtoMap map = ProtoMap.EMPTY;
        this.tags = map;
        this.extras = map;
    }

}
