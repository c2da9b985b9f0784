/*
 * Parses Ogg page headers and scans for the start of the next page. The constructor picks the
 * scratch buffer: variant 1 makes a ByteArrayScratch for the *Stream methods taking
 * ExtractorInput, and any other value makes a ByteReader for the methods taking
 * ExtractorInputLegacy. Calling the other family fails the cast of scratch. The read methods only
 * peek and fill headerType, granulePosition, segmentCount, headerSize, payloadSize and laceValues.
 * The skip methods leave the read position at the capture pattern when they return true.
 */
package app.core;

import androidx.media3.common.ParserException;

import com.google.android.gms.internal.ads.zzat;

import java.io.EOFException;
import java.io.IOException;
import androidx.media3.common.util.Assertions;

public final class OggPageHeader {
    /**
     * The fixed header is 27 bytes: a 4-byte pattern, a version byte, a header-type byte, an
     * 8-byte granule position, three 4-byte ints that are read and dropped, and a segment-count
     * byte (4+1+1+8+12+1=27). With quiet true, end of input or a bad version returns false instead
     * of throwing.
     */
    public boolean readPageHeader(ExtractorInputLegacy input, boolean quiet) throws ParserException, EOFException {
        boolean peekSuccess;
        // The fields are cleared first, so a false return from the first peek or from the pattern
        // check leaves them at zero; a later failure keeps the values already read.
        this.headerType = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ByteReader byteReader = (ByteReader) this.scratch;
        byteReader.reset(27);
        try {
            // Never taken; lets the EOFException handler below compile.
            if (false) {
                throw (EOFException) null;
            }
            peekSuccess = input.peekFully(byteReader.data, 0, 27, quiet);
        } catch (EOFException eofException) {
            if (!quiet) {
                throw eofException;
            }
            peekSuccess = false;
        }
        // 1332176723 is the "OggS" capture pattern.
        if (!peekSuccess || byteReader.readUnsignedInt() != 1332176723) {
            return false;
        }
        int streamStructureVersion = byteReader.readUnsignedByte();
        if (streamStructureVersion != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.b("unsupported bit stream revision");
        }
        this.headerType = byteReader.readUnsignedByte();
        this.granulePosition = byteReader.readLittleEndianLong();
        // These three 4-byte values are consumed only to move the reader on to the segment-count
        // byte.
        byteReader.readLittleEndianUnsignedInt();
        byteReader.readLittleEndianUnsignedInt();
        byteReader.readLittleEndianUnsignedInt();
        int pageSegmentCount = byteReader.readUnsignedByte();
        this.segmentCount = pageSegmentCount;
        // headerSize counts the fixed 27 bytes plus one table byte per segment; with 3 segments it
        // is 30.
        this.headerSize = pageSegmentCount + 27;
        // The same scratch is reused for the segment table, so the fixed-header bytes are gone
        // after this point.
        byteReader.reset(pageSegmentCount);
        try {
            // Never taken; lets the EOFException handler below compile.
            if (false) {
                throw (EOFException) null;
            }
            peekSuccess = input.peekFully(byteReader.data, 0, this.segmentCount, quiet);
        } catch (EOFException eofException) {
            if (!quiet) {
                throw eofException;
            }
            peekSuccess = false;
        }
        if (!peekSuccess) {
            return false;
        }
        // payloadSize is the sum of the lace values, so segments of 255, 255 and 10 give 520.
        // segmentCount is one unsigned byte, at most 255, which fits laceValues.
        for (int segmentIndex = 0; segmentIndex < this.segmentCount; segmentIndex++) {
            int laceValue = byteReader.readUnsignedByte();
            this.laceValues[segmentIndex] = laceValue;
            this.payloadSize += laceValue;
        }
        return true;
    }

    public final int[] laceValues;

    public final Object scratch;

    public int payloadSize;

    public int headerSize;

    public int headerType;

    public long granulePosition;

    public int segmentCount;

    /**
     * variant 1 goes with the *Stream methods; every other value goes with the legacy ones.
     */
    public OggPageHeader(int variant) {
        switch (variant) {
            case 1:
                this.laceValues = new int[255];
                this.scratch = new ByteArrayScratch(255);
                return;
            default:
                this.laceValues = new int[255];
                this.scratch = new ByteReader(255);
        }
    }

