package app.core;

/**
 * Checks the input against its expected checksum; a mismatch throws.
 */
public interface ChecksumSink {
    void verifyChecksum(Object input);
}
