/*
 * Receives three notifications: a format becoming ready with its output and track ids, each parsed
 * track (which may throw ParserException), and the end.
 */
package app.core;

import androidx.media3.common.ParserException;

public interface SampleQueueListener {
    void onFinished();

    void onFormatReady(yy6 timestampAdjuster, OutputSink output, TrackIdProvider idProvider);

    void onTrackParsed(int i, SampleReader sampleReader) throws ParserException;
}
