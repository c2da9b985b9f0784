package app.core

import androidx.media3.common.C
import androidx.media3.extractor.TrackOutput

/**
 * One track of a Matroska/WebM container as its TrackEntry element defines it (the fields
 * TaggedWrapper's element handlers fill). -1 marks a value the file has not given; output is the
 * TrackOutput its samples are written to once the track is set up.
 */
class MkvTrack {
    @JvmField var name: String? = null
    @JvmField var codecId: String? = null
    @JvmField var trackNumber = 0
    @JvmField var type = C.TRACK_TYPE_UNKNOWN
    @JvmField var defaultSampleDurationNs = 0
    @JvmField var maxBlockAdditionId = 0
    @JvmField var blockAddIdType = 0
    @JvmField var blockAddIdExtraData: ByteArray? = null
    @JvmField var hasContentEncryption = false
    @JvmField var compressionSettings: ByteArray? = null
    @JvmField var encryptionData: TrackOutput.CryptoData? = null
    @JvmField var codecPrivateData: ByteArray? = null
    @JvmField var isWebm = false
    @JvmField var width = -1
    @JvmField var height = -1
    @JvmField var bitsPerChannel = -1
    @JvmField var displayWidth = -1
    @JvmField var displayHeight = -1
    @JvmField var displayUnit = 0
    @JvmField var projectionType = -1
    @JvmField var projectionPoseYaw = 0f
    @JvmField var projectionPosePitch = 0f
    @JvmField var projectionPoseRoll = 0f
    @JvmField var projectionData: ByteArray? = null
    @JvmField var stereoMode = -1
    @JvmField var hasColorInfo = false
    @JvmField var colorSpace = -1
    @JvmField var colorTransfer = -1
    @JvmField var colorRange = -1
    @JvmField var maxContentLuminance = 1000
    @JvmField var maxFrameAverageLuminance = 200
    @JvmField var primaryRChromaticityX = -1f
    @JvmField var primaryRChromaticityY = -1f
    @JvmField var primaryGChromaticityX = -1f
    @JvmField var primaryGChromaticityY = -1f
    @JvmField var primaryBChromaticityX = -1f
    @JvmField var primaryBChromaticityY = -1f
    @JvmField var whitePointChromaticityX = -1f
    @JvmField var whitePointChromaticityY = -1f
    @JvmField var maxMasteringLuminance = -1f
    @JvmField var minMasteringLuminance = -1f
    @JvmField var channelCount = 1
    @JvmField var audioBitDepth = -1
    @JvmField var sampleRate = 8000
    @JvmField var codecDelayNs = 0L
    @JvmField var seekPreRollNs = 0L
    @JvmField var flagForced = false
    @JvmField var flagDefault = true
    @JvmField var flagOriginal = false
    @JvmField var language: String? = "eng"
    @JvmField var output: TrackOutput? = null
}
