/*
 * Message type with an int flags field and two payload submessages, registered through its default
 * instance; dynamicMethod maps request codes to objects.
 */
package app.core;

public final class ProtoMessageB extends BaseProtoMessage {
    private static final ProtoMessageB defaultInstance = new ProtoMessageB();
    private int bitField;
    private int flags_;
    private PrimaryPayload primaryPayload_;
    private SecondaryPayload secondaryPayload_;

    static {
        BaseProtoMessage.registerDefaultInstance(ProtoMessageB.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Codes are shifted down by one: 0 returns byte 1, 2 message info, 3 a new message, 4 a
        // builder and 5 the default instance. Any other index, 1 included, raises
        // NullPointerException through throw null.
        int index = n - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objArr = {"", "", ValueVerifier.DEFAULT, "", ""};
            return new RawMessageInfo(defaultInstance, "", objArr);
        }
        if (index == 3) {
            return new ProtoMessageB();
        }
        if (index == 4) {
            return new ProtoMessageBBuilder(defaultInstance);
        }
        if (index == 5) {
            return defaultInstance;
        }
        throw null;
    }
}
