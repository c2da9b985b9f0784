package app.core;

public final class DefaultMessage extends BaseProtoMessage {
    private static final DefaultMessage DEFAULT_INSTANCE;
    static {        DefaultMessage instance = new DefaultMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(DefaultMessage.class, instance);
    }    @Override // app.core.BaseProtoMessage
    public final Object dynamicMethod(int oneofCaseNumber) {
        switch (oneofCaseNumber - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "\u0004\u0000", null);
            case 3:
                return new DefaultMessage();
            case 4:
                return new DefaultMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
