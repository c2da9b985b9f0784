package app.core;

public abstract class ParamKeys {
    /**
     * Short JSON key names, built once at class load in this order.
     */
    public static final JsonOptions KEYS = JsonOptions.of("s", "e", "o", "nm", "m", "hd");
}
