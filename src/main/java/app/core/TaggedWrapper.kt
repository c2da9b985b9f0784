/*
 * Decodes Matroska/WebM (EBML) elements into a shared ContainerReader, and also serves as a small
 * adapter for Cast media info, an OAuth access token, a coroutine mutex, a Retrofit body
 * converter, a codec adapter factory and banner ad callbacks. Each instance carries an integer
 * type tag and an untyped value, and every method casts that value to the one type it needs. The
 * three handle methods and readBinaryElement carry no parsing state of their own: all of it lives
 * in the reader, so EBML elements must be fed in stream order for the cue, seek and block fields
 * to line up. The MediaInfo setters edit one MediaInfo through its writer, and buildMediaInfo
 * returns that same object.
 */
package app.core

import android.animation.AnimatorSet
import common.ActivityConnectionTypeBinding
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.media3.common.C
import androidx.media3.common.ParserException

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata as MetadataInfo
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.search.SearchBar

import com.google.auth.oauth2.AccessToken as AccessTokenInfo

import java.io.IOException
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.Optional

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import retrofit2.Call as PendingCall
import okhttp3.ResponseBody as ApiErrorBody
import retrofit2.Response as ApiResponse
import kotlinx.coroutines.sync.Mutex as SuspendLock
import androidx.media3.common.ColorInfo
import androidx.media3.extractor.ExtractorInput as MediaInput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration as CodecConfiguration
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter as CodecAdapter

/**
 * The type tag records which role the wrapper was built for, and value holds the object for that
 * role. A method called on a wrapper built for a different role fails its cast with
 * ClassCastException, so callers must pair each method with the matching constructor.
 */
