package app.core;

/**
 * Reads sections of a transport stream: attachTrack creates the output track, syncTimeline then
 * consumes each section.
 */
public interface SectionReader {
    void attachTrack(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void syncTimeline(SampleReader data);
}
