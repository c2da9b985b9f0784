package app.core;

/**
 * Hands a value to code that only knows it by its kind. Kind 8: the CastConnectionController that
 * a RemoteSession reports its connection state to (RemoteSession.stateHolder).
 */
public final class TaggedWrapper2 {
    public final int kind;
    public final Object value;

    public TaggedWrapper2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
