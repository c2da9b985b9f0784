package app.core;

/**
 * AAC tables of the fragmented MP4 writer's audio track: the sampling frequencies in the order
 * of their AudioSpecificConfig index, a raw AAC-LC frame of silence for one channel (used to pad
 * audio that lags the video), and the MPEG-4 descriptor header of the esds box.
 */
public final class AacTables {
    public static final int[] SAMPLE_RATES = {
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
    };

    /** One raw AAC-LC frame (1024 samples) of silence, single channel. */
    public static final byte[] SILENT_FRAME = {0x00, (byte) 0xc8, 0x00, (byte) 0x80, 0x23, (byte) 0x80};

    private AacTables() {
    }

    /**
     * Writes a descriptor tag and its size in the 4-byte form (three 0x80 continuation bytes,
     * then the size), which is how the esds sizes of the writer add up.
     */
    public static void writeDescriptorHeader(BitWriter writer, int tag, int size) {
        writer.writeUnsignedByte(tag);
        writer.writeUnsignedByte(0x80);
        writer.writeUnsignedByte(0x80);
        writer.writeUnsignedByte(0x80);
        writer.writeUnsignedByte(size & 0x7f);
    }
}
