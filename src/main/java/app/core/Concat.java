package app.core;

/** String building helpers of decompiled string templates. */
public final class Concat {

    public static String join(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String finish(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
