/*
 * Named handler that acts as a value consumer, handing its name to a NameReceiver target, and as a
 * result listener that ignores success and sends failures with its name to the shared error
 * reporter. Six preset instances pair three names with kind 0 or 1, and for those kinds toString
 * returns the name.
 */
package app.core;

/**
 * Named value that passes its name to a receiver and reports failures under that name.
 */
public final class NamedHandler implements ValueConsumer, ResultListener {
    public static final NamedHandler TINK = new NamedHandler("TINK", 0);
    public static final NamedHandler CRUNCHY = new NamedHandler("CRUNCHY", 0);
    public static final NamedHandler NO_PREFIX = new NamedHandler("NO_PREFIX", 0);
    public static final NamedHandler TINK_VARIANT = new NamedHandler("TINK", 1);
    public static final NamedHandler CRUNCHY_VARIANT = new NamedHandler("CRUNCHY", 1);
    public static final NamedHandler NO_PREFIX_VARIANT = new NamedHandler("NO_PREFIX", 1);
    public final int kind;
    public String name;

    /**
     * Sets kind 2 and leaves name null, so toString falls back to Object's default text.
     */
    public NamedHandler() {
        kind = 2;
    }

    public NamedHandler(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public void accept(Object target) {
        ((NameReceiver) target).receive(name);
    }

    @Override
    public void onSuccess(Object result) {}

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return name;
            case 1:
                return name;
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        String name = this.name;
        AppComponents2.shared.errorReporter.report(name, error);
    }
}
