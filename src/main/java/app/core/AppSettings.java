package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartAbortedException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The free cast quota. IS_LIMIT_TIME, MAX_TIME_CAST come from remote config at start-up;
 * COUNT_TIME_CAST counts the casts started so far (the library screens add one per cast);
 * COUNT_TIME_MIRROR counts mirror starts. Also the back-off wait of the AirPlay start.
 */
public final class AppSettings {

    public static final int getCastCount() {
        return PrefsStore.getInt(0, "COUNT_TIME_CAST");
    }

    public static final boolean isLimitEnabled() {
        return PrefsStore.getBool("IS_LIMIT_TIME", false);
    }

    // With no stored maximum, two free casts are allowed.
    public static final boolean hasRemainingQuota() {
        return getCastCount() < PrefsStore.getInt(2, "MAX_TIME_CAST");
    }

    // The mirror count as last read; cleared once the caller has stored a new value.
    private static Integer count;

    public static final int getCount() {
        if (count == null) count = PrefsStore.getInt(0, "COUNT_TIME_MIRROR");
        return count;
    }

    public static final void clearCount() {
        count = null;
    }

    /**
     * Waits ms before the next start attempt, cut short when the latch opens (no latch: the full
     * wait). A stop signal seen before or after the wait, or an interrupt, aborts the start.
     */
    public static void backoffSleep(long ms, StopLatch signal, CountDownLatch latch, String stage, Throwable lastError) {
        if (signal != null && signal.isDone()) {
            throw new EcoApV3StartAbortedException(stage, lastError);
        }
        try {
            if (latch != null) {
                latch.await(ms, TimeUnit.MILLISECONDS);
            } else {
                Thread.sleep(ms);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new EcoApV3StartAbortedException(stage, lastError);
        }
        if (signal != null && signal.isDone()) {
            throw new EcoApV3StartAbortedException(stage, lastError);
        }
    }

    /**
     * The [start, end) ranges of the NAL units in the first length bytes of an Annex B buffer:
     * each unit begins right after a 00 00 01 start code (a 00 00 00 01 code leaves one zero at
     * the end of the previous unit, which is dropped) and ends at the next start code or at
     * length. Data without any start code is one range [0, length). Same scan as
     * FragmentedMp4Writer.appendBytes.
     */
    public static List<IntPair> findNalRanges(int length, byte[] data) {
        List<IntPair> ranges = new ArrayList<>();
        int index = 0;
        int nalStart = -1;
        while (index + 2 < length) {
            if (data[index] == 0 && data[index + 1] == 0 && data[index + 2] == 1) {
                if (nalStart >= 0) {
                    int end = index;
                    if (end > nalStart && data[end - 1] == 0) {
                        end--;
                    }
                    ranges.add(new IntPair(nalStart, end));
                }
                index += 3;
                nalStart = index;
            } else {
                index++;
            }
        }
        ranges.add(nalStart < 0 ? new IntPair(0, length) : new IntPair(nalStart, length));
        return ranges;
    }
}
