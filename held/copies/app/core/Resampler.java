/*
 * Changes the speed and pitch of interleaved audio frames by stretching or shrinking whole pitch
 * periods, then resampling the result. State is kept in counters and buffers between calls, so
 * audio can arrive in blocks. A processing call consumes whole search blocks from the input
 * buffer, appends the result to the output buffer and moves any unconsumed tail to the buffer
 * front. When rate times pitch is not 1, the frames that call added are moved to the pitch buffer
 * and resampled back into the output. processStreamInput and processInput run the same steps
 * through different buffer interfaces.
 */
package app.core;

import androidx.media3.common.util.Assertions;

public final class Resampler {
    /**
     * Frames waiting in the input buffer; after a processing call only the unconsumed tail is
     * counted.
     */
    public int inputFrameCount;
    /**
     * Frames in the output buffer. Every write adds to it, and the resampling step first rewinds
     * it to its value at entry.
     */
    public int outputFrameCount;
    /**
     * Frames in the pitch buffer. After each resample pass exactly one frame is left, moved to the
     * front for the next call.
     */
    public int pitchFrameCount;
    /**
     * Step counters in the reduced old and new rates, kept across calls. Both reset to zero when
     * the old counter reaches the reduced old rate.
     */
    public int oldRatePosition;
    public int newRatePosition;
    /**
     * Input frames to copy through unchanged before the next period search. It is set only when
     * the ratio lies between 0.5 and 2, where each stretched period is followed by plain copying.
     */
    public int remainingInputToCopyFrameCount;
    /**
     * The period found by the previous search, used instead of the new one when
     * previousPeriodBetter returns true.
     */
    public int prevPeriod;
    /**
     * Rounding remainder of the last computed frame count, added into the next one so the overall
     * ratio does not drift.
     */
    public double speedAdjustmentError;
    public final int sampleRate;
    public final int channelCount;
    public final float speed;
    public final float pitch;
    /**
     * Input rate over output rate; multiplied by pitch it gives the resample factor.
     */
    public final float rate;
    /**
     * At 44100 Hz these come to minPeriod 110, maxPeriod 678 and maxRequiredFrameCount 1356, the
     * frames needed before a period search can run.
     */
    public final int minPeriod;
    public final int maxPeriod;
    public final int maxRequiredFrameCount;
    /**
     * A FloatSampleBuffers or ShortSampleBuffers chosen by floatSamples. processStreamInput casts
     * it to SampleBuffers and processInput to SampleBufferAccess.
     */
    public final Object buffers;

    /**
     * Both variants compute the same fields. Variant 1 only passes an extra false to the buffer
     * constructor; each buffer object is built with this instance.
     */
    public Resampler(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate, boolean floatSamples, int variant) {
        switch (variant) {
            case 1: {
                this.sampleRate = sampleRate;
                this.channelCount = channelCount;
                this.speed = speed;
                this.pitch = pitch;
                rate = (float) sampleRate / outputSampleRate;
                minPeriod = sampleRate / 400;
                int period = sampleRate / 65;
                maxPeriod = period;
                maxRequiredFrameCount = period + period;
                buffers = floatSamples ? new FloatSampleBuffers(this, false) : new ShortSampleBuffers(this, false);
                return;
            }
            default:
                this.sampleRate = sampleRate;
                this.channelCount = channelCount;
                this.speed = speed;
                this.pitch = pitch;
                rate = (float) sampleRate / outputSampleRate;
                minPeriod = sampleRate / 400;
                maxRequiredFrameCount = (maxPeriod = sampleRate / 65) * 2;
                buffers = floatSamples ? new FloatSampleBuffers(this) : new ShortSampleBuffers(this);
                return;
        }
    }

    /**
     * Appends frameCount frames starting at input frame position, after making room in the output.
     * Offsets are multiplied by channelCount because samples are interleaved, so with 2 channels
     * frame 10 starts at array index 20.
     */
    public final void copyToOutput(int position, int frameCount) {
        SampleBuffers sampleBuffers = (SampleBuffers) this.buffers;
        sampleBuffers.ensureOutputCapacity(frameCount);
        Object input = sampleBuffers.inputBuffer();
        int channels = this.channelCount;
        System.arraycopy(input, position * channels, sampleBuffers.outputBuffer(), outputFrameCount * channels, channels * frameCount);
        outputFrameCount += frameCount;
    }

