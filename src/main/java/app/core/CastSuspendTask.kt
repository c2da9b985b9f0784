/*
 * Runs one of several casting, preview and billing jobs as a suspend lambda. The caseIndex field
 * chooses the branch of invoke, and four untyped fields hold that branch's inputs. The casting
 * branches probe a local video with ffprobe and decide whether it must be scaled, rotated or
 * limited in frame rate. They then either cast the file directly or build an FFmpeg command for
 * CastHelper or CastUtilsKt to run. The preview branches ask MediaDetailLoader for the
 * orientation, start a portrait or landscape preview activity and then reset activity state on the
 * main thread. The billing branch collects subscription prices for LimitFullPriceBlock, and the
 * remaining branches run a caller's block while holding a Mutex, so blocks that share it run one
 * at a time.
 */
package app.core

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.antonkarpenko.ffmpegkit.FFprobeSession
import com.antonkarpenko.ffmpegkit.LogRedirectionStrategy
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.obrinex.ads.banner.EcoBannerAdView
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import java.time.Period
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Because it implements suspend (CoroutineScope) -> Any?, an instance can be passed wherever a
 * coroutine body is expected, such as an async block. Each call to invoke reads the stored fields
 * again.
 */
class CastSuspendTask : suspend (CoroutineScope) -> Any? {
    /**
     * Selects the branch in invoke: 8 is the mutex-guarded block, 9 and 4 are the video and media
     * casts, 10 and 5 are the previews and 6 is the paywall prices. Any other value, such as the
     * 11 set for a SerialRunner, goes to the runner-guarded block.
     */
    val caseIndex: Int
    /**
     * Holds the casting activity for branches 4 and 9 (MediaCastActivity or VideoCastActivity).
     * Only the casting constructor sets it; the others leave it null.
     */
    var scope: Any? = null
    /**
     * Holds the primary text given to the casting constructor, or the product id that the paywall
     * branch looks up.
     */
    var inputPath: Any? = null
    /**
     * Holds the SerialRunner, the Mutex, the item to cast or the paywall activity, depending on
     * which constructor built the task.
     */
    var host: Any? = null
    /**
     * Holds the block to run, the secondary text, the preview activity or the paywall arguments.
     * Every constructor sets it, as it does caseIndex.
     */
    val payload: Any?

    constructor(runner: SerialRunner, block: suspend CoroutineScope.() -> Any?) {
        // Index 11 matches no numbered branch, so invoke sends it to the else branch, which locks
        // runner.mutex around the block.
        caseIndex = 11
        host = runner
        payload = block
    }

