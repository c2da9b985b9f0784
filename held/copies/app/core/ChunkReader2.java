/*
 * Abstract base for readers that take a header and then chunks or samples from byte input, leaving
 * the actual parsing to its four abstract methods. The constructor picks a buffer and a starting
 * holderM by kind. The two reset methods return state, position and timeUs to their start values,
 * and on a full reset they also return holderM and sampleSize. All fields are public, so progress
 * is read and changed directly between calls.
 */
package app.core;

import androidx.media3.common.ParserException;

import com.google.android.gms.internal.ads.zzat;

public abstract class ChunkReader2 {
    public final Object buffer;
    public long timeUs;
    public int state;

    public Object holderJ;
    public Object holderK;
    public Object holderL;
    public Object holderM;

    public boolean flagA;
    public boolean flagB;

    public int type;
    public long length;
    public long sampleSize;

    public long position;

    /**
     * Kind 1 gets RingBuffer(2) with a Transform2 holder. Every other kind, 0 and negatives
     * included, gets RingBuffer(1) with a ByteWriter holder, which are the same holders that
     * resetForSample and resetForHeader recreate.
     */
    public ChunkReader2(int kind) {
        switch (kind) {
            case 1:
                this.buffer = new RingBuffer(2);
                this.holderM = new Transform2(21, false);
                break;
            default:
                this.buffer = new RingBuffer(1);
                this.holderM = new ByteWriter(13);
                break;
        }
    }

    public abstract long readHeader(ByteReader input2);

    public abstract boolean readChunk(ByteReader input2, long j, ByteWriter output) throws ParserException;

    public abstract long readPosition(ByteArrayScratch reader);

    public abstract boolean readSampleData(ByteArrayScratch input, long j, Transform2 holder) throws zzat;

    public void setTimeUs(long timeUs) {
        this.timeUs = timeUs;
    }

    /**
     * True means a full reset: a new ByteWriter holder, sampleSize 0 and state 0. False only sets
     * state 1 and keeps holderM and sampleSize. Both branches set position to -1 and timeUs to 0.
     */
    public void resetForHeader(boolean n) {
        if (n) {
            this.holderM = new ByteWriter(13);
            this.sampleSize = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.position = -1L;
        this.timeUs = 0L;
    }

    /**
     * Works like resetForHeader, except that the full reset builds a Transform2 holder, as kind 1
     * does in the constructor.
     */
    public void resetForSample(boolean n) {
        if (n) {
            this.holderM = new Transform2(21, false);
            this.sampleSize = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.position = -1L;
        this.timeUs = 0L;
    }

    /**
     * Writes the same field as setTimeUs.
     */
    public void setBaseTimeUs(long j) {
        this.timeUs = j;
    }
}
