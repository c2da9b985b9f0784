package app.core

import android.util.SparseArray
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput

/**
 * The state of a Matroska/WebM container being read element by element (TaggedWrapper's
 * handleIntegerElement, handleBinaryElement, handleStringElement and readBinaryElement act on
 * it): the segment and seek entries, the cue point being read, the track being defined, and the
 * block being read with its laced sample sizes. Samples go to their track's TrackOutput.
 */
class ContainerReader(
    @JvmField val extractorOutput: ExtractorOutput,
    @JvmField val seekForCuesEnabled: Boolean
) {
    @JvmField val varintReader = EbmlVarintReader()
    @JvmField val tracks = SparseArray<MkvTrack>()
    @JvmField val seekEntryIdBytes = ParsableByteArray(4)
    @JvmField val scratch = ParsableByteArray(4)
    @JvmField val supplementalData = ParsableByteArray()

    @JvmField var isWebm = false
    @JvmField var seekMapSent = false
    @JvmField var cuesSeen = false
    @JvmField var seekForCues = false

    /** Nanoseconds per timecode unit; 1,000,000 (1 ms) unless the segment info gives another. */
    @JvmField var timecodeScale = 1_000_000L
    @JvmField var durationUs = C.TIME_UNSET
    @JvmField var segmentContentPosition = -1L
    @JvmField var segmentContentSize = -1L
    @JvmField var cuesContentPosition = -1L
    @JvmField var seekEntryId = -1
    @JvmField var seekEntryPosition = -1L

    @JvmField var cueTimeUs = C.TIME_UNSET
    @JvmField var cueTrack = -1
    @JvmField var cueClusterPosition = -1L
    @JvmField var cueRelativePosition = -1L
    @JvmField var clusterTimecodeUs = C.TIME_UNSET

    private var track: MkvTrack? = null

    /** The track whose TrackEntry is being read; requireTrack checks there is one. */
    var currentTrack: MkvTrack
        get() = track ?: throw IllegalStateException("No TrackEntry is being read")
        set(value) {
            track = value
        }

    @JvmField var blockState = 0
    @JvmField var blockTrackNumber = 0
    @JvmField var blockTrackNumberLength = 0
    @JvmField var blockSampleCount = 0
    @JvmField var blockSampleSizes: IntArray? = null
    @JvmField var blockSampleIndex = 0
    @JvmField var blockTimeUs = 0L
    @JvmField var blockDurationUs = C.TIME_UNSET
    @JvmField var blockFlags = 0
    @JvmField var blockAdditionalId = 0
    @JvmField var blockHasReferenceBlock = false
    @JvmField var blockDiscardPadding = 0L

    /** Cue elements are accepted only inside a Cues element. */
    @Throws(ParserException::class)
    fun requireCues(id: Int) {
        if (!cuesSeen) {
            throw ParserException.createForMalformedContainer("Element $id must be in a Cues", null)
        }
    }

    /** Track elements are accepted only inside a TrackEntry. */
    @Throws(ParserException::class)
    fun requireTrack(id: Int) {
        if (track == null) {
            throw ParserException.createForMalformedContainer("Element $id must be in a TrackEntry", null)
        }
    }

    /** Converts a timecode in timecodeScale units to microseconds. */
    fun scaleTimecode(unscaledTimecode: Long): Long =
        Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000L)

    /** Makes sure the first requiredLength bytes of the block header are in scratch. */
    fun readScratch(input: ExtractorInput, requiredLength: Int) {
        if (scratch.limit() >= requiredLength) {
            return
        }
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(maxOf(scratch.capacity() * 2, requiredLength))
        }
        input.readFully(scratch.data, scratch.limit(), requiredLength - scratch.limit())
        scratch.setLimit(requiredLength)
    }

    /** Passes size bytes of sample data to the track's output and returns the bytes written. */
    fun writeSampleData(input: ExtractorInput, track: MkvTrack, size: Int, isBlockGroup: Boolean): Int {
        val output = track.output
        if (output == null) {
            input.skipFully(size)
            return size
        }
        var written = 0
        while (written < size) {
            written += output.sampleData(input, size - written, false)
        }
        return written
    }

    /** Ends a sample written by writeSampleData, with its time, flags and encryption. */
    fun commitSample(track: MkvTrack, timeUs: Long, flags: Int, size: Int, offset: Int) {
        track.output?.sampleMetadata(timeUs, flags, size, offset, track.encryptionData)
    }
}
