/*
 * Each setter calls copyOnWrite first, then casts the inherited instance to ControllerMessage and
 * updates its level or mode.
 */
package app.core;

public final class Controller extends MessageBuilderBase
{
    public final void setLevel(int level) {
        this.copyOnWrite();
        ((ControllerMessage)instance).updateLevel(level);
    }

    public final void setMode(int mode) {
        this.copyOnWrite();
        ((ControllerMessage)instance).updateMode(mode);
    }

    public Controller(final GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
