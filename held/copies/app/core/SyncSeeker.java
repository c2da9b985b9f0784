/*
 * Seeks by scanning for frames that start with a 2-byte big-endian sync word equal to
 * targetSyncWord and pass SyncSearcher.checkFrameHeader. findPositionBefore runs that scan and
 * returns the sampleNumber from the SeekState it shares with the header check, or
 * seekParams.totalSamples once near the end. seek calls it twice and picks which found position to
 * return for timeUs.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteOrder;

public final class SyncSeeker implements Seeker
{

    public final int targetSyncWord;
    public final SeekState searchState;
    public final SeekParams seekParams;

    public SyncSeeker(SeekParams seekParams, int targetSyncWord)
    {
        this.seekParams = seekParams;
        this.targetSyncWord = targetSyncWord;
        this.searchState = new SeekState(0);

    }

    /**
     * Peeks forward to the next sync word whose header checks out and returns the value stored
     * in the search state, or the stream's total once fewer than 6 bytes are left.
     */
    public long findPositionBefore(ExtractorInput input) throws IOException
    {
        final SeekState state = searchState;
        final SeekParams params = seekParams;
        while (true)
        {
            long inputLastPosition = input.m();
            long searchEndPosition = input.q() - 6;
            // The scan stops once input.m() is within 6 bytes of input.q(); the check after the
            // loop uses the same bound.
            if (inputLastPosition >= searchEndPosition)
            {
                break;
            }
            long startingPosition = input.m();
            // Room for the 2-byte sync word and up to 15 further bytes.
            ByteArrayScratch scratch = new ByteArrayScratch(17);
            byte[] scratchData = scratch.data;
            int totalBytesRead = 0;
            int bytesRead = 0;
            input.K(scratchData, totalBytesRead, 2);
            int syncWord = scratch.getChar(0, ByteOrder.BIG_ENDIAN);
            if (syncWord == this.targetSyncWord)
            {
                while(totalBytesRead < 15){
                    bytesRead = input.M(scratchData, 2 + totalBytesRead, 15 - totalBytesRead);
                    if (bytesRead == -1)
                    {
                        break;
                    }
                    totalBytesRead += bytesRead;
                }
                // Counts the two sync bytes so the limit covers everything read; with 10 further
                // bytes, for example, the limit becomes 12.
                totalBytesRead += 2;

                scratch.setLimit(totalBytesRead);
                input.i();
                input.I((int) (startingPosition - input.p()));
                // state is the same object as searchState, which the return below reads once a
                // header passes.
                if (SyncSearcher.checkFrameHeader(scratch, params, this.targetSyncWord, state)) {
                    break;
                }
            }
            else
            {
                input.i();
                input.I((int) (startingPosition - input.p()));
            }

            // A candidate that fails either test falls through to here before the loop tries
            // again.
            input.I(1);
        }
        if (input.m() >= input.q() - 6) {
            input.I((int) (input.q() - input.m()));
            return this.seekParams.totalSamples;
        }
        return this.searchState.sampleNumber;
    }

    @Override
    public SeekPoints seek(ExtractorInput input, long timeUs) throws IOException
    {
        long startingPosition = input.p();

        long pointA = findPositionBefore(input);
        long posA = input.m();

        // Passes the larger of 6 and minFrameSize to input.I before the second scan; a
        // minFrameSize of 4 gives 6.
        input.I(Math.max(6, this.seekParams.minFrameSize));

        long pointB = findPositionBefore(input);
        long posB = input.m();

        // With pointA 1000 and pointB 2000, a timeUs of 1500 gives type 0 at posA, 2500 gives -2
        // with pointB at posB, and 500 gives -1 with pointA at the starting position.
        if (pointA <= timeUs && pointB > timeUs) {
            return new SeekPoints(0, -9223372036854775807L, posA);
        }
        if (pointB <= timeUs) {
            return new SeekPoints(-2, pointB, posB);
        }
        return new SeekPoints(-1, pointA, startingPosition);
    }

}