    /**
     * Skips to the next "OggS" capture pattern before {@code limit} (or the end of input if
     * {@code limit} is -1) and returns whether one was found.
     */
    public boolean skipToCapturePattern(ExtractorInputLegacy input, long limit) {
        boolean pageMarkerFound;
        int searchOutsideLimitResult;

        ByteReader byteReader = (ByteReader) this.scratch;
        // The search requires that no peek is pending, so peeks start at the read position.
        Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
        byteReader.reset(4);
        // The pattern is tested only while 4 bytes fit before limit. With limit 10 and position 6,
        // the test 6+4<10 fails and scanning stops.
        while (limit == -1 || input.getPosition() + 4 < limit) {
            try {
                // Never taken; lets the EOFException handler below compile.
                if (false) {
                    throw (EOFException) null;
                }
                pageMarkerFound = input.peekFully(byteReader.data, 0, 4, true);
            } catch (EOFException e) {
                // Treat as EOF
                pageMarkerFound = false;
            }
            if (!pageMarkerFound) {
                break;
            } else {
                byteReader.setPosition(0);
                if (byteReader.readUnsignedInt() == 1332176723) {
                    // The reset makes the caller's next peek start at the pattern, where the read
                    // position already sits.
                    input.resetPeekPosition();
                    return true;
                }
                // On a mismatch the read position moves on one byte and the next 4-byte window is
                // tested.
                input.skipFully(1);
            }
        }
        // With no pattern found, single bytes are consumed up to limit, or until skip returns -1
        // at end of input, and then the method reports failure.
        while (limit == -1 || input.getPosition() < limit) {
            searchOutsideLimitResult = input.skip(1);
            if (searchOutsideLimitResult == -1) {
                break;
            }
        }
        return false;
    }

    public boolean skipToCapturePatternStream(ExtractorInput input, long limit) throws IOException {
        boolean pageMarkerFound;
        int searchOutsideLimitResult;

        // Same search as skipToCapturePattern, on ExtractorInput with the ByteArrayScratch buffer;
        // skipByte returning -1 ends the tail skip.
        Preconditions2.checkArgument(input.getPosition() == input.getPeekPosition());
        ByteArrayScratch reader = (ByteArrayScratch) this.scratch;
        reader.reset(4);
        while (limit == -1 || input.getPosition() + 4 < limit) {
            try {
                pageMarkerFound = input.peekFully(reader.data, 0, 4, true);
            } catch (EOFException e) {
                // Treat as EOF
                pageMarkerFound = false;
            }
            if (!pageMarkerFound) {
                break;
            } else {
                reader.setPosition(0);
                if (reader.readUnsignedInt() == 1332176723) {
                    input.resetPeekPosition();
                    return true;
                }
                input.skipFully(1);
            }
        }
        while (limit == -1 || input.getPosition() < limit) {
            searchOutsideLimitResult = input.skipByte();
            if (searchOutsideLimitResult == -1) {
                break;
            }
        }
        return false;
    }

    /**
     * Same layout and results as readPageHeader for ExtractorInput. parseOnlyData plays the role
     * of quiet, and an EOFException returns false only when it is true.
     */
    public boolean readPageHeaderStream(ExtractorInput input, boolean parseOnlyData) throws IOException {
        boolean parseSuccess;
        int i;
        this.headerType = 0;
        this.granulePosition = 0;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ByteArrayScratch reader = (ByteArrayScratch) this.scratch;
        reader.reset(27);
        try {
            parseSuccess = input.peekFully(reader.data, 0, 27, parseOnlyData);
        } catch (EOFException e) {
            if (parseOnlyData) {
                return false;
            }
            throw e;
        }
        if (!parseSuccess) {
            return false;
        }
        // Unlike the version check, a wrong pattern returns false even when parseOnlyData is
        // false.
        if (reader.readUnsignedInt() != 1332176723) {
            return false;
        }
        i = reader.readUnsignedByte();
        if (i != 0) {
            if (parseOnlyData) {
                return false;
            }
            throw zzat.b("unsupported bit stream revision");
        }
        this.headerType = reader.readUnsignedByte();
        this.granulePosition = reader.readLittleEndianLong();
        reader.readLittleEndianUnsignedInt();
        reader.readLittleEndianUnsignedInt();
        reader.readLittleEndianUnsignedInt();
        this.segmentCount = reader.readUnsignedByte();
        this.headerSize = this.segmentCount + 27;
        reader.reset(this.segmentCount);
        try {
            parseSuccess = input.peekFully(reader.data, 0, this.segmentCount, parseOnlyData);
        } catch (EOFException e) {
            if (parseOnlyData) {
                return false;
            }
            throw e;
        }
        if (!parseSuccess) {
            return false;
        }
        for (int segmentIndex = 0; segmentIndex < this.segmentCount; segmentIndex++) {
            int laceValue = reader.readUnsignedByte();
            this.laceValues[segmentIndex] = laceValue;
            this.payloadSize += laceValue;
        }
        return true;
    }
}
