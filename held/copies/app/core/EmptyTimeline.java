/*
 * A BaseTimeline with nothing in it: both counts are zero, so the index-based window, period and
 * uid lookups throw for any index.
 */
package app.core;

/** A timeline with no windows and no periods. */
public final class EmptyTimeline extends BaseTimeline {

  @Override
  public final int getWindowCount() {
    return 0;
  }

  @Override
  public final TimelineWindow getWindow(
      int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
    throw new IndexOutOfBoundsException();
  }

  @Override
  public final int getPeriodCount() {
    return 0;
  }

  @Override
  public final PlaybackPeriod getPeriod(int periodIndex, PlaybackPeriod period, boolean setIds) {
    throw new IndexOutOfBoundsException();
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // -1 is the not-found result, returned for every uid.
    return -1;
  }

  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    throw new IndexOutOfBoundsException();
  }
}
