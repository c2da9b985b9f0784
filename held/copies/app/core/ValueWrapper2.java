/*
 * Builder subclass that only passes its message to MessageBuilder's constructor.
 */
package app.core;

public final class ValueWrapper2 extends MessageBuilder {
    public ValueWrapper2(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
