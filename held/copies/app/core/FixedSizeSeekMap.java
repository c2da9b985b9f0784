/*
 * Seek map for streams made of fixed-size blocks after a data offset. It maps times to
 * block-aligned byte positions and back, treating sampleRate as bits per second, where 8000000 is
 * 8 bits times 1000000 µs. An input length of -1 makes the stream unseekable and leaves its
 * duration unset.
 */
package app.core;

public final class FixedSizeSeekMap implements SeekIndex, TimeSource {
  public final int bitrate;
  public final int blockAlign;
  public final long dataEnd;
  public final long dataOffset;
  public final long dataSize;
  public final boolean cbr;
  public final long durationUs;
  public final long inputLength;
  public final long dataStartCopy;
  public final int rawBlockAlign;

  public final int sampleRate;

  public FixedSizeSeekMap(
      long inputLength, long firstFramePosition, int sampleRate, int pcmBlockAlignment, boolean cbr) {
    this.inputLength = inputLength;
    this.dataOffset = firstFramePosition;
    // An alignment of -1 becomes 1, so positions are byte-granular.
    this.blockAlign = pcmBlockAlignment == -1 ? 1 : pcmBlockAlignment;
    this.sampleRate = sampleRate;
    this.cbr = cbr;
    if (inputLength == -1L) {
      this.dataSize = -1L;
      // Sentinel value used here for an unknown duration.
      this.durationUs = -9223372036854775807L;
    } else {
      this.dataSize = inputLength - firstFramePosition;
      this.durationUs =  getTimeUs(inputLength);
    }
    dataStartCopy = dataOffset;
    bitrate =  sampleRate;
    rawBlockAlign = pcmBlockAlignment;
    dataEnd = inputLength == -1L ? -1L : inputLength;
  }

  @Override
  public final boolean isSeekable() {
    return dataSize != -1L;
  }

  @Override
  public final long getDurationUs() {
    return durationUs;
  }

  @Override
  public final SeekPointPair getSeekPoints(long req) {
    if (dataSize == -1L) {
      PlaybackPosition playbackPosition = new PlaybackPosition(0L, dataOffset);
      return new SeekPointPair(playbackPosition, playbackPosition);
    }
    // For example, sampleRate 128000 and req 1000000 µs give 128000 × 1000000 / 8000000 = 16000
    // bytes; this is rounded down to a block, clamped to [0, dataSize - blockAlign] and offset by
    // dataOffset.
    long position = sampleRate * req / 8000000L;
    position = position / blockAlign * blockAlign;
    position = Math.min(position, dataSize - blockAlign);
    position = Math.max(position, 0L);
    position +=  dataOffset;
    long timeUs =  getTimeUs(position);
    PlaybackPosition firstSeekPoint = new PlaybackPosition(timeUs, position);
    int nextBlockOffset = blockAlign;
    // If the aligned point already reaches req, or the next block would reach the input end, both
    // seek points are the same; otherwise the second point is one block later, so the two points
    // bracket req.
    if (timeUs >= req
        || position + nextBlockOffset >= inputLength) {

      return new SeekPointPair(firstSeekPoint, firstSeekPoint);
    }
    position +=  nextBlockOffset;
    timeUs =  getTimeUs(position);

    PlaybackPosition secondSeekPoints = new PlaybackPosition(timeUs, position);
    return new SeekPointPair(firstSeekPoint, secondSeekPoints);
  }

  @Override
  public final long getDataEnd() {
    return dataEnd;
  }

  @Override
  public final int getBitrate() {
    return bitrate;
  }

  @Override
  public final long getTimeUs(long position) {
    // Positions before dataOffset map to 0. With dataOffset 100, position 16100 and rate 128000,
    // the result is 16000 × 8000000 / 128000 = 1000000 µs.
    return Math.max(0L, position - dataOffset) * 8000000L / sampleRate;
  }

  @Override
  public final boolean isSynchronous() {
    return cbr;
  }
}
