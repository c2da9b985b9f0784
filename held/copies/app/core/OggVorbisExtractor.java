/*
 * Reads packets from a BoxReader in three phases. The first packet becomes an identification
 * header that fixes the output format as audio/ogg. A packet whose first byte masks to 3 rebuilds
 * that header with a ByteWriter and starts a seek map. A packet starting with 0xFF publishes the
 * seek map and ends header reading. Both stored objects persist across calls and are cleared only
 * by a full reset.
 */
package app.core;

import java.util.Arrays;

public final class OggVorbisExtractor extends ChunkReader2 {
    public SeekParams identificationHeader;
    public AllocationNode seekMap;

    public OggVorbisExtractor(int bool) {
        super(bool);
    }

    @Override
    public final void resetForSample(boolean bl) {
        super.resetForSample(bl);
        // Only a full reset drops the header state; otherwise the next packet is not taken as a
        // new identification header.
        if (bl) {
            this.identificationHeader = null;
            this.seekMap = null;
        }
    }

    @Override
    public final long readPosition(BoxReader boxReader) {
        byte[] data = boxReader.data;
        if ((data[0] & 0xFF) == 0xFF) {
            int i = data[2] & 0xFF;
            // The type is the high nibble of the third byte: 0x65 gives 101 >> 4 = 6, which first
            // skips four bytes before the timestamp is read.
            int pageType = i >> 4;
            switch (pageType) {
                case 6:
                case 7:
                    boxReader.skipBytes(4);
                    boxReader.resetPosition();
                    break;
                default:
                    break;
            }
            long pageTimestamp = SyncSearcher.readPageTimestamp(pageType, boxReader);
            // Rewinds so the same packet can be read again from its start.
            boxReader.seek(0);
            return pageTimestamp;
        }
        // -1 marks a packet whose first byte is not 0xFF, which carries no readable position.
        return -1L;
    }

    @Override
    public final boolean readSampleData(BoxReader boxReader, long pos, Transform2 output) {
        byte[] data = boxReader.data;
        SeekParams seekParams = this.identificationHeader;
        if (seekParams == null) {
            // Any packet that arrives while no header is stored is parsed as the identification
            // header, from byte 9 up to the reader's limit.
            this.identificationHeader = new SeekParams(data, 17, 1);
            var copy = Arrays.copyOfRange(data, 9, boxReader.limit);
            Node2 node2 = this.identificationHeader.parseHeader(copy, null);
            FormatBuilder formatBuilder = new FormatBuilder(node2);
            formatBuilder.setMimeType("audio/ogg");
            output.header = new Node2((FormatBuilder) formatBuilder);
            return true;
        }
        // The mask ignores the top bit, so the first bytes 0x03 and 0x83 both take this branch.
        if ((data[0] & ((byte) 127)) == 3) {
            ByteWriter readWriter = MuxerTasks.readWriter(boxReader);
            SeekParams seekParams2 = seekParams;
            Comments comments = (Comments) seekParams2.comments;
            SeekParams updated = new SeekParams(seekParams2.data, seekParams2.channels, seekParams2.sampleRate, seekParams2.bitrateMax, seekParams2.bitrateNominal, seekParams2.blocksize0, seekParams2.blocksize1, seekParams2.modes, readWriter, comments);
            this.identificationHeader = updated;
            AllocationNode node = new AllocationNode();
            node.params = updated;
            node.writer = readWriter;
            // -1 in both positions marks them unset until the 0xFF packet supplies the first one.
            node.firstPosition = -1L;
            node.pendingPosition = -1L;
            this.seekMap = node;
            return true;
        } else if (data[0] == ((byte) 255)) {
            AllocationNode currentSeekMap = this.seekMap;
            if (currentSeekMap != null) {
                currentSeekMap.firstPosition = pos;
                output.seekMap = currentSeekMap;
            }
            ((Node2) output.header).getClass();
            // Returns false only here, after the format and any built seek map are on the output;
            // the getClass call throws if no header was ever set.
            return false;
        } else {
            // Any other packet is left unread and returns true, as the two header packets do.
            return true;
        }
    }
}