class TaggedWrapper(
    val type: Int,
    var value: Any?
) : ErrorListener, // roles MenuCallback, CommandCallback<TypedHolder>, TextMessageCallback, WindowInsetsListener, ResultCallback2, ParseResultCallback, CompletionCallback, KeyChannelListener, TransitionCallback, SizeProvider moved to held/copies/app/core/TaggedWrapper.roles.kt
    CodecAdapterFactory, Converter,
    BannerListener {

    /**
     * Only tag 13 gets a coroutine Mutex, which combineConditions needs; any other tag starts with
     * a null value until it is set.
     */
    constructor(type: Int) : this(type, if (type == 13) SuspendLock() else null)

    /**
     * Tag 25 shares the DispatchWrapper's current value object rather than wrapping the
     * DispatchWrapper itself.
     */
    constructor(wrapper: DispatchWrapper) : this(25, wrapper.value)

    /**
     * Tag 20 builds a MediaInfo from the content id, and a null id throws before the builder runs.
     */
    constructor(contentId: String?) : this(
        20, MediaInfo.Builder(
            contentId ?: throw IllegalArgumentException("contentID cannot be null")
        ).build()
    )

    /**
     * Tag 29 turns a lifetime in seconds into an absolute expiry: expiresIn 3600 gives a Date
     * 3,600,000 ms after the current time, and a null expiresIn leaves the expiry null.
     */
    constructor(token: String?, tokenType: String?, scope: String?, expiresIn: Long?) : this(
        29, AccessTokenInfo(
            token, if (expiresIn != null) Date(expiresIn * 1000 + System.currentTimeMillis()) else null
        )
    )

    companion object {
        // Returns a fresh DispatchWrapper tagged 26 whose value starts as false.
        fun createSignal(): DispatchWrapper {
            return DispatchWrapper(26, false)
        }

        // Forward animates from 0 to 1 and backward from 1 to 0, so one listener can read the
        // fraction either way.
        fun createFloatAnimator(forward: Boolean): ValueAnimator {
            return if (forward) {
                ValueAnimator.ofFloat(0f, 1f)
            } else {
                ValueAnimator.ofFloat(1f, 0f)
            }
        }
    }

    // roles moved to held/copies/app/core/TaggedWrapper.roles.kt: copies of Material (search-view transition, ExtendedFloatingActionButton size, CollapsingToolbarLayout insets), AppCompat (menu presenter), AndroidAsync (HybiParser, inflater) and Samsung SmartView channel internals nothing live uses; also the unconstructed Fire TV token callback, music-cast key-channel onConnected and ValueResult build(), whose classes exist nowhere
    // Applies an unsigned-integer EBML element, keyed by its element id.
    @Throws(ParserException::class)
    fun handleIntegerElement(id: Int, number: Long) {
        // Cue fields are only written while no seek map has been sent; once it has been sent, cue
        // elements are read and ignored.
        val reader = value as ContainerReader
        when (id) {
            240 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                // The -1 set when a cue point element opens acts as "not seen yet", so only the
                // first position of a cue point is kept.
                if (reader.cueRelativePosition == -1L) {
                    reader.cueRelativePosition = number
                }
            }

            241 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                if (reader.cueClusterPosition == -1L) {
                    reader.cueClusterPosition = number
                }
            }

            // These version and encoding checks accept exactly one value each (DocTypeReadVersion
            // accepts 1 or 2) and reject the whole file otherwise.
            20529 -> if (number != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder " + number + " not supported", null)
            }

            20530 -> if (number != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + number + " not supported", null)
            }

            131 -> {
                // Unlisted codes fall back to C.TRACK_TYPE_UNKNOWN instead of throwing, so a track
                // of an unknown kind is still stored.
                val trackType = number.toInt()
                reader.requireTrack(id)
                reader.currentTrack.type =
                    if (trackType == 0x01) {
                        /*video*/C.TRACK_TYPE_VIDEO
                    } else if (trackType == 0x02) {
                        /*audio*/C.TRACK_TYPE_AUDIO
                    } else if (trackType == 0x11) {
                        /*subtitle*/C.TRACK_TYPE_TEXT
                    } else if (trackType == 0x21) {
                        C.TRACK_TYPE_METADATA
                    } else {
                        C.TRACK_TYPE_UNKNOWN
                    }
            }

            136 -> {
                reader.requireTrack(id)
                reader.currentTrack.flagDefault = number == 1L
            }

            // Block and cluster times pass through scaleTimecode, so they depend on the timecode
            // scale stored by the element with id 2807729.
            155 -> reader.blockDurationUs = reader.scaleTimecode(number)

            159 -> {
                reader.requireTrack(id)
                reader.currentTrack.channelCount = number.toInt()
            }

            176 -> {
                reader.requireTrack(id)
                reader.currentTrack.width = number.toInt()
            }

            179 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                reader.cueTimeUs = reader.scaleTimecode(number)
            }

            186 -> {
                reader.requireTrack(id)
                reader.currentTrack.height = number.toInt()
            }

            215 -> {
                reader.requireTrack(id)
                reader.currentTrack.trackNumber = number.toInt()
            }

            231 -> reader.clusterTimecodeUs = reader.scaleTimecode(number)

            238 -> reader.blockAdditionalId = number.toInt()

            247 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                reader.cueTrack = number.toInt()
            }

            // Only the element's presence matters here; its numeric value is ignored.
            251 -> reader.blockHasReferenceBlock = true

            16871 -> {
                reader.requireTrack(id)
                reader.currentTrack.blockAddIdType = number.toInt()
            }

            16980 -> if (number != 3L) {
                throw ParserException.createForMalformedContainer("ContentCompAlgo " + number + " not supported", null)
            }

            17029 -> if (number < 1L || number > 2L) {
                throw ParserException.createForMalformedContainer("DocTypeReadVersion " + number + " not supported", null)
            }

            17143 -> if (number != 1L) {
                throw ParserException.createForMalformedContainer("EBMLReadVersion " + number + " not supported", null)
            }

            18401 -> if (number != 5L) {
                throw ParserException.createForMalformedContainer("ContentEncAlgo " + number + " not supported", null)
            }

            18408 -> if (number != 1L) {
                throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + number + " not supported", null)
            }

            // Seek positions are stored relative to the segment's content, so the segment start is
            // added: 4096 with segment content at 52 gives 4148.
            21420 -> reader.seekEntryPosition = number + reader.segmentContentPosition

            21432 -> {
                // Stored stereo codes are remapped (1 to 2, 3 to 1, 15 to 3, 0 stays 0); any other
                // value leaves the -1 default set when the track opened.
                val stereoMode = number.toInt()
                reader.requireTrack(id)
                when (stereoMode) {
                    0 -> reader.currentTrack.stereoMode = 0
                    1 -> reader.currentTrack.stereoMode = 2
                    3 -> reader.currentTrack.stereoMode = 1
                    15 -> reader.currentTrack.stereoMode = 3
                }
            }

            21680 -> {
                reader.requireTrack(id)
                reader.currentTrack.displayWidth = number.toInt()
            }

            21682 -> {
                reader.requireTrack(id)
                reader.currentTrack.displayUnit = number.toInt()
            }

            21690 -> {
                reader.requireTrack(id)
                reader.currentTrack.displayHeight = number.toInt()
            }

            21930 -> {
                reader.requireTrack(id)
                reader.currentTrack.flagForced = number == 1L
            }

            // Both this element and the one with id 21947 mark the track as having colour info,
            // while a transfer value alone does not.
            21938 -> {
                reader.requireTrack(id)
                val track = reader.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = number.toInt()
            }

            21998 -> {
                reader.requireTrack(id)
                reader.currentTrack.maxBlockAdditionId = number.toInt()
            }

            22186 -> {
                reader.requireTrack(id)
                reader.currentTrack.codecDelayNs = number
            }

            22203 -> {
                reader.requireTrack(id)
                reader.currentTrack.seekPreRollNs = number
            }

            25188 -> {
                reader.requireTrack(id)
                reader.currentTrack.audioBitDepth = number.toInt()
            }

            30114 -> reader.blockDiscardPadding = number

            // Only projection values 0 to 3 are copied; others keep the -1 default.
            30321 -> {
                reader.requireTrack(id)
                val projectionType = number.toInt()
                when (projectionType) {
                    0 -> reader.currentTrack.projectionType = 0
                    1 -> reader.currentTrack.projectionType = 1
                    2 -> reader.currentTrack.projectionType = 2
                    3 -> reader.currentTrack.projectionType = 3
                }
            }

            // This duration stays in nanoseconds; readBinaryElement divides it by 1000 when it
            // spaces out laced samples.
            2352003 -> {
                reader.requireTrack(id)
                reader.currentTrack.defaultSampleDurationNs = number.toInt()
            }

            2807729 -> reader.timecodeScale = number

            // Range values 1 and 2 are swapped when stored; any other value leaves the -1 default.
            21945 -> {
                reader.requireTrack(id)
                when (number.toInt()) {
                    1 -> reader.currentTrack.colorRange = 2
                    2 -> reader.currentTrack.colorRange = 1
                }
            }

            // The ISO code is translated through ColorInfo, and a result of -1 (no mapping) keeps
            // the earlier value.
            21946 -> {
                reader.requireTrack(id)
                val transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(number.toInt())
                if (transfer != -1) {
                    reader.currentTrack.colorTransfer = transfer
                }
            }

            21947 -> {
                reader.requireTrack(id)
                reader.currentTrack.hasColorInfo = true
                val space = ColorInfo.isoColorPrimariesToColorSpace(number.toInt())
                if (space != -1) {
                    reader.currentTrack.colorSpace = space
                }
            }

            // These two values replace the defaults of 1000 and 200 set when the track element
            // opened.
            21948 -> {
                reader.requireTrack(id)
                reader.currentTrack.maxContentLuminance = number.toInt()
            }

            21949 -> {
                reader.requireTrack(id)
                reader.currentTrack.maxFrameAverageLuminance = number.toInt()
            }
        }
    }

    /**
     * Forwards the failure and the socket unchanged to the FailureCallback2 held in value.
     */
    fun onException(e: Exception, callback: com.koushikdutta.async.AsyncSocket) {
        (value as FailureCallback2).onFailure(e, callback)
    }

    /**
     * These setters change the held MediaInfo in place, so buildMediaInfo later returns an object
     * that already carries the changes.
     */
    fun setContentType(contentType: String?) {
        (value as MediaInfo).writer.setContentType(contentType)
    }

    fun clearContentUrl() {
        (value as MediaInfo).writer.setContentUrl(null)
    }

    /**
     * The list is cast without checking its elements, so a list holding anything other than
     * MediaTrack fails only when the entries are read.
     */
    fun setTracks(tracks: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        (value as MediaInfo).writer.setMediaTracks(tracks as List<com.google.android.gms.cast.MediaTrack>?)
    }

    fun setMetadata(metadata: MetadataInfo?) {
        (value as MediaInfo).writer.setMetadata(metadata)
    }

    /**
     * This replaces value outright, so whatever the wrapper held before, even a MediaInfo, is no
     * longer reachable through it.
     */
    fun setInteger(integer: Int?) {
        value = integer
    }

    fun setStreamDuration(duration: Long) {
        run {
            // Accepts zero or more, or exactly -1; for example -5 throws, while -1 and 0 pass.
            if (duration < 0 && duration != -1L) {
                throw IllegalArgumentException("Invalid stream duration")
            }
            (value as MediaInfo).writer.setStreamDuration(duration)
        }
    }

    fun setStreamType(streamType: Int) {
        run {
            // Only -1, 0, 1 and 2 are accepted; 3 throws before the MediaInfo is touched.
            if (streamType < -1 || streamType > 2) {
                throw java.lang.IllegalArgumentException("invalid stream type");
            }
            (value as MediaInfo).writer.setStreamType(streamType);
        }
    }

    // Called when a master element starts, with its content position and size.
    @Throws(ParserException::class)
    fun handleBinaryElement(id: Int, contentPosition: Long, contentSize: Long) {
        // Runs at the start of a master element; here it mostly resets per-element reader state so
        // the child values that follow land in clean fields.
        val reader = value as ContainerReader
        when (id) {
            // Each new block group clears the reference flag and discard padding, so values from
            // the previous group do not carry over.
            160 -> {
                reader.blockHasReferenceBlock = false
                reader.blockDiscardPadding = 0L
            }

            // A new track starts with -1 for unknown fields and fixed defaults elsewhere, and the
            // child elements read later overwrite only what the file supplies.
            174 -> {
                val track = MkvTrack()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagOriginal = false
                track.flagDefault = true
                track.language = "eng"
                // The track becomes current before its isWebm flag is copied from the reader,
                // which the document type element must already have set.
                reader.currentTrack = track
                track.isWebm = reader.isWebm
            }

            // Opening a cue point resets its track and positions to -1, which lets
            // handleIntegerElement keep only the first value of each.
            183 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                reader.cueTrack = -1
                reader.cueClusterPosition = -1L
                reader.cueRelativePosition = -1L
            }

            187 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                reader.cueTimeUs = C.TIME_UNSET
            }

            // Clears the id and position of the previous seek entry, so a half-filled entry cannot
            // mix with the new one.
            19899 -> {
                reader.seekEntryId = -1
                reader.seekEntryPosition = -1L
            }

            20533 -> {
                reader.requireTrack(id)
                reader.currentTrack.hasContentEncryption = true
            }

            21968 -> {
                reader.requireTrack(id)
                reader.currentTrack.hasColorInfo = true
            }

            408125543 -> {
                val segmentPosition = reader.segmentContentPosition
                // A second segment is accepted only at the same content position, for example when
                // the same segment is parsed again; one at a new position throws.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                reader.segmentContentPosition = contentPosition
                reader.segmentContentSize = contentSize
            }

            475249515 -> if (!reader.seekMapSent) {
                reader.cuesSeen = true
            }

            // When this element is reached without a seek map, either a seek back to the cues is
            // requested (if enabled and their position is known) or an unseekable map using
            // durationUs is emitted.
            524531317 -> if (!reader.seekMapSent) {
                if (reader.seekForCuesEnabled && reader.cuesContentPosition != -1L) {
                    reader.seekForCues = true
                } else {
                    reader.extractorOutput.seekMap(SeekMap.Unseekable(reader.durationUs))
                    // Marking the map sent also causes every later cue element to be ignored.
                    reader.seekMapSent = true
                }
            }
        }
    }

    @Throws(ParserException::class)
    fun handleStringElement(id: Int, text: String?) {
        // The string is applied straight onto the reader's fields inside this scope.
        with(value as ContainerReader) {
            when (id) {
                134 -> {
                    requireTrack(id)
                    currentTrack.codecId = text
                }

                // Any doc type other than webm or matroska throws, including a null one; a valid
                // value sets isWebm, which each later track copies.
                17026 -> {
                    if ("webm" != text && "matroska" != text) {
                        throw ParserException.createForMalformedContainer("DocType " + text + " not supported", null)
                    }
                    isWebm = "webm" == text
                }

                21358 -> {
                    requireTrack(id)
                    currentTrack.name = text
                }

                2274716 -> {
                    requireTrack(id)
                    currentTrack.language = text
                }
            }
        }
    }

    /**
     * Evaluates both conditions while holding the mutex made by the tag 13 constructor, so calls
     * on one wrapper run one at a time. The kotlinx Mutex is not reentrant: calling this again on
     * the same wrapper from inside an action suspends forever.
     */
    suspend fun combineConditions(action: () -> Any?, action2: () -> Any?): Boolean {
        val lock = value as SuspendLock
        lock.lock()
        try {
            // The checks short-circuit: a cancelled coroutine runs neither action, and action2
            // runs only if action returned true; a non-Boolean result throws ClassCastException.
            return coroutineContext.isActive && action.invoke() as Boolean && action2.invoke() as Boolean
        } finally {
            // The unlock sits in finally, so an exception from an action still frees the lock for
            // the next caller.
            lock.unlock(null)
        }
    }

    @Throws(IOException::class)
    override fun convert(o: Any?): Any?{
        val body = o as ApiErrorBody
        // The held converter's result is wrapped in Optional, so a null conversion becomes
        // Optional.empty instead of null.
        return Optional.ofNullable((value as Converter).convert(body))
    }

    /**
     * The flag is cleared before the notification, so listeners that read ThreadUtil.connected
     * already see false.
     */
    override fun onError(e: Exception) {
        ThreadUtil.connected = false
        ThreadUtil.notifyDisconnected()
    }


    @Throws(IOException::class)
    override fun createMediaCodecAdapter(configuration: CodecConfiguration): CodecAdapter? {
        // Below API 31 the synchronous adapter is used unless a non-null Context reports the named
        // system feature; on API 31 and up the asynchronous path always runs. For example, API 30
        // with a null context is synchronous and API 33 is asynchronous.
        if (Build.VERSION.SDK_INT < 31) {
            val context = value as Context?
            if (context == null || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
            }
        }
        val trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType)
        Log.d("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Util.getTrackTypeString(trackType))
        val asynchronousFactory =
            DefaultMediaCodecAdapterFactory().forceEnableAsynchronous()
        // The asynchronous factory is also told to queue encrypted input asynchronously before it
        // builds the adapter.
        asynchronousFactory.experimentalSetAsyncCryptoFlagEnabled(true)
        return asynchronousFactory.createAdapter(configuration)
    }

    override fun onBannerFailed() {
        // Tag 10 means value is a ConnectionTypeActivity; every other tag is treated as
        // LibraryMusicActivity.
        when (type) {
            10 -> {
                val activity = value as ConnectionTypeActivity
                activity.loadBannerAd(false)
            }
            else -> {
                val activity = value as LibraryMusicActivity
                activity.showBannerAd(false)
            }
        }
    }

    override fun onBannerLoaded(view: AdView?) {
        // Both branches show the ad container, hide the cross view, clear isStopping and then swap
        // in the new ad view.
        when (type) {
            10 -> {
                val activity = value as ConnectionTypeActivity
                val viewAds = (activity.binding as ActivityConnectionTypeBinding).viewAds
                viewAds.setVisibility(View.VISIBLE)
                val viewCross = (activity.binding as ActivityConnectionTypeBinding).viewCross
                viewCross.setVisibility(View.GONE)
                activity.isStopping = false
                // An Android View can have only one parent, so the ad is detached from any earlier
                // container before addView, which would otherwise throw IllegalStateException.
                val group = (if (view != null) view.parent else null) as ViewGroup?
                if (group != null) {
                    group.removeView(view)
                }
                (activity.binding as ActivityConnectionTypeBinding).viewAds.removeAllViews()
                (activity.binding as ActivityConnectionTypeBinding).viewAds.addView(view)
            } else -> {
            val activity = value as LibraryMusicActivity
            val viewAds = (activity.binding as LibraryMusicBinding).viewAds
            viewAds.setVisibility(View.VISIBLE)
            val viewCross = (activity.binding as LibraryMusicBinding).viewCross
            viewCross.setVisibility(View.GONE)
            activity.isStopping = false
            // This branch runs the same steps against the LibraryMusicBinding layout.
            val group = (if (view != null) view.parent else null) as ViewGroup?
            if (group != null) {
                group.removeView(view)
            }
            (activity.binding as LibraryMusicBinding).viewAds.removeAllViews()
            (activity.binding as LibraryMusicBinding).viewAds.addView(view)
        }
        }

    }

    // Reads the payload of a binary EBML element, including simple blocks and blocks.
    @Throws(ParserException::class)
    fun readBinaryElement(id: Int, contentSize: Int, input: MediaInput) {
        // Block reading is a state machine stored in reader.blockState: 0 reads the track number,
        // 1 reads the block header and lace sizes, and 2 writes samples. Because the state is
        // stored in the reader, each call resumes at the stage it records.
        val reader = value as ContainerReader
        val varintReader = reader.varintReader
        val tracks: SparseArray<*> = reader.tracks
        val seekIdBytes = reader.seekEntryIdBytes
        val scratch = reader.scratch
        if (id == 161 || id == 163) {
            if (reader.blockState == 0) {
                // The track number is a varint, and its length in bytes is kept because every
                // later size calculation subtracts it from contentSize.
                reader.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                reader.blockTrackNumberLength = varintReader.lastLength
                reader.blockDurationUs = C.TIME_UNSET
                reader.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(reader.blockTrackNumber) as MkvTrack?
            if (track == null) {
                // Blocks for unregistered tracks are skipped: only the track number bytes have
                // been read so far, so the rest of the content is skipped and the state resets.
                input.skipFully(contentSize - reader.blockTrackNumberLength)
                reader.blockState = 0
                return
            }
            if (reader.blockState == 1) {
                reader.readScratch(input, 3)
                // The header's third byte holds the flags, and bits 1 and 2 give the lacing mode:
                // a flags byte of 0x86 gives (0x86 and 6) shr 1 = 3, which is EBML lacing.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    reader.blockSampleCount = 1
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        // The sizes array is reused between blocks and only reallocated when too
                        // small, growing to double its size or to the sample count, whichever is
                        // larger.
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    reader.blockSampleSizes = sizes
                    // Without lacing the single sample is everything after the track number and
                    // the 3-byte header: contentSize 100 with a 1-byte track number gives 96.
                    sizes[0] = contentSize - reader.blockTrackNumberLength - 3
                } else {
                    reader.readScratch(input, 4)
                    // The fourth byte stores the sample count minus one, so 0x02 means three
                    // samples.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    reader.blockSampleCount = sampleCount
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    reader.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of bytes ending in one below 255.
                            var sampleIndex = 0
                            // Only the first count minus one sizes are coded; the last sample
                            // takes whatever is left.
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                reader.blockSampleSizes!![sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    reader.readScratch(input, nextHeaderSize)
                                    // For example bytes 255 then 10 add up to a size of 265, and
                                    // headerSize advances past both bytes.
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    reader.blockSampleSizes!![sampleIndex] += byteValue
                                    val laceSize = reader.blockSampleSizes!![sampleIndex]
                                    if (byteValue != 255) {
                                        totalSize += laceSize
                                        sampleIndex++
                                        headerSize = nextHeaderSize
                                        break
                                    }
                                    headerSize = nextHeaderSize
                                }
                            }
                            // The last sample gets the remainder: contentSize minus the track
                            // number, minus all lace header bytes, minus the coded sizes.
                            reader.blockSampleSizes!![lastIndex] =
                                contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null)
                            }
                            // EBML lacing: the first size is a varint, later ones are signed differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                reader.blockSampleSizes!![sampleIndex] = 0
                                var nextHeaderSize = headerSize + 1
                                reader.readScratch(input, nextHeaderSize)
                                // A zero first byte has no length marker bit, so the varint length
                                // cannot be found.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                }
                                var maskIndex = 0
                                var readValue = 0L
                                var endHeaderSize = nextHeaderSize
                                while (true) {
                                    if (maskIndex >= 8) {
                                        readValue = 0L
                                        endHeaderSize = nextHeaderSize
                                        break
                                    }
                                    // The position of the highest set bit gives the varint length:
                                    // for 0x81 the mark is found at maskIndex 0, so it is one byte
                                    // long and, once the mark is removed, its value is 1.
                                    val lengthMask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    endHeaderSize = nextHeaderSize + maskIndex
                                    reader.readScratch(input, endHeaderSize)
                                    readValue = (scratch.data[headerSize].toInt() and 0xff and lengthMask.inv()).toLong()
                                    while (nextHeaderSize < endHeaderSize) {
                                        readValue = (readValue shl 8) or (scratch.data[nextHeaderSize].toInt() and 0xff).toLong()
                                        nextHeaderSize++
                                    }
                                    // Sizes after the first are signed differences stored with a
                                    // bias of 2^(7·len−1)−1: a one-byte 0x81 gives 1 − 63 = −62,
                                    // so with a previous size of 100 the sample is 38.
                                    if (sampleIndex > 0) {
                                        readValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The value must fit an Int before it is added to the previous
                                // size.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                }
                                var laceSize = readValue.toInt()
                                val sampleSizes = reader.blockSampleSizes!!
                                if (sampleIndex != 0) {
                                    laceSize += sampleSizes[sampleIndex - 1]
                                }
                                sampleSizes[sampleIndex] = laceSize
                                totalSize += laceSize
                                sampleIndex++
                                headerSize = endHeaderSize
                            }
                            reader.blockSampleSizes!![lastIndex] =
                                contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining size.
                        val remaining = contentSize - reader.blockTrackNumberLength - 4
                        val count = reader.blockSampleCount
                        // Fixed lacing divides the remainder evenly: contentSize 101, a 1-byte
                        // track number and the 4-byte header leave 96, which for 3 samples gives
                        // 32 each.
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                val data = scratch.data
                // The timecode is a signed 16-bit offset: the first byte keeps its sign when
                // shifted and the second is masked unsigned, so bytes 0xFF 0xFE give −2.
                val timecodeHigh = data[0].toInt() shl 8
                val timecode = data[1].toInt() and 0xff or timecodeHigh
                val clusterTime = reader.clusterTimecodeUs
                // The block time is the scaled offset added to the current cluster time, which
                // element 231 set earlier.
                reader.blockTimeUs = reader.scaleTimecode(timecode.toLong()) + clusterTime
                // Flag 1 is set for every block of a type 1 track (media3's C.TRACK_TYPE_AUDIO),
                // and otherwise only for an id 163 block whose flags byte has its top bit set.
                reader.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                reader.blockState = 2
                reader.blockSampleIndex = 0
            }
            // For id 163 each laced sample is written and committed at once, spaced by the track's
            // default duration turned from ns to µs: sample 2 with 20,000,000 ns lands 40,000 µs
            // after the block time.
            if (id == 163) {
                while (true) {
                    val index = reader.blockSampleIndex
                    if (index >= reader.blockSampleCount) {
                        break
                    }
                    val written = reader.writeSampleData(input, track, reader.blockSampleSizes!![index], false)
                    val blockTime = reader.blockTimeUs
                    reader.commitSample(
                        track,
                        reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime,
                        reader.blockFlags,
                        written,
                        0
                    )
                    reader.blockSampleIndex++
                }
                // Resetting to 0 makes the next block read its own track number again.
                reader.blockState = 0
                return
            }
            // For id 161 samples are only written, with each size replaced by the byte count
            // written; nothing is committed here, and blockState stays 2 so elements that follow
            // inside the group still apply.
            while (true) {
                val index = reader.blockSampleIndex
                if (index >= reader.blockSampleCount) {
                    return
                }
                val sampleSizes = reader.blockSampleSizes!!
                sampleSizes[index] = reader.writeSampleData(input, track, sampleSizes[index], true)
                reader.blockSampleIndex++
            }
        }
        when (id) {
            // Additional block data is only used while a block is in progress; for id 4 on a V_VP9
            // track it is kept in supplementalData, and otherwise it is skipped.
            165 -> if (reader.blockState == 2) {
                val track = tracks.get(reader.blockTrackNumber) as MkvTrack?
                val additionalId = reader.blockAdditionalId
                val supplemental = reader.supplementalData
                if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                    supplemental.reset(contentSize)
                    input.readFully(supplemental.data, 0, contentSize)
                    return
                }
                input.skipFully(contentSize)
            }

            16877 -> {
                reader.requireTrack(id)
                val track = reader.currentTrack
                val addIdType = track.blockAddIdType
                // Extra data is kept only for these two type codes; for any other type the bytes
                // are skipped so the input stays aligned.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val bytes = ByteArray(contentSize)
                track.blockAddIdExtraData = bytes
                input.readFully(bytes, 0, contentSize)
            }

            16981 -> {
                reader.requireTrack(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.compressionSettings = bytes
                input.readFully(bytes, 0, contentSize)
            }

            // Unlike the other cases, the key id bytes are read before the track check, and they
            // are stored as crypto data in mode 1 with no block pattern.
            18402 -> {
                val bytes = ByteArray(contentSize)
                input.readFully(bytes, 0, contentSize)
                reader.requireTrack(id)
                reader.currentTrack.encryptionData = TrackOutput.CryptoData(1, bytes, 0, 0)
            }

            21419 -> {
                // A seek id is at most 4 bytes. It is right-aligned in a zeroed 4-byte buffer and
                // read as one unsigned int, so 2 bytes 0x12 0x34 give 0x1234.
                if (contentSize < 0 || contentSize > 4) {
                    throw ParserException.createForMalformedContainer("Invalid SeekID size: " + contentSize, null)
                }
                Arrays.fill(seekIdBytes.data, 0.toByte())
                input.readFully(seekIdBytes.data, 4 - contentSize, contentSize)
                seekIdBytes.setPosition(0)
                reader.seekEntryId = seekIdBytes.readUnsignedInt().toInt()
            }

            25506 -> {
                reader.requireTrack(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.codecPrivateData = bytes
                input.readFully(bytes, 0, contentSize)
            }

            30322 -> {
                reader.requireTrack(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize)
            }

            else -> throw ParserException.createForMalformedContainer("Unexpected id: " + id, null)
        }
    }

    /**
     * Returns the same MediaInfo that the setters have been changing; any wrapper not built around
     * a MediaInfo fails the cast.
     */
    fun buildMediaInfo(): MediaInfo {
        return value as MediaInfo
    }

}
