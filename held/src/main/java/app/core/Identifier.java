package app.core;

public final class Identifier {
    public final String value;

    static {
        // Forces IdentifierDefaults to initialize before ZERO is set.
        String defaultValue = IdentifierDefaults.value;
    }

    public static final String ZERO = Integer.toString(0, 36);

    public Identifier(String value) {
        this.value = value;
    }
}
