package app.core;

/**
 * Reads the payload of one stream: attachOutput creates the output track, onMediaSample then
 * consumes each sample.
 */
public interface PayloadReader {
    void attachOutput(SampleTimestampAdjuster adjuster, OutputSink output, TrackIdGenerator idGenerator);

    void onMediaSample(BoxReader data);
}
