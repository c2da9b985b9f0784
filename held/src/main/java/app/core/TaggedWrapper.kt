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
import com.koushikdutta.async.http.HybiParser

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

class TaggedWrapper(
    val type: Int,
    var value: Any?
) : MenuCallback, CommandCallback<TypedHolder>, ErrorListener, TextMessageCallback, WindowInsetsListener, ResultCallback2,
    CodecAdapterFactory, ParseResultCallback, CompletionCallback, KeyChannelListener, TransitionCallback, Converter,
    BannerListener, SizeProvider {

    /**
     * Only type 13 starts with a SuspendLock. combineConditions casts value to it.
     */
    constructor(type: Int) : this(type, if (type == 13) SuspendLock() else null)

    constructor(wrapper: DispatchWrapper) : this(25, wrapper.value as SignalState)

    /**
     * A null content id is rejected before the MediaInfo is built.
     */
    constructor(contentId: String?) : this(
        20, MediaInfo.Builder(
            contentId ?: throw IllegalArgumentException("contentID cannot be null")
        ).build()
    )

    /**
     * expiresIn is in seconds and becomes an absolute date. For example, 3600 gives now +
     * 3,600,000 ms. A null expiresIn leaves the date null.
     */
    constructor(token: String?, tokenType: String?, scope: String?, expiresIn: Long?) : this(
        29, AccessTokenInfo(
            token, if (expiresIn != null) Date(expiresIn * 1000 + System.currentTimeMillis()) else null
        )
    )

    companion object {
        fun createSignal(): DispatchWrapper {
            return DispatchWrapper(26, false)
        }

        fun createFloatAnimator(forward: Boolean): ValueAnimator {
            return if (forward) {
                ValueAnimator.ofFloat(0f, 1f)
            } else {
                ValueAnimator.ofFloat(1f, 0f)
            }
        }
    }

    // Any response other than 200 drops the stored token.
    override fun onTokenResponse(call: PendingCall<TypedHolder>, response: ApiResponse<TypedHolder>) {
        val holder = value as TypedHolder
        when (response.raw().code) {
            200 -> {}
            401 -> {
                val owner = holder.value as ActionOwner;
                PrefsStore.putString("LASTEST_TOKEN_FIRETV", "");
                IgnoreObject.isAuthorized = false;
                IgnoreObject.isConnected = false;
                IgnoreObject.authToken = "";
                owner.onTokenCleared();
            } else -> {
                val owner = holder.value as ActionOwner;
                PrefsStore.putString("LASTEST_TOKEN_FIRETV", "");
                IgnoreObject.isAuthorized = false;
                IgnoreObject.isConnected = false;
                IgnoreObject.authToken = "";
                owner.onTokenCleared()
            }
        }
    }

    override fun onResult(emitter: ErrorSink, buffer: Response2) {
        with(value as HybiParser) {
            val mask = ByteArray(4)
            k = mask
            buffer.read(mask)
            c = 4;
            l();
        }
    }

    override fun onMessageBytes(data: Any?) {
        val bytes = data as ByteArray

        val callback = value as StatusCallback;
        // Only the first two bytes go into the CRC, and only when CRC checking is on.
        if (callback.crcEnabled) {
            (callback.stream as ZipInflaterStream).crc.update(bytes, 0, 2);
        }

        val order = ByteOrder.LITTLE_ENDIAN
        // The length is read as a signed short and masked to 16 bits. For example, -1 becomes
        // 65535.
        val length = ZipInflaterStream.readShort(bytes);
        (callback.readQueue as ReadQueue).pending.add(
            ReadQueue.ReadRequest(
                length and 0xFFFF, DispatchWrapper(15, this)
            )
        );
    }

    fun createSpringAnimator(view: View, property: AnimatableProperty, begin: Float, end: Float): SpringMotion {
        val motion = SpringMotion(view, property)
        val spring = AbstractCodedStream.resolveSpring(
            (value as ExpandTransition).context,
            R.style.Motion_Material3_Spring_Standard_Default_Spatial
        )
        motion.spring = spring
        motion.startValue = begin
        // startValueSet is set so the motion starts from begin, not from the view's current value.
        motion.startValueSet = true
        spring.finalPosition = end
        return motion
    }

    fun createTextAnimator(view: View, shouldAnimateToTopLeft: Boolean): SpringMotion {
        val transition = value as ExpandTransition
        var textView: TextView = transition.searchBar.getPlaceholderTextView()
        // The placeholder view is used only when it has text and the motion is not toward the
        // top-left.
        if (TextUtils.isEmpty(textView.text) || shouldAnimateToTopLeft)
            textView = transition.searchBar.getTextView()

        // The offset lines the text up with the toolbar start. In RTL, the width difference is
        // added so that the right edges line up instead.
        var xDiff: Float =
            ExpandTransition.textOffset(transition, textView, view) - computeStartOffset(transition.toolbar)

        if (CommonUtils.isRtl(transition.searchBar)) xDiff += (textView.width - view.width).toFloat()

        val begin = if (shouldAnimateToTopLeft) xDiff else 0f
        val end = if (shouldAnimateToTopLeft) 0f else xDiff

        return createSpringAnimator(view, SpringMotion.TRANSLATION_X, begin, end)
    }

    fun computeStartOffset(toolbar: Toolbar): Int {
        val transition = value as ExpandTransition
        val toolbarWidth = transition.startOffset(transition.searchBar)
        val textPaddingStart = transition.contentContainer.getPaddingStart()
        val toolbarMarginStart = (toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams).getMarginStart()

        // In LTR the result is toolbarWidth - padding - margin. For example, 120 - 16 - 8 = 96. In
        // RTL the offset is measured from the far edge of the search bar.
        return if (CommonUtils.isRtl(transition.searchBar)) {
            val textInputLayoutWidth = transition.searchBar.getWidth()
            val textBoundWidth = transition.contentContainer.getWidth() - textPaddingStart - toolbarMarginStart
            toolbarWidth + textInputLayoutWidth - textBoundWidth
        } else {
            toolbarWidth - textPaddingStart - toolbarMarginStart
        }
    }

    fun createToolbarAnimator(shouldAnimateToTopLeft: Boolean, toolbar: Toolbar): SpringMotion {
        val transition = value as ExpandTransition
        val expandedBoundsWidth: Int = transition.searchBar.getWidth()
        val textBoundWidth: Int = transition.contentContainer.getWidth()
        val textPaddingWidth: Int =
            transition.contentContainer.getPaddingStart() + transition.contentContainer.getPaddingEnd()
        val toolbarMarginStart: Int =
            (transition.toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams).getMarginStart()
        val toolbarMarginEnd: Int =
            (transition.toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams).getMarginEnd()
        // For example, a 400 px container with 16 + 16 padding and 8 + 8 margins gives an expanded
        // width of 352.
        val expandedTopWidth: Int = textBoundWidth - textPaddingWidth - (toolbarMarginStart + toolbarMarginEnd)

        val begin: Int = if (shouldAnimateToTopLeft) expandedBoundsWidth else expandedTopWidth
        val end: Int = if (shouldAnimateToTopLeft) expandedTopWidth else expandedBoundsWidth

        val motion = createSpringAnimator(toolbar, ToolbarWidthProperty(this), begin.toFloat(), end.toFloat())
        val listener = ToolbarResizeListener(this, shouldAnimateToTopLeft, toolbar);
        // The resize listener is added only if it is not already registered.
        if (!motion.endListeners.contains(listener)) motion.endListeners.add(listener)
        return motion
    }

    // Applies an unsigned-integer EBML element, keyed by its element id.
    @Throws(ParserException::class)
    fun handleIntegerElement(id: Int, number: Long) {
        val reader = value as ContainerReader
        when (id) {
            240 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                // Only the first position seen per cue point is kept. Later ones leave the value
                // alone until the 183 element resets it to -1.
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

            // These checks reject unsupported header values by throwing, which stops parsing.
            20529 -> if (number != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder " + number + " not supported", null)
            }

            20530 -> if (number != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + number + " not supported", null)
            }

            131 -> {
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
                // Any value other than 1 counts as false.
                reader.currentTrack.flagDefault = number == 1L
            }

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

            251 -> reader.blockHasReferenceBlock = true

            16871 -> {
                reader.requireTrack(id)
                reader.currentTrack.blockAddIdType = number.toInt()
            }

            16980 -> if (number != 3L) {
                throw ParserException.createForMalformedContainer("ContentCompAlgo " + number + " not supported", null)
            }

            // DocTypeReadVersion accepts only 1 and 2. Every other value throws.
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

            // The stored seek position is absolute: the segment content start plus the coded
            // offset.
            21420 -> reader.seekEntryPosition = number + reader.segmentContentPosition

            21432 -> {
                val stereoMode = number.toInt()
                reader.requireTrack(id)
                // The stereo codes are remapped: 1 becomes 2 and 3 becomes 1. Values not listed
                // leave the track's stereoMode at -1.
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

            21938 -> {
                reader.requireTrack(id)
                val track = reader.currentTrack
                // A bits-per-channel value marks the track as carrying colour info even without
                // the colour master element.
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

            30321 -> {
                reader.requireTrack(id)
                val projectionType = number.toInt()
                // Only projection types 0 to 3 are stored. Any other value leaves projectionType
                // at -1.
                when (projectionType) {
                    0 -> reader.currentTrack.projectionType = 0
                    1 -> reader.currentTrack.projectionType = 1
                    2 -> reader.currentTrack.projectionType = 2
                    3 -> reader.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                reader.requireTrack(id)
                reader.currentTrack.defaultSampleDurationNs = number.toInt()
            }

            2807729 -> reader.timecodeScale = number

            21945 -> {
                reader.requireTrack(id)
                when (number.toInt()) {
                    // The two range codes are swapped: 1 becomes 2 and 2 becomes 1. Other values
                    // keep the default of -1.
                    1 -> reader.currentTrack.colorRange = 2
                    2 -> reader.currentTrack.colorRange = 1
                }
            }

            21946 -> {
                reader.requireTrack(id)
                val transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(number.toInt())
                // -1 means the code has no mapping, and the track default is kept.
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

    fun onException(e: Exception, callback: com.koushikdutta.async.AsyncSocket) {
        (value as FailureCallback2).onFailure(e, callback)
    }

    fun setContentType(contentType: String?) {
        (value as MediaInfo).writer.setContentType(contentType)
    }

    fun clearContentUrl() {
        (value as MediaInfo).writer.setContentUrl(null)
    }

    fun setTracks(tracks: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        (value as MediaInfo).writer.setMediaTracks(tracks as List<com.google.android.gms.cast.MediaTrack>?)
    }

    fun setMetadata(metadata: MetadataInfo?) {
        (value as MediaInfo).writer.setMetadata(metadata)
    }

    fun setInteger(integer: Int?) {
        value = integer
    }

    fun setStreamDuration(duration: Long) {
        run {
            // -1 is the only negative duration allowed.
            if (duration < 0 && duration != -1L) {
                throw IllegalArgumentException("Invalid stream duration")
            }
            (value as MediaInfo).writer.setStreamDuration(duration)
        }
    }

    fun setStreamType(streamType: Int) {
        run {
            // Stream types outside -1..2 throw before anything is stored.
            if (streamType < -1 || streamType > 2) {
                throw java.lang.IllegalArgumentException("invalid stream type");
            }
            (value as MediaInfo).writer.setStreamType(streamType);
        }
    }

    // Called when a master element starts, with its content position and size.
    @Throws(ParserException::class)
    fun handleBinaryElement(id: Int, contentPosition: Long, contentSize: Long) {
        val reader = value as ContainerReader
        when (id) {
            160 -> {
                reader.blockHasReferenceBlock = false
                reader.blockDiscardPadding = 0L
            }

            // -1 marks a field as unset. The non-negative values (channels 1, sample rate 8000,
            // luminance 1000/200, language "eng", flagDefault true) are used when the file gives
            // no value.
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
                reader.currentTrack = track
                // isWebm is copied when the track starts, so it reflects only a DocType read
                // earlier.
                track.isWebm = reader.isWebm
            }

            183 -> if (!reader.seekMapSent) {
                // The cue-point fields are reset here so that the first-value-wins checks in
                // handleIntegerElement apply per cue point.
                reader.requireCues(id)
                reader.cueTrack = -1
                reader.cueClusterPosition = -1L
                reader.cueRelativePosition = -1L
            }

            187 -> if (!reader.seekMapSent) {
                reader.requireCues(id)
                reader.cueTimeUs = C.TIME_UNSET
            }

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
                // A repeat of the segment at the same content position is accepted. Only a segment
                // at a different position is rejected.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                reader.segmentContentPosition = contentPosition
                reader.segmentContentSize = contentSize
            }

            475249515 -> if (!reader.seekMapSent) {
                reader.cuesSeen = true
            }

            // If cue seeking is enabled and the cues position is known, a seek is requested
            // instead of sending a map. Otherwise an unseekable map with the current duration is
            // sent. Once seekMapSent is set, every cue element is ignored.
            524531317 -> if (!reader.seekMapSent) {
                if (reader.seekForCuesEnabled && reader.cuesContentPosition != -1L) {
                    reader.seekForCues = true
                } else {
                    reader.extractorOutput.seekMap(SeekMap.Unseekable(reader.durationUs))
                    reader.seekMapSent = true
                }
            }
        }
    }

    @Throws(ParserException::class)
    fun handleStringElement(id: Int, text: String?) {
        with(value as ContainerReader) {
            when (id) {
                134 -> {
                    requireTrack(id)
                    currentTrack.codecId = text
                }

                17026 -> {
                    // Only "webm" and "matroska" are accepted. Any other DocType, including null,
                    // throws.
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

    suspend fun combineConditions(action: () -> Any?, action2: () -> Any?): Boolean {
        val lock = value as SuspendLock
        // The lock is held while both actions run and is released in finally, even when an action
        // throws. The second action runs only if the context is active and the first returns true.
        lock.lock()
        try {
            return coroutineContext.isActive && action.invoke() as Boolean && action2.invoke() as Boolean
        } finally {
            lock.unlock(null)
        }
    }

    override fun onStringAvailable(s: String) {
        with(value as ItemChatCtaBinding) {
            val id = first as String;
            val channel = second as ScreenChannel;
            if (channel.isWebSocketOpen()) {
                ScreenChannel.lastActivityTime = Date().time
                try { val map = ChannelFactory.parseJson(s);
                    if ("ms.channel.connect" == map["event"] as String?) { ScreenChannel.handleConnect(channel, map, id) } else {
                            channel.handleMessage(id, map, null); }
                } catch (e: Exception) { Log.e("SV_SDK.Channel", "setStringCallback - onStringAvailable error: " + e.message + " - id: " + id); } }
            else { Log.e("SV_SDK.Channel", "onStringAvailable Channel.this.isWebSocketOpen() = False - id: $id") }
            }
    }

    @Throws(IOException::class)
    override fun convert(o: Any?): Any?{
        val body = o as ApiErrorBody
        // A null result from the wrapped converter becomes Optional.empty rather than null.
        return Optional.ofNullable((value as Converter).convert(body))
    }

    override fun onSelectionChanged(menu: MenuModel, closeAll: Boolean) {
        // Selecting inside a sub-menu closes the whole menu tree before the callback is told.
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false);
        }
        val presenter = value as androidx.appcompat.widget.a_2
        val callback = presenter.b0
        callback?.onSelectionChanged(menu, closeAll)
    }

    override fun setTransitionState(expanding: Boolean) {
        val transition = value as ExpandTransition
        val background = transition.backgroundView
        if (expanding) {
            ExpandTransition.setContentAlpha(transition, 1f)
            background.setAlpha(1f)
        } else {
            ExpandTransition.setContentAlpha(transition, 0f)
            background.setAlpha(0f)
            transition.searchBar.setVisibility(View.VISIBLE)
        }
        // The animated toolbar is hidden once the transition state is set in either direction, and
        // the edit text goes back to wrap_content width.
        transition.animatedToolbar.setVisibility(View.INVISIBLE)
        val editText = transition.editText
        val layoutParams = editText.getLayoutParams()
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        editText.setLayoutParams(layoutParams)
    }

    override fun onFailure(e: Exception) {
        val channel: ScreenChannel = value as AppChannel
        val connection = channel.connection
        connection.disconnect()
        channel.socket = null
        channel.connected = false
        val registry = channel.registry
        registry.current = null
        (registry.entries as HashMap<*, *>).clear()

        // Clearing closing lets the next failure run this same teardown with the flag unset.
        if (channel.closing) {
            channel.closing = false
            return
        }
    }

    override fun createTransitionAnimator(expanding: Boolean): AnimatorSet {
        val t = AnimatorSet()

        val headerFadeAnimator = createFloatAnimator(expanding)
        val transition = value as ExpandTransition
        val staticTitleView = transition.titleView
        val animationDelayMillis = transition.fadeDelay
        val fadeInterpolator: TimeInterpolator = transition.collapseInterpolator
        val fadeOutInterpolator: TimeInterpolator = transition.expandInterpolator
        val totalDuration = transition.duration
        headerFadeAnimator.setDuration(totalDuration.toLong())
        // The header fade is delayed only when collapsing, and the background only when expanding,
        // so the two stagger in opposite orders.
        headerFadeAnimator.setStartDelay(if (expanding) 0L else animationDelayMillis.toLong())
        headerFadeAnimator.setInterpolator(if (expanding) fadeOutInterpolator else fadeInterpolator)
        headerFadeAnimator.addUpdateListener(TransitionUpdateListener(this, 1))

        val headerMoveAnimator = createFloatAnimator(expanding)
        headerMoveAnimator.setDuration(totalDuration.toLong())
        headerMoveAnimator.setStartDelay(if (expanding) animationDelayMillis.toLong() else 0L)
        headerMoveAnimator.setInterpolator(if (expanding) fadeInterpolator else fadeOutInterpolator)
        headerMoveAnimator.addUpdateListener(ViewUpdateListener.alpha(transition.backgroundView))

        val textFontScaleAnimator = createFloatAnimator(expanding)
        textFontScaleAnimator.setDuration(totalDuration.toLong())
        textFontScaleAnimator.setInterpolator(if (expanding) fadeOutInterpolator else fadeInterpolator)
        textFontScaleAnimator.addUpdateListener(TransitionUpdateListener(this, 0))

        val from: View = if (expanding) transition.searchBar.getTextView() else staticTitleView
        val to: View = if (!expanding) transition.searchBar.getTextView() else staticTitleView
        val textWidthAnimator = ValueAnimator.ofInt(from.width, to.width)
        textWidthAnimator.setDuration(totalDuration.toLong())
        textWidthAnimator.setInterpolator(if (expanding) fadeOutInterpolator else fadeInterpolator)
        textWidthAnimator.addUpdateListener(TransitionUpdateListener(this, 2))

        val secondaryAnimator = ExpandTransition.createSecondaryAnimator(transition, expanding)

        // Slides and fades the views beside the search bar inside its app bar.
        val toolbarButtonsAnimatorSet = AnimatorSet()
        val appBarLayout: View? = transition.searchBar.getAppBarLayoutParentIfExists()
        val searchBar: SearchBar? = transition.searchBar
        // Without an app bar, the set stays empty but is still played with the rest.
        if (searchBar != null && appBarLayout != null) {
            val startSiblingId = searchBar.getStartSiblingViewId()
            var endSibling: View? = null
            val startSibling: View?
            if (startSiblingId != -1) {
                startSibling = appBarLayout.findViewById<View>(startSiblingId)
            } else {
                val parent: ViewParent? = transition.searchBar.getParent()
                if (parent !is Toolbar) {
                    startSibling = null
                } else {
                    startSibling = AtomicHelper3.findStartView(parent)
                }
            }

            val endSiblingId = transition.searchBar.getEndSiblingViewId()
            if (endSiblingId != -1) {
                endSibling = appBarLayout.findViewById<View>(endSiblingId)
            } else {
                val parent: ViewParent? = transition.searchBar.getParent()
                if (parent is Toolbar) {
                    endSibling = AtomicHelper3.findEndView(parent)
                }
            }

            val isRtl = CommonUtils.isRtl(transition.searchBar)
            val parentWidth = appBarLayout.getWidth()
            val restingTranslation = 0f
            if (startSibling != null) {
                val relative: Rect = CommonUtils.relativeBounds(appBarLayout, startSibling)
                // In LTR, translating by -right moves the start sibling fully past the left edge.
                // In RTL, it moves past the right edge.
                val startTranslationX: Float =
                    if (isRtl) (parentWidth - relative.left).toFloat() else (-relative.right).toFloat()
                val startSlideAnimator = ValueAnimator.ofFloat(
                    if (expanding) 0f else startTranslationX,
                    if (!expanding) 0f else startTranslationX
                )
                startSlideAnimator.addUpdateListener(ViewUpdateListener(ValueApplier(21), arrayOf<View>(startSibling)))
                toolbarButtonsAnimatorSet.playTogether(startSlideAnimator)

                // The siblings fade in the opposite direction to the transition, so they disappear
                // while expanding.
                val startSideAlphaAnimator = createFloatAnimator(!expanding)
                startSideAlphaAnimator.addUpdateListener(ViewUpdateListener.alpha(startSibling))
                toolbarButtonsAnimatorSet.playTogether(startSideAlphaAnimator)
            }
            if (endSibling != null) {
                val relative: Rect = CommonUtils.relativeBounds(appBarLayout, endSibling)
                val endTranslationX: Float
                if (isRtl) {
                    endTranslationX = (-relative.right).toFloat()
                } else {
                    // In LTR, the end sibling slides by parentWidth - left, just clearing the
                    // right edge. For example, 400 - 350 = 50.
                    endTranslationX = (parentWidth - relative.left).toFloat()
                }
                val endSlideAnimator = ValueAnimator.ofFloat(
                    if (expanding) 0f else endTranslationX,
                    if (expanding) endTranslationX else restingTranslation
                )
                endSlideAnimator.addUpdateListener(ViewUpdateListener(ValueApplier(21), arrayOf<View>(endSibling)))
                toolbarButtonsAnimatorSet.playTogether(endSlideAnimator)

                val endSideAlphaAnimator = createFloatAnimator(!expanding)
                endSideAlphaAnimator.addUpdateListener(ViewUpdateListener.alpha(endSibling))
                toolbarButtonsAnimatorSet.playTogether(endSideAlphaAnimator)
            }
            toolbarButtonsAnimatorSet.setDuration(totalDuration.toLong())
            toolbarButtonsAnimatorSet.setInterpolator(AnimationUtils2.defaultInterpolator)
        }

        t.playTogether(
            headerFadeAnimator,
            headerMoveAnimator,
            textFontScaleAnimator,
            textWidthAnimator,
            secondaryAnimator,
            toolbarButtonsAnimatorSet
        )
        return t
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onPrepare() {}
    override fun getWidth(): Int {
        val button = value as ExtendedFloatingActionButton
        return button.measuredWidth -
                button.paddingStart -
                button.paddingEnd +
                button.X0 +
                button.Y0
    }
    override fun getInsetWidth(): Int {
        return (value as ExtendedFloatingActionButton).Y0
    }
    override fun getExtendedWidth(): Int {
        return (value as ExtendedFloatingActionButton).X0
    }
    override fun getExpandedHeight(): Int
    {
        return (value as ExtendedFloatingActionButton).measuredHeight
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val layout = value as CollapsingToolbarLayout
        val sdkInsets: WindowInsetsData? = if (layout.getFitsSystemWindows()) insets else null
        // Insets are stored only while fitsSystemWindows is set. A layout pass is requested only
        // when the stored value changes.
        if (!Objects.equals(layout.E0, sdkInsets)) {
            layout.E0 = sdkInsets
            layout.requestLayout()
        }
        // All insets are consumed here, so children do not receive them.
        val consumedInsets = insets.impl.consumeAll()
        return consumedInsets
    }

    override fun onError(e: Exception) {
        ThreadUtil.connected = false
        ThreadUtil.notifyDisconnected()
    }

    override fun onConnected() {
        ThreadUtil.connected = true
        val request = value as MusicCastRequest
        val activity: MusicCastActivity = request.activity
        val counter = request.counter
        // connected is set before the task is posted, so the task sees the channel as up.
        val task = CastTask(activity, counter, request, 7)
        ThreadUtil.post(task)
    }

    override fun createAnimators(expanding: Boolean): List<*> {
        val transition = value as ExpandTransition

        val toolbar = transition.animatedToolbar
        val navigationIconButton: MaterialToolbar = transition.toolbar

        val headerNavigationIconAnimator: SpringMotion =
            createToolbarAnimator(expanding, navigationIconButton)
        val toolbarMarginOffset: Int = computeStartOffset(navigationIconButton)
        val from = if (expanding) toolbarMarginOffset.toFloat() else 0f
        val to = if (expanding) 0f else toolbarMarginOffset.toFloat()
        val translationX = SpringMotion.TRANSLATION_X
        val headerTranslationAnimator = createSpringAnimator(navigationIconButton, translationX, from, to)

        val headerNavigationIconAnimator2 =
            createToolbarAnimator(expanding, toolbar)
        val toolbarOffset = computeStartOffset(toolbar)
        val headerActionMenuItemAnimator: SpringMotion = createSpringAnimator(
            toolbar,
            translationX,
            if (expanding) toolbarOffset.toFloat() else 0f,
            if (expanding) 0f else toolbarOffset.toFloat()
        )
        // The content shifts by the vertical gap between the search bar and the toolbar. For
        // example, tops of 120 and 40 give an 80 px start offset when expanding.
        val verticalDiff: Int =
            ExpandTransition.topOffset(transition, transition.searchBar) -
                    ExpandTransition.topOffset(transition, navigationIconButton)
        val verticalStart: Int = if (expanding) verticalDiff else 0
        val verticalEnd: Int = if (!expanding) verticalDiff else 0
        val contentAnimator = createSpringAnimator(
            transition.contentContainer,
            SpringMotion.TRANSLATION_Y,
            verticalStart.toFloat(),
            verticalEnd.toFloat()
        )
        val headerTextAnimator: SpringMotion = createTextAnimator(transition.titleView, expanding)
        val editTextAnimator: SpringMotion = createTextAnimator(transition.editText, expanding)
        return Arrays.asList(
            headerNavigationIconAnimator,
            headerTranslationAnimator,
            headerNavigationIconAnimator2,
            headerActionMenuItemAnimator,
            contentAnimator,
            headerTextAnimator,
            editTextAnimator
        )
    }

    override fun prepareTextView() {
        val transition = value as ExpandTransition
        val toolbar = transition.animatedToolbar
        val editTextVisible: TextView = transition.searchBar.getTextView()
        val editText = transition.editText
        editText.setText(editTextVisible.text)
        editText.setHint(editTextVisible.getHint())
        editText.setVisibility(View.VISIBLE)

        val backgroundAtStart: Drawable? = transition.searchBar.getBackground()
        // newDrawable gives the toolbar its own drawable instance built from the search bar's
        // background state.
        if ((backgroundAtStart) != null &&
            (backgroundAtStart.getConstantState()) != null) {
            toolbar.setBackground(
                backgroundAtStart.getConstantState().newDrawable()
            )
        }

        // The menu is cleared before inflating, so repeated preparation does not duplicate items.
        val menu: Menu? = toolbar.getMenu()
        if (menu != null) {
            menu.clear()
        }

        if (ExpandTransition.hasMenu(transition)) {
            toolbar.inflateMenu(transition.searchBar.getMenuResId())
            ExpandTransition.setupMenu(transition, toolbar)
        }
    }


    override fun setHeaderState(expanding: Boolean) {
        val transition = value as ExpandTransition
        val background = transition.backgroundView
        if (expanding) {
            ExpandTransition.setContentAlpha(transition, 0f)
            transition.toolbar.setAlpha(0f)
            background.setAlpha(0f)
            transition.searchBar.setVisibility(View.INVISIBLE)
        } else {
            ExpandTransition.setContentAlpha(transition, 1f)
            background.setAlpha(1f)
        }
        // Unlike setTransitionState, this shows the animated toolbar. When expanding, it also
        // hides the search bar and zeroes the alphas so the animation starts from invisible.
        transition.animatedToolbar.setVisibility(View.VISIBLE)
    }

    @Throws(IOException::class)
    override fun createMediaCodecAdapter(configuration: CodecConfiguration): CodecAdapter? {
        // Below API 31, the default factory is used unless the context reports the
        // "com.amazon.hardware.tv_screen" feature. A null context also takes the default path.
        // From API 31 the asynchronous adapter is always used.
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
        asynchronousFactory.experimentalSetAsyncCryptoFlagEnabled(true)
        return asynchronousFactory.createAdapter(configuration)
    }

    override fun onBannerFailed() {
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
        when (type) {
            10 -> {
                val activity = value as ConnectionTypeActivity
                val viewAds = (activity.binding as ActivityConnectionTypeBinding).viewAds
                viewAds.setVisibility(View.VISIBLE)
                val viewCross = (activity.binding as ActivityConnectionTypeBinding).viewCross
                viewCross.setVisibility(View.GONE)
                activity.isStopping = false
                // A view can have only one parent, so the ad view is detached from any previous
                // container before it is added.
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
        val reader = value as ContainerReader
        val varintReader = reader.varintReader
        val tracks: SparseArray<*> = reader.tracks
        val seekIdBytes = reader.seekEntryIdBytes
        val scratch = reader.scratch
        if (id == 161 || id == 163) {
            // blockState tracks progress through the block. 0 means the track number is not read
            // yet. 1 means the track is known and the header is pending. 2 means the header and
            // sample sizes are set and samples are being written. The state is kept on the reader,
            // so each stage runs once per block.
            if (reader.blockState == 0) {
                reader.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                reader.blockTrackNumberLength = varintReader.lastLength
                reader.blockDurationUs = C.TIME_UNSET
                reader.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(reader.blockTrackNumber) as MkvTrack?
            if (track == null) {
                // The track number bytes are already consumed, so only the rest of the element is
                // skipped. The state returns to 0 for the next block.
                input.skipFully(contentSize - reader.blockTrackNumberLength)
                reader.blockState = 0
                return
            }
            if (reader.blockState == 1) {
                reader.readScratch(input, 3)
                // Bits 1 and 2 of the flags byte select the lacing: 0 none, 1 Xiph, 2 fixed-size,
                // 3 EBML.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    reader.blockSampleCount = 1
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    reader.blockSampleSizes = sizes
                    sizes[0] = contentSize - reader.blockTrackNumberLength - 3
                } else {
                    reader.readScratch(input, 4)
                    // The coded count is one less than the sample count, so the range is 1 to 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    reader.blockSampleCount = sampleCount
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        // The array only grows, to at least double its size, so it is reused
                        // across blocks. Entries past blockSampleCount are stale.
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    reader.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of bytes ending in one below 255.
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
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    reader.readScratch(input, nextHeaderSize)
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
                            // The remainder goes to the last sample. With contentSize 1000, a
                            // 1-byte track number, headerSize 6 and totalSize 300, the last lace
                            // is 1000 - 1 - 6 - 300 = 693.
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
                                // A zero first byte has no length-marker bit, so the varint length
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
                                    val lengthMask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    // The varint spans maskIndex + 1 bytes. They are read in one
                                    // go, and the marker bit is cleared from the first byte before
                                    // the remaining bytes are appended.
                                    endHeaderSize = nextHeaderSize + maskIndex
                                    reader.readScratch(input, endHeaderSize)
                                    readValue = (scratch.data[headerSize].toInt() and 0xff and lengthMask.inv()).toLong()
                                    while (nextHeaderSize < endHeaderSize) {
                                        readValue = (readValue shl 8) or (scratch.data[nextHeaderSize].toInt() and 0xff).toLong()
                                        nextHeaderSize++
                                    }
                                    if (sampleIndex > 0) {
                                        readValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The decoded difference must fit in an Int before it is added to
                                // the previous size.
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
                            // The last lace size is never coded, so it takes whatever the header
                            // and earlier laces leave over.
                            reader.blockSampleSizes!![lastIndex] =
                                contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining size.
                        val remaining = contentSize - reader.blockTrackNumberLength - 4
                        val count = reader.blockSampleCount
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                val data = scratch.data
                // data[0] is a signed byte, so the shift sign-extends and the block timecode is a
                // signed 16-bit offset from the cluster time. For example, 0xFF then 0xF6 gives
                // -10 before scaling.
                val timecodeHigh = data[0].toInt() shl 8
                val timecode = data[1].toInt() and 0xff or timecodeHigh
                val clusterTime = reader.clusterTimecodeUs
                reader.blockTimeUs = reader.scaleTimecode(timecode.toLong()) + clusterTime
                // Flag 1 is set on every sample of a type-1 (audio) track, and on simple blocks
                // whose header has the 0x80 bit. All other samples get 0.
                reader.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                reader.blockState = 2
                reader.blockSampleIndex = 0
            }
            // Each sample of a simple block is written and committed here. Laced samples are
            // spread by defaultSampleDurationNs, which is given in nanoseconds and divided by
            // 1000. For example, the third sample at 20,000,000 ns lands 40,000 us after
            // blockTimeUs.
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
                reader.blockState = 0
                return
            }
            // In this path nothing is committed. Each size entry is overwritten with the byte
            // count writeSampleData reports.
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
            165 -> if (reader.blockState == 2) {
                val track = tracks.get(reader.blockTrackNumber) as MkvTrack?
                val additionalId = reader.blockAdditionalId
                val supplemental = reader.supplementalData
                // Block additional data is kept only for V_VP9 tracks with additional id 4.
                // Anything else is skipped, and nothing is read unless a block header is complete.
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
                // Extra data is stored only for these two block-add id types. Other types are
                // skipped unread.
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

            18402 -> {
                // Here the payload is read before requireTrack runs, unlike the neighbouring
                // cases.
                val bytes = ByteArray(contentSize)
                input.readFully(bytes, 0, contentSize)
                reader.requireTrack(id)
                reader.currentTrack.encryptionData = TrackOutput.CryptoData(1, bytes, 0, 0)
            }

            21419 -> {
                // The seek id is right-aligned into a zeroed 4-byte buffer and read as unsigned.
                // For example, the 2 bytes 0x15 0x49 read as 0x00001549.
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

    fun build(): ValueResult {
        // value must be an Int or null here, or the cast throws.
        return ValueResult(value as Int?)
    }

    override fun onTokenFailure(call: PendingCall<TypedHolder>, e: Throwable) {
        val owner = (value as TypedHolder).value as ActionOwner
        PrefsStore.putString("LASTEST_TOKEN_FIRETV", "")
        IgnoreObject.isAuthorized = false
        IgnoreObject.isConnected = false
        IgnoreObject.authToken = ""
        owner.onTokenCleared()
    }

    fun buildMediaInfo(): MediaInfo {
        return value as MediaInfo
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = value as androidx.appcompat.widget.a_2
        if (menu === presenter.Z) {
            return false
        }
        // The opened item's id is stored on the presenter before the callback is asked.
        presenter.v0 = (menu as SubMenuModel).menuItem.itemId
        val callback = presenter.b0
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

}
