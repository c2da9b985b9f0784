/*
 * Holds a fixed list of timed cues and answers two questions: which cues are active at a given
 * time, and when the active set changes. The constructor copies the items into an unmodifiable
 * list. It flattens each entry's start and end into cueTimePairs, then keeps a sorted copy of all
 * those times as the event times. Mode 1 takes ItemRange entries, which getCues reads; any other
 * mode takes TimedCue entries, which getCuesAt reads. Cues with no line set are placed after the
 * positioned ones on stacked lines -1, -2 and so on.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.Assertions;

public final class CueSet implements CueTimeline, TimedCueSource {
  public final List cues;
  /**
   * Entry i's start sits at index 2i and its end at 2i+1, in list order; for example, ranges [0,5)
   * and [2,3) give {0, 5, 2, 3}.
   */
  public final long[] cueTimePairs;
  /**
   * Every start and end time in ascending order, with duplicates kept; the example above gives {0,
   * 2, 3, 5}, so the event count is always twice the cue count.
   */
  public final long[] sortedEventTimes;

    public CueSet(int mode, ArrayList items) {
        // The mode decides which entry type the items are cast to, and an item of the other type
        // fails with ClassCastException.
        switch (mode) {
            case 1:
                cues =
                        Collections.unmodifiableList(new ArrayList<ItemRange>(items));
                int size = items.size();
                cueTimePairs = new long[size * 2];
                for (int i = 0; i < items.size(); i++) {
                    ItemRange cueInfo = (ItemRange) items.get(i);
                    cueTimePairs[i * 2] = cueInfo.startOffset;
                    cueTimePairs[(i * 2) + 1] = cueInfo.endOffset;
                }
                sortedEventTimes = Arrays.copyOf(cueTimePairs, cueTimePairs.length);
                Arrays.sort(sortedEventTimes);
                break;
            default:
                cues =
                        Collections.unmodifiableList(new ArrayList<TimedCue>(items));
                cueTimePairs = new long[items.size() * 2];
                for (int i = 0; i < items.size(); i++) {
                    TimedCue cueInfo = (TimedCue) items.get(i);
                    int pairIndex = i * 2;
                    cueTimePairs[pairIndex] = cueInfo.startTimeUs;
                    cueTimePairs[pairIndex + 1] = cueInfo.endTimeUs;
                }
                sortedEventTimes = Arrays.copyOf(cueTimePairs, cueTimePairs.length);
                Arrays.sort(sortedEventTimes);
        }
    }

  @Override
  public int getEventCount() {
    return sortedEventTimes.length;
  }

  @Override
  public ArrayList getCues(long timeUs) {
    // An entry is active when start <= timeUs < end, so the end is exclusive: with [0,5) and
    // [2,3), time 2 returns both and time 5 returns neither. Each active entry is cast to
    // ItemRange, so this fits sets built with mode 1.
    ArrayList<TextCue> cuesAtTimeUs = new ArrayList<TextCue>();
    ArrayList<ItemRange> cuesWithUnsetResolution = new ArrayList<ItemRange>();
    for (int i = 0; i < cues.size(); i++) {
      if (cueTimePairs[i * 2] <= timeUs && timeUs < cueTimePairs[(i * 2) + 1]) {
        ItemRange cueInfo = (ItemRange) cues.get(i);
        // A line equal to -Float.MAX_VALUE marks a cue with no line; such cues are held back and
        // added after all positioned cues.
        if (cueInfo.item.line == -3.4028235E38F) {
          cuesWithUnsetResolution.add(cueInfo);
        } else {
          cuesAtTimeUs.add((cueInfo).item);
        }
      }
    }
    // The comparator fixes which unset cue takes line -1, which takes -2, and so on; two such cues
    // end up on -1 and -2.
    Collections.sort(cuesWithUnsetResolution, SortComparator.BY_LONG_VALUE);
    for (int i = 0; i < cuesWithUnsetResolution.size(); i++) {
      TextCue cue = cuesWithUnsetResolution.get(i).item;
      // Copy the cue with its line set to -1 - i and line type 1.
      cuesAtTimeUs.add(new TextCue(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap,
          -1 - i, 1, cue.lineAnchor, cue.position, cue.positionAnchor, cue.textSizeType,
          cue.textSize, cue.size, cue.bitmapHeight, cue.windowColor, cue.shearDegrees,
          cue.verticalType));
    }
    return cuesAtTimeUs;
  }

  @Override
  public long getEventTimeUs(int index) {
    // The index must lie in [0, getEventCount()).
    Preconditions2.checkArgument(index >= 0);
    Preconditions2.checkArgument(index < sortedEventTimes.length);
    return sortedEventTimes[index];
  }

  @Override
  public int findNextIndex(long timeUs) {
    // An index from the ceiling search that lies past the last event time becomes -1, meaning no
    // later event exists.
    int index = ArgValidator.binarySearchCeil(sortedEventTimes, timeUs, false);
    return index < sortedEventTimes.length ? index : -1;
  }

  /**
   * Counterpart of {@link #getEventTimeUs(int)}, but validation is done by {@link
   * Checks#checkArgument(boolean)} instead of {@link Preconditions2#checkArgument(boolean)}.
   */
  @Override
  public long getEventTimeChecked(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < sortedEventTimes.length);
    return sortedEventTimes[index];
  }

  @Override
  public List getCuesAt(long timeUs) {
    // Uses the same selection as getCues but casts to TimedCue, so it fits sets built with any
    // mode other than 1; unset-line cues are rebuilt through buildUpon with line -1 - i and line
    // type 1.
    List<SubtitleCue> cuesAtTimeUs = new ArrayList<SubtitleCue>();
    List<TimedCue> cuesWithUnsetResolution = new ArrayList<TimedCue>();
    for (int i = 0; i < cues.size(); i++) {
      if (cueTimePairs[i * 2] <= timeUs && timeUs < cueTimePairs[i * 2 + 1]) {
        TimedCue cueInfo = (TimedCue) cues.get(i);
        if (cueInfo.cue.line == -3.4028235E38F) {
          cuesWithUnsetResolution.add(cueInfo);
        } else {
          cuesAtTimeUs.add(cueInfo.cue);
        }
      }
    }
    Collections.sort(cuesWithUnsetResolution, new IndexedComparator(18));
    for (int i = 0; i < cuesWithUnsetResolution.size(); i++) {
      SubtitleCueBuilder builder = cuesWithUnsetResolution.get(i).cue.buildUpon();
      builder.line = -1 - i;
      builder.lineType = 1;
      cuesAtTimeUs.add(builder.build());
    }
    return cuesAtTimeUs;
  }

  @Override
  public int getSize() {
    return sortedEventTimes.length;
  }
}
