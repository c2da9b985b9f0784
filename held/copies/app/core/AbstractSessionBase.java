package app.core;

public abstract class AbstractSessionBase extends BinderStub2
        implements SessionInterface {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractSessionBase() {
        super(null);
    }
}