    // Constructor for branch 2 (BannerResponse banner) moved to held/copies/app/core/CastSuspendTask.roles.kt: nothing constructs them (their classes exist nowhere)
    constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Any?) {
        // Index 8 routes invoke to resumeCloseSession, which holds this mutex while the block
        // runs.
        caseIndex = 8
        host = mutex
        payload = block
    }

    /**
     * The caller picks caseIndex. Branches 4 and 9 read the fields back as activity (scope), item
     * (host), primary text (inputPath) and secondary text (payload).
     */
    constructor(activity: BaseCastActivity, item: Parcelable, primaryText: String, secondaryText: String, caseIndex: Int) {
        this.caseIndex = caseIndex
        scope = activity
        host = item
        inputPath = primaryText
        payload = secondaryText
    }

    /**
     * Serves branches that need a single object, such as the preview activity that branches 5 and
     * 10 read from payload. scope, host and inputPath stay null.
     */
    constructor(target: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        payload = target
    }

    /**
     * The forms Java callers use; the continuation slot is unused because each start runs the
     * body afresh.
     */
    constructor(target: Any?, completion: Continuation<*>?, caseIndex: Int) : this(target, caseIndex)

    /**
     * Delegates to the casting constructor, so branches 4 and 9 see the same field layout
     * whichever form built the task.
     */
    constructor(activity: BaseCastActivity, item: Parcelable, primaryText: String, secondaryText: String, completion: Continuation<*>?, caseIndex: Int) :
        this(activity, item, primaryText, secondaryText, caseIndex)

    /**
     * Fills the fields for branch 6. productId goes to inputPath for findPurchaseById, host is
     * cast to PaywallLimitFullActivity and listener to PaywallLimitArgs.
     */
    constructor(productId: String, host: Any?, listener: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        inputPath = productId
        this.host = host
        payload = listener
    }

    // resumeProductCheck (branch 7, PricingPaywallScreen) moved to held/copies/app/core/CastSuspendTask.roles.kt: nothing constructs them (their classes exist nowhere)
    private suspend fun resumeCloseSession(): Any? {
        // Wraps the block in coroutineScope while holding the mutex. The lock is therefore
        // released only after the block and every child coroutine it launched have finished.
        val mutex = host as Mutex
        @Suppress("UNCHECKED_CAST")
        val block = payload as suspend CoroutineScope.() -> Any?
        mutex.withLock {
            coroutineScope(block)
        }
        // Unit is returned whatever the block yields. The else branch of invoke, by contrast,
        // returns the block's own value.
        return Unit
    }

    /**
     * Decides how to cast a VideoItem. If the device checks call for it, the file is probed and
     * possibly converted with FFmpeg; otherwise it is cast as it is.
     */
    private suspend fun resumeVideoCast(): Any? {
        val secondaryText = payload as String
        val item = host as VideoItem
        val activity = scope as VideoCastActivity

        // When none of the isRokuDevice, isCastServiceAvailable or isSamsungTv checks hold, no
        // probing is done and the video goes straight to prepareVideoForCast.
        if (!activity.isRokuDevice() && !activity.isCastServiceAvailable() && !activity.isSamsungTv()) {
            if (activity.isNetcastDevice()) {
                castVideoDirectly(activity, item, secondaryText)
            } else {
                castVideoDirectly(activity, item, secondaryText)
            }
            return Unit
        }

        val sourcePath = item.path
        // The result is a triple of width, height and optional rotation. When it is null the
        // metadata could not be read, and the final else casts the video unconverted.
        val dimensions = CastHelper.readVideoMetadata(activity, sourcePath)
        if (dimensions != null) {
            val width = dimensions.first as Int
            val height = dimensions.second as Int
            val rotation = dimensions.third as Int?
            val supportedSize = CastHelper.isStandardAspectRatio(width, height)
            // 分辨率超出 2560x1440 时需要缩放
            val oversized = if (width > height) {
                // Example: a landscape 3840x2160 video exceeds 2560 and counts as oversized. A
                // portrait 1080x1920 video fits within 1440x2560 and does not.
                !(width <= 2560 && height <= 1440)
            } else {
                !(width <= 1440 && height <= 2560)
            }
            // For isRokuDevice receivers a portrait video has its width and height swapped when
            // the target size is chosen, and that alone forces scaling.
            val swapSides = activity.isRokuDevice() && width < height
            // Scaling is needed when the aspect ratio is not standard, the frame is oversized or
            // the sides must be swapped. Only a standard, in-bounds, unswapped video skips it.
            val needsScale = !(supportedSize && !oversized && !swapSides)
            // Rotation is applied only for isRokuDevice receivers, and only when the stored frame
            // is landscape but the metadata rotation is 90 or 270 degrees.
            val needsRotate = activity.isRokuDevice() && rotation != null &&
                (rotation == 90 || rotation == 270) && width > height
            // 帧率高于 60 时需要限帧
            var highFrameRate = false
            if (activity.isRokuDevice()) {
                // ffprobe prints the first video stream's frame rate as a bare fraction, such as
                // 30/1 or 60000/1001.
                val probeCommand = "-v error -select_streams v:0 -show_entries stream=r_frame_rate -of default=nk=1:nw=1 \"" +
                    sourcePath + "\""
                val session = FFprobeSession.create(
                    FFmpegKitConfig.parseArguments(probeCommand), null, null,
                    LogRedirectionStrategy.NEVER_PRINT_LOGS
                )
                FFmpegKitConfig.ffprobeExecute(session)
                if (ReturnCode.isSuccess(session.returnCode)) {
                    val parts = session.output.trim().split("/")
                    if (parts.size == 2) {
                        val numerator = parts[0].toDoubleOrNull()
                        if (numerator != null) {
                            val denominator = parts[1].toDoubleOrNull()
                            // Example: 60000/1001 is about 59.94 and stays under the limit, while
                            // 120/1 gives 120 and sets the flag. A failed probe, a malformed
                            // fraction or a zero denominator leaves it false.
                            highFrameRate = denominator != null && denominator > 0.0 && numerator / denominator > 60.0
                        }
                    }
                }
            }
            // A high frame rate caps the output at 30 fps. A null value tells the command builders
            // to keep the source rate.
            val targetFps: Int? = if (highFrameRate) 30 else null

            if (needsScale || needsRotate || highFrameRate) {
                // 时长不少于 3 分钟的视频单独处理
                if (item.durationMs >= 180000L) {
                    if (CastHelper.isLocalCastAvailable(activity)) {
                        CastHelper.transcodeAndCast(activity, item)
                        return Unit
                    }
                    CastHelper.castVideo(activity, inputPath as String, secondaryText, false)
                    return Unit
                }
                // A file that needs scaling and does not already end in .ts goes through the codec
                // probe below. A .ts input falls through to the MP4 path further down.
                if (needsScale && !FileUtils.getFileName(sourcePath).endsWith(".ts")) {
                    val segmentPath = OutputPaths.createSegmentPath(activity, true)
                    // The target size comes from the possibly swapped sides. For example, a
                    // portrait 1080x1920 video on an isRokuDevice receiver is fitted as 1920x1080.
                    val targetSize = CastHelper.fitResolution(
                        if (swapSides) height else width,
                        if (swapSides) width else height
                    )
                    // Prints the first video stream's codec name, which decides whether an MPEG-TS
                    // segment can be produced.
                    val codecCommand = "-v error -select_streams v:0 -show_entries stream=codec_name -of default=nk=1:nw=1 \"" +
                        sourcePath + "\""
                    val session = FFprobeSession.create(
                        FFmpegKitConfig.parseArguments(codecCommand), null, null,
                        LogRedirectionStrategy.NEVER_PRINT_LOGS
                    )
                    FFmpegKitConfig.ffprobeExecute(session)
                    // A failed probe yields a null codec. A null codec matches none of the listed
                    // names and takes the MP4 pad path.
                    val codec = if (ReturnCode.isSuccess(session.returnCode)) {
                        session.output.trim().lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    when (codec) {
                        "h264", "h265", "hevc" -> {
                            // For H.264 or HEVC sources, the scale-only command writes the
                            // segment. The scale-and-pad command is passed to executeFfmpeg as its
                            // fallback argument.
                            val fallbackCommand = CastHelper.buildScalePadCommand(targetSize, targetFps, sourcePath, segmentPath)
                            val command = CastHelper.buildScaleCommand(targetSize, targetFps, sourcePath, segmentPath)
                            CastHelper.executeFfmpeg(
                                activity, command, item, inputPath as String, segmentPath, secondaryText,
                                fallbackCommand
                            )
                            return Unit
                        }
                    }
                    // Any other codec is re-encoded into a new MP4 file with the pad command and
                    // no fallback.
                    val videoPath = OutputPaths.createVideoPath(activity)
                    val command = CastHelper.buildMp4PadCommand(targetSize, targetFps, sourcePath, videoPath)
                    CastHelper.executeFfmpeg(activity, command, item, inputPath as String, videoPath, secondaryText, null)
                    return Unit
                }
                // Reached when scaling is not needed, or when the source already ends in .ts.
                val videoPath = OutputPaths.createVideoPath(activity)
                val command: String
                if (!needsScale) {
                    if (needsRotate) {
                        val frameRatePart = if (targetFps != null) "-r $targetFps -fps_mode cfr " else ""
                        // The multiplication is done in Long, so large dimensions cannot overflow
                        // Int.
                        val pixels = height.toLong() * width.toLong()
                        val bitrate = if (pixels > 0L) {
                            // Example: 1280x720 (921600 pixels) gets 4 Mb/s, 1920x1080 (2073600
                            // pixels) gets 8 Mb/s and 3840x2160 gets 12 Mb/s. A zero pixel count
                            // falls back to 8 Mb/s.
                            if (pixels <= 921600L) 4000000 else if (pixels > 2073600L) 12000000 else 8000000
                        } else {
                            8000000
                        }
                        // transpose=1 turns each frame 90 degrees clockwise. The video is
                        // re-encoded with the Android MediaCodec H.264 encoder, and the audio is
                        // copied unchanged.
                        command = "-i \"" + sourcePath + "\" -vf \"transpose=1\" " + frameRatePart +
                            "-c:v h264_mediacodec -b:v " + bitrate + " -pix_fmt nv12" +
                            " -c:a copy \"" + videoPath + "\""
                    } else {
                        // Only the frame rate is too high here, so the video is re-encoded at a
                        // constant 30 fps.
                        val hasAudio = hasAudioStream(sourcePath)
                        val frameRatePart = "-r 30 -fps_mode cfr"
                        val pixels = height.toLong() * width.toLong()
                        val bitrate = if (pixels > 0L) {
                            if (pixels <= 921600L) 4000000 else if (pixels > 2073600L) 12000000 else 8000000
                        } else {
                            8000000
                        }
                        val encoderPart = "-c:v h264_mediacodec -b:v " + bitrate + " -pix_fmt nv12"
                        // With no audio stream, a silent 44.1 kHz stereo track from anullsrc is
                        // mapped in, and -shortest ends the output with the video. Otherwise 0:a?
                        // maps audio only if it exists, so a null (failed) probe still gives a
                        // valid command.
                        command = if (hasAudio == false) {
                            "-i \"" + sourcePath + "\" -f lavfi -i anullsrc=r=44100:cl=stereo -map 0:v -map 1:a " +
                                frameRatePart + " " + encoderPart + " -c:a aac -shortest \"" + videoPath + "\""
                        } else {
                            "-i \"" + sourcePath + "\" -map 0:v -map 0:a? " + frameRatePart + " " + encoderPart +
                                " -c:a aac \"" + videoPath + "\""
                        }
                    }
                } else {
                    // A .ts source that needs scaling is written to an MP4 with the pad command at
                    // the fitted size.
                    command = CastHelper.buildMp4PadCommand(
                        CastHelper.fitResolution(
                            if (swapSides) height else width,
                            if (swapSides) width else height
                        ),
                        targetFps, sourcePath, videoPath
                    )
                }
                CastHelper.executeFfmpeg(activity, command, item, inputPath as String, videoPath, secondaryText, null)
                return Unit
            }
            // Nothing needs changing, so the file is cast without conversion.
            castVideoDirectly(activity, item, secondaryText)
        } else {
            castVideoDirectly(activity, item, secondaryText)
        }
        return Unit
    }

    /**
     * Previews the VideoCastActivity's current video. The Boolean from MediaDetailLoader picks the
     * landscape or the portrait preview activity.
     */
    private suspend fun resumeOpenPreview(callerScope: CoroutineScope): Any? {
        val activity = payload as VideoCastActivity
        // runCatching absorbs any failure, including a null videoItem, so the screen lock below is
        // still cleared.
        runCatching {
            val path = activity.videoItem!!.path
            // async on the caller's scope runs the loader as a child coroutine, and await suspends
            // until it returns the orientation flag.
            val isLandscape = callerScope.async(block = MediaDetailLoader(path, null, 0) as suspend CoroutineScope.() -> Any?).await() as Boolean

            // 根据视频方向选择启动的 Activity
            val intent = if (isLandscape) {
                Intent(activity, PreviewActivityLandscape::class.java)
            } else {
                Intent(activity, PreviewActivity::class.java)
            }

            intent.putExtra("PATH_VIDEO_PREVIEW", path)
            intent.putExtra("FROM_DIRECT_SOUND_MIRROR_VIDEO", true)
            intent.putExtra("IS_VIDEO", true)

            activity.startActivity(intent, null)
        }
        // Runs on the main thread because it changes activity state.
        withContext(Dispatchers.Main) { activity.updateScreenLock(false) }
        return Unit
    }

    /**
     * Each branch casts the untyped fields back to the types its constructor stored. A caseIndex
     * that does not match the constructor used therefore fails with ClassCastException.
     */
    override suspend fun invoke(callerScope: CoroutineScope): Any? {
        return when (caseIndex) {
            // Branch 0 (ConnectSuccessPaywallActivity price lookup) moved to held/copies/app/core/CastSuspendTask.roles.kt: nothing constructs them (their classes exist nowhere)
            // Branch 1 (close a CastSession under SessionController.mutex) moved to held/copies/app/core/CastSuspendTask.roles.kt: only SessionManager.trackSession builds it, which nothing calls (moved too), and its classes exist nowhere
            // Branches 2 (BannerResponse banner) and 3 (PricingPaywallView price lookup) moved to held/copies/app/core/CastSuspendTask.roles.kt: nothing constructs them (their classes exist nowhere)
            4 -> {
                // Serves both as the cap for high frame rates and as the fixed rate for a
                // re-encode that only limits frame rate.
                val frameRate = 30
                // Works like resumeVideoCast but for MediaItem2 through CastUtilsKt. It has no
                // three-minute cutoff, and every conversion starts through a single runFfmpegAsync
                // call.
                val primaryText = inputPath as String
                val item = host as MediaItem2
                val activity = scope as MediaCastActivity
                if (!activity.isRokuDevice() && !activity.isCastServiceAvailable() && !activity.isSamsungTv()) {
                    if (activity.isNetcastDevice()) {
                        castMediaDirectly(activity, item, primaryText)
                    } else {
                        castMediaDirectly(activity, item, primaryText)
                    }
                } else {
                    val sourcePath = item.path
                    val dimensions = CastUtilsKt.readVideoMetadata(activity, sourcePath)
                    if (dimensions != null) {
                        val width = dimensions.first
                        val height = dimensions.second
                        val rotation = dimensions.third
                        val supportedSize = CastUtilsKt.isStandardAspectRatio(width, height)
                        // 分辨率超出 2560x1440 时需要缩放
                        val oversized = if (width > height) {
                            !(width <= 2560 && height <= 1440)
                        } else {
                            !(width <= 1440 && height <= 2560)
                        }
                        val swapSides = activity.isRokuDevice() && width < height
                        val needsScale = !(supportedSize && !oversized && !swapSides)
                        val needsRotate = activity.isRokuDevice() && rotation != null &&
                            (rotation == 90 || rotation == 270) && width > height
                        // 帧率高于 60 时需要限帧
                        var highFrameRate = false
                        if (activity.isRokuDevice()) {
                            val probeCommand = "-v error -select_streams v:0 -show_entries stream=r_frame_rate -of default=nk=1:nw=1 \"" +
                                sourcePath + "\""
                            val session = FFprobeSession.create(
                                FFmpegKitConfig.parseArguments(probeCommand), null, null,
                                LogRedirectionStrategy.NEVER_PRINT_LOGS
                            )
                            FFmpegKitConfig.ffprobeExecute(session)
                            if (ReturnCode.isSuccess(session.returnCode)) {
                                val parts = session.output.trim().split("/")
                                if (parts.size == 2) {
                                    val numerator = parts[0].toDoubleOrNull()
                                    if (numerator != null) {
                                        val denominator = parts[1].toDoubleOrNull()
                                        highFrameRate = denominator != null && denominator > 0.0 &&
                                            numerator / denominator > 60.0
                                    }
                                }
                            }
                        }
                        val targetFps: Int? = if (highFrameRate) frameRate else null
                        if (!needsScale && !needsRotate && !highFrameRate) {
                            castMediaDirectly(activity, item, primaryText)
                        } else {
                            // The output sides are swapped for portrait video on isRokuDevice
                            // receivers, and both the segment path and the MP4 path use them.
                            val outWidth = if (swapSides) height else width
                            val outHeight = if (swapSides) width else height
                            val job = if (needsScale && !FileUtils.getFileName(sourcePath).endsWith(".ts")) {
                                val segmentPath = OutputPaths.createSegmentPath(activity, true)
                                val targetSize = CastUtilsKt.pickTargetResolution(outWidth, outHeight)
                                val codecCommand = "-v error -select_streams v:0 -show_entries stream=codec_name -of default=nk=1:nw=1 \"" +
                                    sourcePath + "\""
                                val session = FFprobeSession.create(
                                    FFmpegKitConfig.parseArguments(codecCommand), null, null,
                                    LogRedirectionStrategy.NEVER_PRINT_LOGS
                                )
                                FFmpegKitConfig.ffprobeExecute(session)
                                val codec = if (ReturnCode.isSuccess(session.returnCode)) {
                                    session.output.trim().lowercase(Locale.ROOT)
                                } else {
                                    null
                                }
                                val targetWidth = targetSize.first
                                val targetHeight = targetSize.second
                                // Example: with a 1920x1080 target and a source scaled to
                                // 1440x1080, pad adds (1920-1440)/2 = 240 pixels on each side.
                                val padFilter = "scale=" + targetWidth + ":" + targetHeight +
                                    ":force_original_aspect_ratio=1,pad=" + targetWidth + ":" + targetHeight +
                                    ":(" + targetWidth + "-iw)/2:(" + targetHeight + "-ih)/2"
                                // -bsf:v h264_mp4toannexb together with -f mpegts writes the H.264
                                // stream in Annex B form into the MPEG-TS segment.
                                val padCommand = "-i \"" + sourcePath + "\" -vf \"" + padFilter + "\" " +
                                    MediaUtil.getFrameRateArgs(targetFps) + " " + MediaUtil.buildEncoderArgs(targetSize) +
                                    " -c:a aac -b:a 128k -bsf:v h264_mp4toannexb -f mpegts \"" + segmentPath + "\""
                                // force_original_aspect_ratio=1 shrinks the frame to fit inside
                                // the target without padding, so one side may end up smaller than
                                // the target.
                                val scaleFilter = "scale=" + targetWidth + ":" + targetHeight +
                                    ":force_original_aspect_ratio=1"
                                val scaleCommand = "-i \"" + sourcePath + "\" -vf \"" + scaleFilter + "\" " +
                                    MediaUtil.getFrameRateArgs(targetFps) + " " + MediaUtil.buildEncoderArgs(targetSize) +
                                    " -c:a aac -b:a 128k -bsf:v h264_mp4toannexb -f mpegts \"" + segmentPath + "\""
                                // H.264 or HEVC sources get the scale command with the pad command
                                // as fallback. Other codecs, and a null from a failed probe, get
                                // an MP4 built by buildScaleCommand.
                                when (codec) {
                                    "h264", "h265", "hevc" -> FfmpegJob(scaleCommand, segmentPath, padCommand)
                                    else -> {
                                        val videoPath = OutputPaths.createVideoPath(activity)
                                        val command = CastUtilsKt.buildScaleCommand(targetSize, targetFps, sourcePath, videoPath)
                                        FfmpegJob(command, videoPath, null)
                                    }
                                }
                            } else {
                                val videoPath = OutputPaths.createVideoPath(activity)
                                val sourceSize = Pair(width, height)
                                // Scaling here covers .ts inputs. Rotation uses transpose=1 with
                                // encoder arguments sized from the source. The last case only
                                // re-encodes at the fixed frame rate.
                                val command = if (needsScale) {
                                    CastUtilsKt.buildScaleCommand(CastUtilsKt.pickTargetResolution(outWidth, outHeight), targetFps, sourcePath, videoPath)
                                } else if (needsRotate) {
                                    val frameRatePart = if (targetFps != null) "-r $targetFps -fps_mode cfr " else ""
                                    "-i \"" + sourcePath + "\" -vf \"transpose=1\" " + frameRatePart +
                                        MediaUtil.buildEncoderArgs(sourceSize) + " -c:a copy \"" + videoPath + "\""
                                } else {
                                    // A null result, meaning the probe failed, takes the optional
                                    // 0:a? mapping just like a file that has audio.
                                    val hasAudio = hasAudioStream(sourcePath)
                                    val frameRatePart = MediaUtil.getFrameRateArgs(frameRate)
                                    val encoderPart = MediaUtil.buildEncoderArgs(sourceSize)
                                    if (hasAudio == false) {
                                        "-i \"" + sourcePath +
                                            "\" -f lavfi -i anullsrc=r=44100:cl=stereo -map 0:v -map 1:a " +
                                            frameRatePart + " " + encoderPart + " -c:a aac -shortest \"" + videoPath + "\""
                                    } else {
                                        "-i \"" + sourcePath + "\" -map 0:v -map 0:a? " + frameRatePart + " " +
                                            encoderPart + " -c:a aac \"" + videoPath + "\""
                                    }
                                }
                                FfmpegJob(command, videoPath, null)
                            }
                            // The job's command, output path and optional fallback go to
                            // runFfmpegAsync. The item and the text arguments are read again from
                            // host and payload.
                            CastUtilsKt.runFfmpegAsync(
                                activity, job.command, host as MediaItem2, payload as String, job.outputPath, primaryText,
                                job.fallbackCommand, 0, 64
                            )
                        }
                    } else {
                        // The metadata could not be read, so the file is cast without conversion.
                        castMediaDirectly(activity, item, primaryText)
                    }
                }
                Unit
            }
            5 -> {
                // Same flow as resumeOpenPreview, but it reads currentItem and clears the loading
                // state when it finishes.
                val activity = payload as MediaCastActivity
                runCatching {
                    val path = activity.currentItem!!.path
                    val isLandscape = callerScope.async(block = MediaDetailLoader(path, null, 0) as suspend CoroutineScope.() -> Any?).await() as Boolean
                    val intent = if (isLandscape) {
                        Intent(activity, PreviewActivityLandscape::class.java)
                    } else {
                        Intent(activity, PreviewActivity::class.java)
                    }
                    intent.putExtra("PATH_VIDEO_PREVIEW", path)
                    intent.putExtra("FROM_DIRECT_SOUND_MIRROR_VIDEO", true)
                    intent.putExtra("IS_VIDEO", true)
                    activity.startActivity(intent, null)
                }
                withContext(Dispatchers.Main) { activity.setLoading(false) }
                Unit
            }
            6 -> {
                val activity = host as PaywallLimitFullActivity
                // PurchaseManager.instance is created on first use when it is null.
                if (PurchaseManager.instance == null) {
                    PurchaseManager.instance = PurchaseManager()
                }
                val manager = PurchaseManager.instance!!
                // The product is looked up only when the billing client is ready. Otherwise
                // details stays null and the failure path below runs.
                val details = if (manager.isClientReady()) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = PurchaseManager()
                    }
                    val readyManager = PurchaseManager.instance!!
                    readyManager.findPurchaseById(inputPath as String)
                } else {
                    null
                }
                // Only the first subscription offer is read. No offer, or an empty phase list,
                // leads to showLoadFailure.
                val phases = details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                if (phases != null && phases.isNotEmpty()) {
                    val price = Ref.ObjectRef<String>()
                    price.element = ""
                    val trialDays = Ref.ObjectRef<String>()
                    trialDays.element = ""
                    val introPrice = Ref.ObjectRef<String>()
                    introPrice.element = ""
                    val introPeriod = Ref.ObjectRef<String>()
                    introPeriod.element = ""
                    val basePriceMicros = Ref.LongRef()
                    val currency = Ref.ObjectRef<String>()
                    currency.element = ""
                    for (phase in phases) {
                        val cycleCount = phase.billingCycleCount
                        val formattedPrice = phase.formattedPrice
                        val priceMicros = phase.priceAmountMicros
                        val billingPeriod = phase.billingPeriod
                        // Phases are sorted by kind. A non-zero cycle count with a zero price is a
                        // trial, a non-zero count with a price is the introductory offer, and a
                        // zero count is the recurring base price. A later phase of the same kind
                        // overwrites an earlier one.
                        if (cycleCount != 0) {
                            if (priceMicros == 0L) {
                                // 将试用周期换算成天数，解析失败时按常见周期取值
                                trialDays.element = runCatching {
                                    // Example: P1W parses to 7 days and gives "7", P1M gives "30"
                                    // and P1Y gives "360", since each month counts as 30 days.
                                    val period = Period.parse(billingPeriod)
                                    (30 * period.toTotalMonths() + period.days).toString()
                                }.getOrElse {
                                    when (billingPeriod) {
                                        "P1D" -> "1"
                                        "P1W" -> "7"
                                        "P3D" -> "3"
                                        else -> ""
                                    }
                                }
                                continue
                            }
                            introPrice.element = formatPrice(formattedPrice)
                            introPeriod.element = billingPeriod
                            continue
                        }
                        price.element = formatPrice(formattedPrice)
                        // Stays 0, and currency stays empty, if no recurring phase exists.
                        basePriceMicros.element = priceMicros
                        currency.element = phase.priceCurrencyCode
                    }
                    // The collected values are passed in Ref holders to LimitFullPriceBlock, which
                    // withContext runs as the body on the main thread.
                    withContext(
                        Dispatchers.Main,
                        LimitFullPriceBlock(
                            price, activity, payload as PaywallLimitArgs, trialDays, introPrice, introPeriod,
                            basePriceMicros, currency, 2
                        )
                    )
                } else {
                    // Runs when the client is not ready, the product is not found or the offer has
                    // no pricing phases.
                    withContext(Dispatchers.Main) { activity.showLoadFailure(true) }
                }
                Unit
            }
            // Branch 7 moved to held/copies/app/core/CastSuspendTask.roles.kt: nothing constructs them (their classes exist nowhere)
            8 -> resumeCloseSession()
            9 -> resumeVideoCast()
            10 -> resumeOpenPreview(callerScope)
            else -> {
                // Checks for cancellation before waiting on the lock, so a cancelled caller throws
                // CancellationException instead of queueing for the mutex.
                callerScope.coroutineContext.ensureActive()
                val runner = host as SerialRunner
                @Suppress("UNCHECKED_CAST")
                val block = payload as suspend CoroutineScope.() -> Any?
                runner.mutex.withLock {
                    coroutineScope(block)
                }
            }
        }
    }

    /** Casts the video without converting it (CastHelper.prepareVideoForCast, a suspend function written in Java). */
    private suspend fun castVideoDirectly(activity: VideoCastActivity, item: VideoItem, title: String): Any? =
        suspendCoroutineUninterceptedOrReturn { CastHelper.prepareVideoForCast(activity, item, title, it) }

    /** Casts the media item without converting it (CastUtilsKt.prepareVideoForCast, a suspend function written in Java). */
    private suspend fun castMediaDirectly(activity: MediaCastActivity, item: MediaItem2, name: String): Any? =
        suspendCoroutineUninterceptedOrReturn { CastUtilsKt.prepareVideoForCast(activity, item, name, it) }

    /**
     * Whether ffprobe finds an audio stream in the file; null when the probe itself fails, which
     * the callers treat like having audio.
     */
    private fun hasAudioStream(path: String): Boolean? {
        // With -select_streams a and csv=p=0, ffprobe prints one index line per audio stream, so
        // any non-blank output means there is at least one audio track.
        val probeCommand = "-v error -select_streams a -show_entries stream=index -of csv=p=0 \"" + path + "\""
        val session = FFprobeSession.create(
            FFmpegKitConfig.parseArguments(probeCommand), null, null,
            LogRedirectionStrategy.NEVER_PRINT_LOGS
        )
        FFmpegKitConfig.ffprobeExecute(session)
        // A failed probe returns null rather than false, so the callers do not insert the silent
        // track.
        if (!ReturnCode.isSuccess(session.returnCode)) return null
        return session.output.isNotBlank()
    }
}

/** One planned FFmpeg conversion: the command, the file it writes and the command to retry with on failure. */
private class FfmpegJob(val command: String, val outputPath: String, val fallbackCommand: String?)
