/*
 * Fixed settings record whose OutputFormat is worked out from format in the constructor instead of
 * being passed in.
 */
package app.core;

public final class ConfigHolder4 {
    public final OutputFormat outputFormat;
    public final int maxLength;
    public final boolean useCache;
    public final boolean allowFallback;
    public final TouchFeedbackUtil sourceType;
    public final int format;

    public ConfigHolder4(TouchFeedbackUtil sourceType, int format, int maxLength, boolean useCache, boolean allowFallback) {
        this.sourceType = sourceType;
        this.format = format;

        OutputFormat output;
        // Subtracting 2 makes format 3 give b0 and format 5 give d0; any other value, including 2,
        // falls to c0.
        switch (format - 2) {
            case 1:
                output = OutputFormat.b0;
                break;
            case 3:
                output = OutputFormat.d0;
                break;

            default:
                output = OutputFormat.c0;
                break;
        }

        this.outputFormat = output;
        this.maxLength = maxLength;
        this.useCache = useCache;
        this.allowFallback = allowFallback;
    }
}
