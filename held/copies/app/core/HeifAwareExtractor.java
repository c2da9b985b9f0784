/*
 * Wraps one of two extractors, chosen once in the constructor from bit 0 of the flags, and
 * forwards init, read, seek and release to it unchanged. Only sniff can skip the delegate, when
 * that bit was set.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

public final class HeifAwareExtractor implements ExtractorInstance {
    public final ExtractorInstance delegate;
    public final boolean heifEnabled;
    
    public HeifAwareExtractor(final int flags) {
        int heif = 0;
        // Only bit 0 is tested. Flags 0x3 selects the single-sample "image/heif" extractor, while
        // 0x2 selects HeifExtractor.
        if ((flags & 0x1) != 0x0) {
            heif = 1;
        }
        this.heifEnabled = (heif != 0);
        ExtractorInstance delegate;
        if (heif != 0) {
            delegate = new SingleSampleExtractor(-1, -1, "image/heif");
        }
        else {
            delegate = new HeifExtractor();
        }
        this.delegate = delegate;
    }
    
    @Override
    public final void init(final ExtractorOutput output) {
        this.delegate.init(output);
    }
    
    @Override
    public final int read(final ExtractorInput input, final PositionHolder seekPosition) throws IOException {
        return this.delegate.read(input, seekPosition);
    }
    
    @Override
    public final void release() {
        this.delegate.release();
    }
    
    @Override
    public final void seek(final long position, final long timeUs) {
        this.delegate.seek(position, timeUs);
    }
    
    @Override
    public final boolean sniff(final ExtractorInput input) throws EOFException {
        if (this.heifEnabled) {
            // The input must be a DefaultExtractorInput here, or the cast throws
            // ClassCastException.
            return AtomicHelper3.sniffFileType((DefaultExtractorInput)input, false);
        }
        return this.delegate.sniff(input);
    }
}
