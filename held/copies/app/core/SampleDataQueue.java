/*
 * Holds sample bytes in a linked chain of allocation nodes, each covering a consecutive range of
 * stream positions, and copies samples out of it into decoder input buffers. The head node is the
 * earliest data still held, readNode is where reading resumes, and writeNode is where the next
 * bytes are written. readSample walks the chain from a given node, parses an optional encryption
 * header and an optional size prefix for supplemental data, and advances message2's offset and
 * size past what it consumed. discardTo hands fully read nodes back to the allocator, and
 * prepareWrite gives the write node storage before bytes are written into it.
 */
package app.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleDataQueue {
    public AllocationNode head;
    public final Allocator allocator;
    public final BoxReader scratch;
    public AllocationNode readNode;
    public long readPosition;
    public AllocationNode writeNode;

    /**
     * All three node pointers start at one node at position 0, so the chain is never empty;
     * scratch is a 32-byte reader reused for header fields.
     */
    public SampleDataQueue(Allocator allocator) {
        this.allocator = allocator;
        this.scratch = new BoxReader(32);
        AllocationNode allocationNode = new AllocationNode(0L);
        this.head = allocationNode;
        this.readNode = allocationNode;
        this.writeNode = allocationNode;
    }

    /**
     * Returns the node holding the next unread byte, so the caller can start its next read there
     * without walking the chain from head again; message2.offset and message2.size are updated in
     * place.
     */
    public static AllocationNode readSample(AllocationNode allocationNode, DecoderInputBuffer decoderInputBuffer, Message2 message2, BoxReader boxReader) {
        // 1073741824: the sample data is encrypted
        if (decoderInputBuffer.hasFlag(1073741824)) {
            long offset = message2.offset;
            int subsampleCount = 1;
            boxReader.ensureCapacity(1);
            AllocationNode sampleData = copyToArray(allocationNode, offset, boxReader.data, 1);
            long position = offset + 1;
            // The high bit of the signal byte flags a subsample table and the low seven bits give
            // the IV length, so 0x88 means subsamples with an 8-byte IV.
            byte signalByte = boxReader.data[0];
            boolean subsampleEncryption = (signalByte & 128) != 0;
            int ivSize = signalByte & 127;
            CryptoData cryptoData = decoderInputBuffer.cryptoData;
            byte[] iv = cryptoData.iv;
            // The IV array is zeroed or freshly made at 16 bytes, so an IV shorter than 16 bytes,
            // such as 8, leaves bytes 8 to 15 at zero.
            if (iv == null) {
                cryptoData.iv = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }
            allocationNode = copyToArray(sampleData, position, cryptoData.iv, ivSize);
            position += ivSize;
            if (subsampleEncryption) {
                boxReader.ensureCapacity(2);
                allocationNode = copyToArray(allocationNode, position, boxReader.data, 2);
                position += 2;
                // Without a subsample table, the count stays at its default of 1.
                subsampleCount = boxReader.readUnsignedShort();
            }
            int[] clearSizes = cryptoData.clearSizes;
            // Existing arrays are reused when they are long enough, so they may be longer than
            // subsampleCount.
            if (clearSizes == null || clearSizes.length < subsampleCount) {
                clearSizes = new int[subsampleCount];
            }
            int[] encryptedSizes = cryptoData.encryptedSizes;
            if (encryptedSizes == null || encryptedSizes.length < subsampleCount) {
                encryptedSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each table entry is 6 bytes, a 2-byte clear count then a 4-byte encrypted count,
                // so 3 subsamples take 18 bytes.
                int size = subsampleCount * 6;
                boxReader.ensureCapacity(size);
                allocationNode = copyToArray(allocationNode, position, boxReader.data, size);
                position += size;
                // Reading restarts at index 0, where the table was just copied, rather than after
                // the 2-byte count read earlier.
                boxReader.setPosition(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearSizes[i] = boxReader.readUnsignedShort();
                    encryptedSizes[i] = boxReader.readUnsignedIntToInt();
                }
            } else {
                // With no table, the whole remaining payload counts as encrypted: for size 100
                // with a 1-byte signal and an 8-byte IV, that is 100 - 9 = 91 bytes.
                clearSizes[0] = 0;
                encryptedSizes[0] = message2.size - ((int) (position - message2.offset));
            }
            CryptoInfoSource cryptoInfoSource = (CryptoInfoSource) message2.cryptoInfoSource;
            CryptoData cryptoData2 = cryptoData;
            cryptoData2.subSampleCount = subsampleCount;
            cryptoData2.clearSizes = clearSizes;
            cryptoData2.encryptedSizes = encryptedSizes;
            String value = CryptoConstants.value;
            cryptoData2.key = cryptoInfoSource.payload;
            cryptoData2.iv = cryptoData2.iv;
            cryptoData2.mode = cryptoInfoSource.type;
            cryptoData2.encryptBlocks = cryptoInfoSource.offset;
            cryptoData2.skipBlocks = cryptoInfoSource.length;
            // The same sizes, key, IV and mode are also written into the platform CryptoInfo, and
            // its pattern is set from encryptBlocks and skipBlocks.
            MediaCodec.CryptoInfo cryptoInfo = cryptoData2.cryptoInfo;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearSizes;
            cryptoInfo.numBytesOfEncryptedData = encryptedSizes;
            cryptoInfo.key = cryptoInfoSource.payload;
            cryptoInfo.iv = cryptoData2.iv;
            cryptoInfo.mode = cryptoInfoSource.type;
            MediaCryptoInfoWrapper mediaCryptoInfoWrapper = (MediaCryptoInfoWrapper) cryptoData2.wrapper;
            mediaCryptoInfoWrapper.getClass();
            MediaCodec.CryptoInfo.Pattern pattern = mediaCryptoInfoWrapper.pattern;
            pattern.set(cryptoData2.encryptBlocks, cryptoData2.skipBlocks);
            mediaCryptoInfoWrapper.cryptoInfo.setPattern(pattern);
            // The header bytes are removed from message2, so the steps below see only the payload.
            int bytesRead = (int) (position - message2.offset);
            message2.offset += bytesRead;
            message2.size -= bytesRead;
        }
        // 268435456: supplemental data follows the sample data
        if (decoderInputBuffer.hasFlag(268435456)) {
            boxReader.ensureCapacity(4);
            AllocationNode sizeNode = copyToArray(allocationNode, message2.offset, boxReader.data, 4);
            int sampleSize = boxReader.readUnsignedIntToInt();
            message2.offset += 4;
            message2.size -= 4;
            decoderInputBuffer.ensureSpaceForWrite(sampleSize);
            allocationNode = copyToBuffer(sizeNode, message2.offset, decoderInputBuffer.data, sampleSize);
            message2.offset += sampleSize;
            int remaining = message2.size - sampleSize;
            message2.size = remaining;
            ByteBuffer byteBuffer = decoderInputBuffer.supplementalData;
            // A new buffer is allocated only when the old one is missing or too small; otherwise
            // it is cleared and reused.
            if (byteBuffer == null || byteBuffer.capacity() < remaining) {
                decoderInputBuffer.supplementalData = ByteBuffer.allocate(remaining);
            } else {
                decoderInputBuffer.supplementalData.clear();
            }
            return copyToBuffer(allocationNode, message2.offset, decoderInputBuffer.supplementalData, message2.size);
        }
        // Without supplemental data, the whole remaining payload goes into the main data buffer.
        decoderInputBuffer.ensureSpaceForWrite(message2.size);
        return copyToBuffer(allocationNode, message2.offset, decoderInputBuffer.data, message2.size);
    }

    /**
     * First skips nodes that end at or before position, then copies in chunks that stop at each
     * node's end. With nodes [0,64) and [64,128), position 60 and length 10 copy 4 bytes then 6
     * bytes. It moves to the next node whenever a chunk ends exactly at a node's end.
     */
    public static AllocationNode copyToBuffer(AllocationNode allocationNode, long position, ByteBuffer byteBuffer, int length) {
        AllocationNode node = allocationNode;
        while (position >= node.endPosition) {
            node = (AllocationNode) node.next;
        }
        while (length > 0) {
            int min = Math.min(length, (int) (node.endPosition - position));
            Allocation allocation = (Allocation) node.allocation;
            byte[] data = allocation.data;
            long offsetInNode = position - node.startPosition;
            allocation.getClass();
            byteBuffer.put(data, (int) offsetInNode, min);
            length -= min;
            position += min;
            if (position == node.endPosition) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    /**
     * Works the same way as copyToBuffer but fills target from index 0; length - remaining is the
     * index where each chunk is written.
     */
    public static AllocationNode copyToArray(AllocationNode allocationNode, long position, byte[] target, int length) {
        AllocationNode node = allocationNode;
        while (position >= node.endPosition) {
            node = (AllocationNode) node.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int min = Math.min(remaining, (int) (node.endPosition - position));
            Allocation allocation = (Allocation) node.allocation;
            byte[] data = allocation.data;
            long offsetInNode = position - node.startPosition;
            allocation.getClass();
            System.arraycopy(data, (int) offsetInNode, target, length - remaining, min);
            remaining -= min;
            position += min;
            if (position == node.endPosition) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    /**
     * A position of -1 means there is nothing to discard. Each node ending at or before position
     * is released, and the node containing position stays as the new head.
     */
    public final void discardTo(long position) {
        if (position == -1) {
            return;
        }
        AllocationNode allocationNode;
        while (true) {
            allocationNode = this.head;
            if (position < allocationNode.endPosition) {
                break;
            }
            // The released node's allocation and next link are cleared, so it holds nothing from
            // the chain.
            this.allocator.release((Allocation) allocationNode.allocation);
            AllocationNode releasedNode = this.head;
            releasedNode.allocation = null;
            AllocationNode oldHead = this.head;
            this.head = (AllocationNode) oldHead.next;
            oldHead.next = null;
        }
        // Moves readNode forward if it pointed at a node that was just released.
        if (this.readNode.startPosition < allocationNode.startPosition) {
            this.readNode = allocationNode;
        }
    }

    /**
     * Storage is attached to the write node only when it has none, and a successor node starting
     * at its end is linked at the same time. The result caps length at the bytes from readPosition
     * to the write node's end, so an end of 65536, readPosition 65000 and length 2000 give 536.
     */
    public final int prepareWrite(int length) {
        AllocationNode allocationNode = this.writeNode;
        if (((Allocation) allocationNode.allocation) == null) {
            Allocation allocation = this.allocator.allocate();
            AllocationNode nextNode = new AllocationNode(this.writeNode.endPosition);
            allocationNode.allocation = allocation;
            allocationNode.next = nextNode;
        }
        return Math.min(length, (int) (this.writeNode.endPosition - this.readPosition));
    }
}
