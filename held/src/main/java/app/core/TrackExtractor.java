package app.core;

/**
 * Reads one elementary stream: init attaches it to its track and segment output, consume then
 * reads each chunk.
 */
public interface TrackExtractor {
    void init(TrackOutput trackOutput, SegmentOutput segmentOutput, PesParams params);

    void consume(BoxReader data);
}
