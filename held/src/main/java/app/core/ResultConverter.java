package app.core;

/**
 * Converts a decoded result into another form, for example a bitmap into its compressed bytes.
 */
public interface ResultConverter {
    DecodeResult transcode(DecodeResult result, Context2 context);
}
