/*
 * Tracks the position through one stream's samples and writes each encrypted sample's header to a
 * sink. blockIndex counts samples, while subBlockIndex and subBlockCount walk the runs held in
 * state. compressed says whether that state is in use; otherwise per-sample flags come from
 * stream. getFlags and writeBlock both rely on findBlock to decide whether the current sample is
 * encrypted, and reset returns every counter to the start.
 */
package app.core;

public final class BlockEncoder {
    public final FragmentState state;
    public final Sink sink;
    public SeekIndex stream;
    public SampleDefaults parameters;
    public final SourceWrapper config;
    public int blockIndex;
    public int subBlockIndex;
    public int subBlockCount;
    public int lastCount;
    public boolean compressed;
    /**
     * headerBuffer holds a rewritten or built subsample table, prefixBuffer the single signal
     * byte, and scratchBuffer a constant IV.
     */
    public final ByteReader headerBuffer;
    public final ByteReader prefixBuffer;
    public final ByteReader scratchBuffer;

    public BlockEncoder(Sink output, SeekIndex inputStream, SampleDefaults parameters, SourceWrapper config) {
        this.sink = output;
        this.stream = inputStream;
        this.parameters = parameters;
        this.config = config;
        this.state = new FragmentState(0);
        this.headerBuffer = new ByteReader();
        this.prefixBuffer = new ByteReader(1);
        this.scratchBuffer = new ByteReader();
        this.stream = inputStream;
        this.parameters = parameters;
        output.setFormat(config);
        reset();
    }

    public final int getFlags() {
        // With fragment state only the sync bit (1) comes from syncFrames; without it the stored
        // per-sample flags are used unchanged.
        int flags = this.compressed ? (this.state.syncFrames[this.blockIndex] ? 1 : 0) : this.stream.flags[this.blockIndex];
        // High bit marks a sample that carries encryption data.
        if (findBlock() != null) {
            flags |= 0x40000000;
        }
        return flags;
    }

    public final EncryptionBox findBlock() {
        EncryptionBox cachedBlock = null;
        if (this.compressed) {
            FragmentState state = this.state;
            SampleDefaults defaults = (SampleDefaults) state.defaults;
            String validator = ArgValidator.NAME;
            int index = defaults.descriptionIndex;
            // A box set on the fragment wins over the format's box picked by the defaults'
            // description index; an unencrypted box counts as none.
            EncryptionBox currentBlock = (EncryptionBox) state.encryptionBox;
            if (currentBlock == null) {
                currentBlock = this.stream.format.encryptionBoxes[index];
            }
            if (currentBlock != null && currentBlock.encrypted) {
                cachedBlock = currentBlock;
            }
        }
        return cachedBlock;
    }

    public final boolean advance() {
        // Returns true while the next sample stays in the same run; with runLengths[0] = 3, the
        // third call moves to run 1, resets the count and returns false.
        this.blockIndex++;
        if (!this.compressed) {
            return false;
        }
        this.subBlockCount++;
        int i2 = this.state.runLengths[this.subBlockIndex];

        if (this.subBlockCount == i2) {
            this.subBlockIndex++;
            this.subBlockCount = 0;
            return false;
        }
        return true;
    }

    /**
     * Returns how many bytes went to the sink, 0 for an unencrypted sample; an 8-byte IV with no
     * subsample table and timestampOffset 0 gives 1 + 8 = 9.
     */
    public final int writeBlock(int size, int timestampOffset) {
        EncryptionBox block = findBlock();
        if (block == null) {
            return 0;
        }
        int keyInt = block.ivSize;
        ByteReader buffer = keyInt != 0 ? (ByteReader) this.state.encryptionData : this.scratchBuffer;
        // An IV size of 0 means a constant IV from the box, wrapped in scratchBuffer, whose length
        // then stands in for the IV size.
        if (keyInt == 0) {
            byte[] raw = block.defaultIv;
            String validator = ArgValidator.NAME;
            buffer.wrap(raw.length, raw);
            keyInt = raw.length;
        }

        FragmentState state = this.state;
        int blockNum = this.blockIndex;
        int position = (state.hasEncryption && state.subsampleEncryption[blockNum]) ? 1 : 0;

        int writePfx = position != 0 || timestampOffset != 0 ? 1 : 0;

        ByteReader prefixWriter = this.prefixBuffer;
        // The low byte is the IV size, and bit 0x80 tells the reader a subsample table follows.
        prefixWriter.data[0] = (byte) ((keyInt & 0xFF) | (writePfx != 0 ? 0x80 : 0x00));
        prefixWriter.setPosition(0);

        Sink dest = this.sink;
        dest.writeData(prefixWriter, 1, 1);
        dest.writeData(buffer, keyInt, 1);

        if (writePfx != 0) {
            ByteReader metaWriter = this.headerBuffer;
            if (position != 0) {
                // Reads the entry count, then steps back so the table is copied from its start: 2
                // count bytes plus 6 bytes per entry, so 3 entries give 20 bytes.
                int start = ((ByteReader) this.state.encryptionData).readUnsignedShort();
                ((ByteReader) this.state.encryptionData).skipBytes(-2);
                int dataLen = start * 6 + 2;
                ByteReader source = (ByteReader) this.state.encryptionData;

                if (timestampOffset != 0) {
                    metaWriter.resetTo(dataLen);
                    byte[] target = metaWriter.data;
                    source.readBytes(target, 0, dataLen);

                    int current = target[2] & 0xFF;
                    int val3 = target[3] & 0xFF;
                    // Adds timestampOffset to the first entry's 16-bit field; 0x0010 plus 5
                    // becomes 0x0015, and any carry past 16 bits is dropped.
                    int newVal = (current << 8) | val3;
                    newVal += timestampOffset;

                    target[2] = (byte) ((newVal >> 8) & 0xFF);
                    target[3] = (byte) (newVal & 0xFF);
                } else {
                    // Without an offset the table goes straight from the fragment buffer, with no
                    // copy.
                    metaWriter = source;
                }
                
                dest.writeData(metaWriter, dataLen, 1);
                keyInt = keyInt + 1 + dataLen;
            } else {
                // Builds a single entry: count 1, the offset in the first field as a 16-bit
                // big-endian value, and size as a 32-bit big-endian value.
                metaWriter.resetTo(8);
                byte[] target = metaWriter.data;
                target[0] = 0;
                target[1] = 1;
                target[2] = (byte) ((timestampOffset >> 8) & 0xFF);
                target[3] = (byte) (timestampOffset & 0xFF);
                target[4] = (byte) ((size >> 24) & 0xFF);
                target[5] = (byte) ((size >> 16) & 0xFF);
                target[6] = (byte) ((size >> 8) & 0xFF);
                target[7] = (byte) (size & 0xFF);

                dest.writeData(metaWriter, 8, 1);
                // One signal byte plus the 8-byte table.
                keyInt += 9;
            }
        } else {
            keyInt += 1;
        }

        return keyInt;
    }

    /**
     * Also run by the constructor after the sink gets its format, so a new encoder starts at
     * sample 0 outside fragment state.
     */
    public final void reset() {
        FragmentState state = this.state;
        state.runCount = 0;
        state.decodeTime = 0L;
        state.decodeTimeIncludesHeader = false;
        state.hasEncryption = false;
        state.encryptionNeedsFill = false;
        state.encryptionBox = null;
        this.blockIndex = 0;
        this.subBlockIndex = 0;
        this.subBlockCount = 0;
        this.lastCount = 0;
        this.compressed = false;
    }
}
