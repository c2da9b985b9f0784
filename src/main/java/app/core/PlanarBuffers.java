package app.core;

/**
 * Work buffers for planar (I420) frames fed to the video encoder: the rotated frame and the
 * frame converted to the encoder's layout. VideoEncoder.allocateBuffers sizes them (width *
 * height * 3 / 2 bytes); they are static, so all encoders share them.
 */
public final class PlanarBuffers {
    public static byte[] rotatedBuffer;
    public static byte[] convertedBuffer;

    private PlanarBuffers() {
    }
}
