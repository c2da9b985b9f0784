/*
 * Mutable holder for one frame, described as the slice buffer[offset, offset + size) plus a
 * timestamp, with capture time, flip, orientation and pixel format filled in later through
 * setters. Nothing is validated or copied: offset and size are stored as given and the array is
 * kept by reference, so anyone who reuses the array changes what every holder of this frame sees.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.frame;

import android.graphics.ImageFormat;

import kotlin.jvm.internal.Intrinsics;

public final class FrameEco {
    /**
     * Starts at 0 until setCaptureNs is called; it is tracked separately from the constructor's
     * timeStamp.
     */
    private long captureNs;
    private boolean isFlip;
    private int orientation;
    /**
     * Defaults to ImageFormat.NV21 unless setFormat overrides it.
     */
    private int format = ImageFormat.NV21;
    private byte[] buffer;
    private int offset;
    private int size;
    private long timeStamp;

    public FrameEco(byte[] buffer, int offset, int size, long timeStamp) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
        this.offset = offset;
        this.size = size;
        this.timeStamp = timeStamp;
    }

    public final byte[] getBuffer() {
        return this.buffer;
    }

    public final long getCaptureNs() {
        return this.captureNs;
    }

    public final int getFormat() {
        return this.format;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final int getSize() {
        return this.size;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final boolean isFlip() {
        return this.isFlip;
    }

    /**
     * The same non-null check as the constructor guards this setter, so getBuffer cannot return
     * null.
     */
    public final void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "<set-?>");
        this.buffer = buffer;
    }

    public final void setCaptureNs(long captureNs) {
        this.captureNs = captureNs;
    }

    public final void setFlip(boolean isFlip) {
        this.isFlip = isFlip;
    }

    public final void setFormat(int format) {
        this.format = format;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
