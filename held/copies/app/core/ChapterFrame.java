/*
 * Immutable chapter frame tagged "CHAP" that holds an id, a start and end byte offset, a start and
 * end time in milliseconds, and nested frames. Equality compares every field, and the sub-frames
 * are compared element by element.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterFrame extends MetadataFrame {
  public final int endOffset;
  public final int startOffset;

  public final String chapterId;
  public final long startTimeMs;
  public final long endTimeMs;
  public final MetadataFrame[] subFrames;

  public ChapterFrame(String chapterId, int startOffset, int endOffset, long startTime, long endTime, MetadataFrame[] subFrames) {
    super("CHAP");
    // Rejects a start offset greater than the end offset; equal offsets are allowed.
    Preconditions2.checkArgument(startOffset <= endOffset);
    this.chapterId = chapterId;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.startTimeMs = startTime;
    this.endTimeMs = endTime;
    this.subFrames = subFrames;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ChapterFrame.class != o.getClass()) {
      return false;
    }
    ChapterFrame other = (ChapterFrame) o;
    return startOffset == other.startOffset
        && endOffset == other.endOffset
        && startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && Objects.equals(chapterId, other.chapterId)
        && Arrays.equals(subFrames, other.subFrames);
  }

  @Override
  public final int hashCode() {
    // The hash leaves out subFrames, which still agrees with equals because equal frames hash
    // alike, and it keeps only the low 32 bits of each time.
    int result = 17;
    result = 31 * result + startOffset;
    result = 31 * result + endOffset;
    result = 31 * result + (int) startTimeMs;
    result = 31 * result + (int) endTimeMs;
    result = 31 * result + Objects.hashCode(chapterId);
    return result;
  }
}
