package app.core;

/**
 * Reads sections of a stream: createTracks sets up its tracks on the extractor output, consume
 * then reads each section.
 */
public interface TrackSource {
    void createTracks(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, PesParams params);

    void consume(SampleReader data);
}
