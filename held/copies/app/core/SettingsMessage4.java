/*
 * Message type with one default instance, created and registered in the static initializer;
 * dispatchMethod answers numbered requests with that instance, a fresh instance, a builder or
 * schema info.
 */
package app.core;

public final class SettingsMessage4 extends BaseProtoMessage {
    private static final SettingsMessage4 defaultInstance;
    private int bitField;
    private SettingsHolder settings;

    static {
        SettingsMessage4 instance = new SettingsMessage4();
        defaultInstance = instance;
        registerDefaultInstance(SettingsMessage4.class, instance);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // The code is shifted down by one: 1 gives byte 1, 3 schema info, 4 a new instance, 5 a
        // builder around the default, 6 the default; any other code, such as 2, hits throw null
        // and raises NullPointerException.
        int step = i - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step != 2) {
            if (step == 3) {
                return new SettingsMessage4();
            }
            if (step != 4) {
                if (step == 5) {
                    return defaultInstance;
                }
                throw null;
            } else {
                return new MessageBuilder(defaultInstance);
            }
        } else {
            Object[] fields = {"", ""};
            return new ProtoSchemaInfo(defaultInstance, "", fields);
        }
    }
}
