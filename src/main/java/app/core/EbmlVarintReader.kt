package app.core

import androidx.media3.common.C
import androidx.media3.extractor.ExtractorInput
import java.io.EOFException

/**
 * Reads EBML variable-length integers: the count of leading zero bits of the first byte plus one
 * gives the length (1 to 8 bytes), and that marker bit may be kept or removed from the value.
 */
class EbmlVarintReader {
    private val scratch = ByteArray(8)

    /** The length in bytes of the last varint read. */
    var lastLength = 0

    /**
     * Returns the value, C.RESULT_END_OF_INPUT when the input ends before the first byte and
     * allowEndOfInput is set, or C.RESULT_MAX_LENGTH_EXCEEDED when the length is over
     * maximumAllowedLength.
     */
    fun readUnsignedVarint(
        input: ExtractorInput,
        allowEndOfInput: Boolean,
        removeLengthMask: Boolean,
        maximumAllowedLength: Int
    ): Long {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return C.RESULT_END_OF_INPUT.toLong()
        }
        val firstByte = scratch[0].toInt() and 0xff
        var length = 0
        for (i in 0 until 8) {
            if (firstByte and (0x80 shr i) != 0) {
                length = i + 1
                break
            }
        }
        if (length == 0) {
            throw EOFException("No valid varint length mask found")
        }
        if (length > maximumAllowedLength) {
            return C.RESULT_MAX_LENGTH_EXCEEDED.toLong()
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1)
        }
        var value = (if (removeLengthMask) firstByte and (0x80 shr (length - 1)).inv() else firstByte).toLong() and 0xff
        for (i in 1 until length) {
            value = (value shl 8) or (scratch[i].toLong() and 0xff)
        }
        lastLength = length
        return value
    }
}