    /**
     * Stretches the buffered input to speed divided by pitch, then resamples the new output by
     * rate times pitch. With speed 2 and pitch 1, 300 input frames give about 150 output frames.
     */
    public final void processStreamInput() {
        SampleBuffers sampleBuffers = (SampleBuffers) this.buffers;
        int originalOutputFrameCount = this.outputFrameCount;
        float speed = this.speed;
        float pitch = this.pitch;
        double ratio = speed / pitch;
        float resampleRate = rate * pitch;
        int sampleRate = this.sampleRate;
        int channels = this.channelCount;
        // A ratio this close to 1 needs no time stretching: the input is copied as is.
        if (!(ratio > 1.0000100135803223) && !(ratio < 0.9999899864196777)) {
            copyToOutput(0, this.inputFrameCount);
            this.inputFrameCount = 0;
        } else {
            int frameCount = this.inputFrameCount;
            int maxRequired = this.maxRequiredFrameCount;
            // With fewer than maxRequiredFrameCount frames no period can be searched, so all input
            // waits for the next call.
            if (frameCount >= maxRequired) {
                int position = 0;
                do {
                    int remaining = this.remainingInputToCopyFrameCount;
                    // Frames owed from the previous stretch are copied first, at most maxRequired
                    // per pass.
                    if (remaining > 0) {
                        int min = Math.min(maxRequired, remaining);
                        copyToOutput(position, min);
                        this.remainingInputToCopyFrameCount -= min;
                        position += min;
                    } else {
                        int skip;
                        // Down-sampling step for the coarse search: 44100 Hz gives 11, and rates
                        // up to 4000 Hz search at full resolution.
                        if (sampleRate > 4000) {
                            skip = sampleRate / 4000;
                        } else {
                            skip = 1;
                        }
                        int maxP = this.maxPeriod;
                        int minP = this.minPeriod;
                        int period;
                        // Mono input with step 1 is searched directly at full resolution.
                        if (channels == 1 && skip == 1) {
                            period = sampleBuffers.findPitchPeriodInRange(position, minP, maxP);
                        } else {
                            sampleBuffers.downSample(position, skip);
                            period = sampleBuffers.findPitchPeriodInDownSample(minP / skip, maxP / skip);
                            if (skip != 1) {
                                // Refine the coarse period around the down-sampled estimate.
                                int scaled = period * skip;
                                // With step 11 and a coarse period of 20, the full-rate window
                                // becomes 176 to 264. Each bound replaces minPeriod or maxPeriod
                                // only if it stays inside them.
                                int margin = skip * 4;
                                int low = scaled - margin;
                                int high = scaled + margin;
                                if (low >= minP) {
                                    minP = low;
                                }
                                if (high <= maxP) {
                                    maxP = high;
                                }
                                if (channels == 1) {
                                    period = sampleBuffers.findPitchPeriodInRange(position, minP, maxP);
                                } else {
                                    sampleBuffers.downSample(position, 1);
                                    period = sampleBuffers.findPitchPeriodInDownSample(minP, maxP);
                                }
                            }
                        }
                        int usedPeriod;
                        // The previous-period check runs before storePeriodDiffs. prevPeriod then
                        // takes the fresh period, not the one used, so the next block compares
                        // against this search.
                        if (sampleBuffers.previousPeriodBetter()) {
                            usedPeriod = this.prevPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        sampleBuffers.storePeriodDiffs();
                        this.prevPeriod = period;
                        // Speeding up: a period of input is merged into fewer output frames by
                        // overlapAdd over two input periods.
                        if (ratio > 1.0) {
                            int newFrames;
                            if (ratio >= 2.0) {
                                // Ratio 3 with period 100 gives 50 new frames from 150 input
                                // frames consumed.
                                double frames = usedPeriod / (ratio - 1.0) + speedAdjustmentError;
                                newFrames = (int) Math.round(frames);
                                speedAdjustmentError = frames - newFrames;
                            } else {
                                // Ratio 1.5 with period 100 gives 100 frames to copy later. Output
                                // is 100 from 200 consumed, then 100 copied: 300 in, 200 out.
                                double frames = (2.0 - ratio) * usedPeriod / (ratio - 1.0) + speedAdjustmentError;
                                speedAdjustmentError = frames - (this.remainingInputToCopyFrameCount = (int) Math.round(frames));
                                newFrames = usedPeriod;
                            }
                            sampleBuffers.ensureOutputCapacity(newFrames);
                            int outPosition = this.outputFrameCount;
                            sampleBuffers.overlapAdd(newFrames, this.channelCount, outPosition, position, position + usedPeriod);
                            this.outputFrameCount += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            int newFrames;
                            if (ratio < 0.5) {
                                // Ratio 0.25 with period 100 gives 33 new frames: output 133 while
                                // position advances 33.
                                double frames = usedPeriod * ratio / (1.0 - ratio) + speedAdjustmentError;
                                newFrames = (int) Math.round(frames);
                                speedAdjustmentError = frames - newFrames;
                            } else {
                                // Ratio 0.75 with period 100 gives 200 frames to copy later.
                                // Output is 200 for 100 consumed, then 200 copied: 300 in, 400
                                // out.
                                double frames = (2.0 * ratio - 1.0) * usedPeriod / (1.0 - ratio) + speedAdjustmentError;
                                speedAdjustmentError = frames - (this.remainingInputToCopyFrameCount = (int) Math.round(frames));
                                newFrames = usedPeriod;
                            }
                            int total = usedPeriod + newFrames;
                            sampleBuffers.ensureOutputCapacity(total);
                            System.arraycopy(sampleBuffers.inputBuffer(), position * channels, sampleBuffers.outputBuffer(), this.outputFrameCount * channels, usedPeriod * channels);
                            int outPosition = this.outputFrameCount + usedPeriod;
                            sampleBuffers.overlapAdd(newFrames, this.channelCount, outPosition, position + usedPeriod, position);
                            this.outputFrameCount += total;
                            position += newFrames;
                        }
                    }
                } while (position + maxRequired <= frameCount);
                // Unconsumed frames move to the start of the input buffer for the next call.
                int leftover = this.inputFrameCount - position;
                System.arraycopy(sampleBuffers.inputBuffer(), position * channels, sampleBuffers.inputBuffer(), 0, leftover * channels);
                this.inputFrameCount = leftover;
            }
        }
        // Resample the newly produced output when rate or pitch differ from 1.
        if (resampleRate != 1.0F && this.outputFrameCount != originalOutputFrameCount) {
            // Both rates are halved while both stay even. 44100 Hz with factor 0.5 starts at 44100
            // and 88200 and reduces to 11025 and 22050, so each input frame yields two output
            // frames.
            long newSampleRate = (long) (sampleRate / resampleRate);
            long oldSampleRate = sampleRate;
            for (; newSampleRate != 0L && oldSampleRate != 0L && newSampleRate % 2L == 0L && oldSampleRate % 2L == 0L; newSampleRate /= 2L, oldSampleRate /= 2L) {}
            // Frames added in this call move to the pitch buffer and outputFrameCount is rewound,
            // so the resampled frames replace them.
            int framesToMove = this.outputFrameCount - originalOutputFrameCount;
            sampleBuffers.ensurePitchCapacity(framesToMove);
            System.arraycopy(sampleBuffers.outputBuffer(), originalOutputFrameCount * channels, sampleBuffers.pitchBuffer(), pitchFrameCount * channels, framesToMove * channels);
            this.outputFrameCount = originalOutputFrameCount;
            pitchFrameCount += framesToMove;
            int position = 0;
            int last;
            while (true) {
                // The loop stops before the last pitch frame, which is kept for the next call.
                last = pitchFrameCount - 1;
                if (position >= last) {
                    break;
                }
                int nextOldPosition;
                long oldPosition;
                long newPosition;
                while (true) {
                    nextOldPosition = this.oldRatePosition + 1;
                    oldPosition = nextOldPosition;
                    newPosition = this.newRatePosition;
                    // Output frames are produced while the new-rate counter lags the next old-rate
                    // step.
                    if (oldPosition * newSampleRate <= newPosition * oldSampleRate) {
                        break;
                    }
                    sampleBuffers.ensureOutputCapacity(1);
                    sampleBuffers.interpolateFrame(position, oldSampleRate, newSampleRate);
                    this.newRatePosition++;
                    this.outputFrameCount++;
                }
                this.oldRatePosition = nextOldPosition;
                // After a full cycle of the reduced old rate, both counters must be at their rate
                // and restart from zero.
                if (oldPosition == oldSampleRate) {
                    this.oldRatePosition = 0;
                    Assertions.checkState(newPosition == newSampleRate);
                    this.newRatePosition = 0;
                }
                position++;
            }
            // With a single pitch frame there is nothing to shift.
            if (last == 0) {
                return;
            }
            System.arraycopy(sampleBuffers.pitchBuffer(), last * channels, sampleBuffers.pitchBuffer(), 0, (pitchFrameCount - last) * channels);
            pitchFrameCount -= last;
            return;
        }
    }

    /**
     * Same append as copyToOutput, through the SampleBufferAccess interface.
     */
    public final void copyFramesToOutput(int position, int frameCount) {
        SampleBufferAccess access = (SampleBufferAccess) this.buffers;
        access.ensureOutputCapacity(frameCount);
        Object input = access.inputBuffer();
        Object output = access.outputBuffer();
        int outputFrames = this.outputFrameCount;
        int channels = this.channelCount;
        System.arraycopy(input, position * channels, output, outputFrames * channels, frameCount * channels);
        this.outputFrameCount += frameCount;
    }

    /**
     * Same stretch and resample as processStreamInput, through SampleBufferAccess. It reads rate
     * only after the stretch and passes frameChannels, which equals channelCount, to overlapAdd
     * and the period copy.
     */
    public final void processInput() {
        SampleBufferAccess access = (SampleBufferAccess) this.buffers;
        float speed = this.speed;
        float pitch = this.pitch;
        double ratio = speed / pitch;
        int originalOutputFrameCount = this.outputFrameCount;
        int sampleRate = this.sampleRate;
        int channels = this.channelCount;
        // A ratio this close to 1 needs no time stretching: the input is copied as is.
        if (!(ratio > 1.0000100135803223) && !(ratio < 0.9999899864196777)) {
            copyFramesToOutput(0, this.inputFrameCount);
            this.inputFrameCount = 0;
        } else {
            int frameCount = this.inputFrameCount;
            int maxRequired = this.maxRequiredFrameCount;
            // As above, input shorter than one search block is left for the next call.
            if (frameCount >= maxRequired) {
                int position = 0;
                do {
                    int remaining = this.remainingInputToCopyFrameCount;
                    if (remaining > 0) {
                        int min = Math.min(maxRequired, remaining);
                        copyFramesToOutput(position, min);
                        this.remainingInputToCopyFrameCount -= min;
                        position += min;
                    } else {
                        int skip;
                        if (sampleRate > 4000) {
                            skip = sampleRate / 4000;
                        } else {
                            skip = 1;
                        }
                        int maxP = this.maxPeriod;
                        int minP = this.minPeriod;
                        int period;
                        int frameChannels;
                        // The labeled block lets mono input with step 1 skip the down-sampled
                        // search; all other cases fall through to it.
                        search: {
                            if (channels == 1) {
                                if (skip == 1) {
                                    period = access.findPitchPeriodInRange(position, minP, maxP);
                                    frameChannels = 1;
                                    break search;
                                }
                                frameChannels = 1;
                            } else {
                                frameChannels = channels;
                            }
                            access.downSample(position, skip);
                            int maxScaled = maxP / skip;
                            period = access.findPitchPeriodInDownSample(minP / skip, maxScaled);
                            if (skip != 1) {
                                // Refine the coarse period around the down-sampled estimate.
                                int scaled = period * skip;
                                int margin = skip * 4;
                                int low = scaled - margin;
                                if (low >= minP) {
                                    minP = low;
                                }
                                int high = scaled + margin;
                                if (high <= maxP) {
                                    maxP = high;
                                }
                                if (frameChannels == 1) {
                                    period = access.findPitchPeriodInRange(position, minP, maxP);
                                } else {
                                    access.downSample(position, 1);
                                    period = access.findPitchPeriodInDownSample(minP, maxP);
                                }
                            }
                        }
                        int usedPeriod;
                        if (access.previousPeriodBetter()) {
                            usedPeriod = this.prevPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        // End of the first period, the second input region for overlapAdd when
                        // speeding up and the first when slowing down.
                        int periodEnd = position + usedPeriod;
                        access.storePeriodDiffs();
                        this.prevPeriod = period;
                        double periodFrames = usedPeriod;
                        if (ratio > 1.0) {
                            double excess = ratio + -1.0;
                            int newFrames;
                            if (ratio >= 2.0) {
                                double frames = periodFrames / excess + speedAdjustmentError;
                                newFrames = (int) Math.round(frames);
                                speedAdjustmentError = frames - newFrames;
                            } else {
                                double frames = (2.0 - ratio) * periodFrames / excess + speedAdjustmentError;
                                speedAdjustmentError = frames - (this.remainingInputToCopyFrameCount = (int) Math.round(frames));
                                newFrames = usedPeriod;
                            }
                            access.ensureOutputCapacity(newFrames);
                            // Output frames come from input starting at position and periodEnd.
                            access.overlapAdd(newFrames, frameChannels, this.outputFrameCount, position, periodEnd);
                            this.outputFrameCount += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            double remainder = 1.0 - ratio;
                            int newFrames;
                            if (ratio < 0.5) {
                                double frames = periodFrames * ratio / remainder + speedAdjustmentError;
                                newFrames = (int) Math.round(frames);
                                speedAdjustmentError = frames - newFrames;
                            } else {
                                double frames = (ratio + ratio + -1.0) * periodFrames / remainder + speedAdjustmentError;
                                speedAdjustmentError = frames - (this.remainingInputToCopyFrameCount = (int) Math.round(frames));
                                newFrames = usedPeriod;
                            }
                            int total = usedPeriod + newFrames;
                            access.ensureOutputCapacity(total);
                            // One period is copied unchanged before the overlap-added frames.
                            System.arraycopy(access.inputBuffer(), position * frameChannels, access.outputBuffer(), this.outputFrameCount * frameChannels, usedPeriod * frameChannels);
                            access.overlapAdd(newFrames, frameChannels, this.outputFrameCount + usedPeriod, periodEnd, position);
                            this.outputFrameCount += total;
                            position += newFrames;
                        }
                    }
                } while (position + maxRequired <= frameCount);
                int leftover = this.inputFrameCount - position;
                System.arraycopy(access.inputBuffer(), position * channels, access.inputBuffer(), 0, leftover * channels);
                this.inputFrameCount = leftover;
            }
        }
        float resampleRate = rate * pitch;
        // Resample the newly produced output when rate or pitch differ from 1.
        if (resampleRate != 1.0F && this.outputFrameCount != originalOutputFrameCount) {
            long oldSampleRate = sampleRate;
            long newSampleRate;
            // Same halving of both rates while both are even, so the exact integer comparisons
            // below stay small.
            for (newSampleRate = (long) (sampleRate / resampleRate); newSampleRate != 0L && oldSampleRate != 0L && newSampleRate % 2L == 0L && oldSampleRate % 2L == 0L; newSampleRate /= 2L, oldSampleRate /= 2L) {}
            int framesToMove = this.outputFrameCount - originalOutputFrameCount;
            access.ensurePitchCapacity(framesToMove);
            System.arraycopy(access.outputBuffer(), originalOutputFrameCount * channels, access.pitchBuffer(), pitchFrameCount * channels, framesToMove * channels);
            this.outputFrameCount = originalOutputFrameCount;
            pitchFrameCount += framesToMove;
            int position = 0;
            int last;
            while (true) {
                last = pitchFrameCount - 1;
                if (position >= last) {
                    break;
                }
                int nextOldPosition;
                long oldPosition;
                long newPosition;
                while (true) {
                    nextOldPosition = this.oldRatePosition + 1;
                    oldPosition = nextOldPosition;
                    newPosition = newRatePosition;
                    // Emits frames while the new-rate counter lags the next old-rate step.
                    if (oldPosition * newSampleRate <= newPosition * oldSampleRate) {
                        break;
                    }
                    access.ensureOutputCapacity(1);
                    access.interpolateFrame(position, oldSampleRate, newSampleRate);
                    newRatePosition++;
                    this.outputFrameCount++;
                }
                this.oldRatePosition = nextOldPosition;
                if (oldPosition == oldSampleRate) {
                    this.oldRatePosition = 0;
                    StateAssertions.checkState(newPosition == newSampleRate);
                    newRatePosition = 0;
                }
                position++;
            }
            // When more than one frame was left, the kept frame is moved to the front.
            if (last != 0) {
                System.arraycopy(access.pitchBuffer(), last * channels, access.pitchBuffer(), 0, (pitchFrameCount - last) * channels);
                pitchFrameCount -= last;
            }
            return;
        }
    }
}
