/*
 * Option set that matches the six JSON names s, e, o, nm, m and hd.
 */
package app.core;

public abstract class ParamKeys {
    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options KEYS = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
