/*
 * Sends a video from VideoCastActivity to a connected TV. startCast picks a route by source (web
 * URL or local file) and by device kind (Roku, Netcast browser, DLNA or cast service), may
 * transcode with FFmpegKit, and hands off to castVideo, castMediaInfo, playOnRoku, a browser
 * launch or a coroutine task. Local files reach the TV through the only stateful member, a
 * NetworkHelper server that cast creates lazily and reset stops. Most other state lives on the
 * activity: ffmpegSession is written by executeFfmpeg and cleared by cancelSession, mediaControl
 * is stored by onCastSuccess and used by togglePlayPause, and resultCode is set on success,
 * failure or disconnect.
 */
package app.core;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.antonkarpenko.ffmpegkit.AbstractSession;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.SessionState;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

/**
 * One instance member, the file server, sits beside static helpers that take the activity as their
 * first argument and read or write its fields.
 */
public class CastHelper {
	// the local server of the screen's last cast file
	private NetworkHelper mediaServer;

	// serve a local file to the TV: the listener gets its local URL and MIME type on the main thread
	public final void cast(BaseCastActivity activity, String path, String mediaType, boolean isDlna, kotlin.jvm.functions.Function2<String, String, Unit> listener) {
		// The extension comes from the path text, so "/movies/clip.mkv" yields "mkv", which
		// MimeTypeMap then maps to a MIME type.
		String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(path);
		String mimeType = extension != null ? android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
		// When MimeTypeMap knows no type, a guess is built from the media kind plus the extension.
		// For example "TYPE_AUDIO" with extension "xyz" gives "audio/xyz". Any kind other than
		// image or audio falls to "video/".
		if (mimeType == null) {
			String kind = "TYPE_IMAGE".equals(mediaType) ? "image/" : "TYPE_AUDIO".equals(mediaType) ? "audio/" : "video/";
			mimeType = kind + (extension != null ? extension : "");
		}
		// The lambda below needs an effectively final copy of the resolved type.
		final String type = mimeType;
		// The server is created once and reused by later casts until reset clears it.
		if (mediaServer == null) {
			mediaServer = new NetworkHelper();
		}
		// The port from the server callback is dropped. The listener is posted to the UI thread,
		// so it runs there whatever thread startServing calls back on.
		mediaServer.startServing(activity, path, type, isDlna, (url, port) -> {
			activity.runOnUiThread(() -> listener.invoke(url, type));
			return Unit.INSTANCE;
		});
	}

	// stop serving the last cast file
	public final void reset() {
		// Calling this more than once does nothing further. Nulling the field makes the next cast
		// build a fresh server.
		if (mediaServer != null) {
			mediaServer.stop();
			mediaServer = null;
		}
	}

	// show an interstitial, then cast the video
	public static final void castVideo(VideoCastActivity videoCastActivity, String url, String title, boolean retry) {
		LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(videoCastActivity);
		// launch returns without waiting, so the cast below starts in the same call rather than
		// after this coroutine finishes.
		BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new VideoCastCoroutine(videoCastActivity, null, 1));
		// The retry flag and title go only to CastUrlHandler, which receives the served URL and
		// MIME type once the file is being served.
		videoCastActivity.getCastHelper().cast(videoCastActivity, url, "TYPE_VIDEO", videoCastActivity.isDlnaDevice(), new CastUrlHandler(videoCastActivity, url, title, retry, 1));
	}

	// cast a file served over the local network
	public static final void castLocalMedia(VideoCastActivity videoCastActivity, MediaInfo mediaInfo, String urlLocal, String titleMedia, String mimeType) {
		// The arguments are bundled into a CastUiAction and run through CastUiHelper's mirror
		// coroutine.
		CastUiHelper.startMirrorCoroutine(videoCastActivity, new CastUiAction(videoCastActivity, urlLocal, titleMedia, mimeType, mediaInfo));
	}

	// transcode short MPEG-4 Part 2 videos with FFmpeg, otherwise hand the video over on the main dispatcher
	public static final Object prepareVideoForCast(VideoCastActivity videoCastActivity, VideoItem videoItem, String title, kotlin.coroutines.Continuation continuation) {
		// Written in continuation-passing form: a COROUTINE_SUSPENDED result from withContext is
		// passed straight up so the caller resumes later. Any other result is replaced by Unit.
		String path = videoItem.path;
		String codec = getVideoMimeType(path);
		// The codec checks are case-sensitive. "video/mp4v-es" matches "mp4v", but "unknown" or
		// "error" from getVideoMimeType match none and go to ConvertTask with flag 1.
		boolean isMpeg4 = StringsKt.contains(codec, "mpeg4", false);
		Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
		Unit done = Unit.INSTANCE;
		if (!isMpeg4 && !StringsKt.contains(codec, "mp4v", false) && !StringsKt.contains(codec, "divx", false) && !StringsKt.contains(codec, "xvid", false)) {
				Object result = BuildersKt.withContext(Dispatchers.getMain(), new ConvertTask(videoCastActivity, videoItem, title, null, 1), continuation);
			if (result == suspended) {
				return result;
			}
		} else {
			// Only MPEG-4 Part 2 videos under 180000 ms (3 minutes) are transcoded here. Longer
			// ones go to ConvertTask with flag 0 below.
			if (videoItem.durationMs < 180000L) {
				String outputPath = OutputPaths.createVideoPath(videoCastActivity);
				// Null metadata leaves size null, and that null is passed to buildEncoderArgs.
				// Rotation is not used here.
				VideoMetadata metadata = readVideoMetadata(videoCastActivity, path);
				kotlin.Pair size;
				if (metadata != null) {
					Object width = metadata.first;
					Object height = metadata.second;
					size = new kotlin.Pair(width, height);
				} else {
					size = null;
				}
				// The output uses a baseline profile at level 4.1 and AAC audio at 128k.
				// +faststart moves the MP4 index to the front of the file. executeFfmpeg only
				// starts the job, so this method returns at once and the result arrives through
				// the FFmpeg completion callback.
				executeFfmpeg(videoCastActivity,
						"-i " + quoteArgument(path) + " " + MediaUtil.buildEncoderArgs(size)
						+ " -profile:v baseline -level 4.1 -c:a aac -b:a 128k -movflags +faststart \"" + outputPath + '\"', videoItem,
						videoItem.path, outputPath, title, null);
				return done;
			}
				Object result = BuildersKt.withContext(Dispatchers.getMain(), new ConvertTask(videoCastActivity, videoItem, title, null, 0), continuation);
			if (result == suspended) {
				return result;
			}
		}
		return done;
	}

	public static final void onCastFailed(VideoCastActivity videoCastActivity) {
		// Analytics is a lazily created shared instance. Each of its uses here first creates it if
		// it is still null.
		if (Analytics.instance == null) {
			Analytics.instance = new Analytics(2);
		}
		Analytics analytics = Analytics.instance;
		analytics.logEvent("VideoCast_Fail");
		// The lazily built dialog is shown only while the activity is alive and not already
		// showing, so repeated failures do not call show twice.
		if (videoCastActivity.isActivityAlive() && !((android.app.Dialog) ((kotlin.Lazy) videoCastActivity.lazyHelper).getValue()).isShowing()) {
			((android.app.Dialog) ((kotlin.Lazy) videoCastActivity.lazyHelper).getValue()).show();
		}
		// Controls are reset to the stopped state only for local files, not for web sources.
		if (!videoCastActivity.isWebOnline) {
			((VideoCastBinding) videoCastActivity.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
			((VideoCastBinding) videoCastActivity.getBinding()).seekbarController.setProgress(0);
		}
		// The failure code is stored for the activity to report later.
		videoCastActivity.resultCode = -1211112;
	}

	public static final void cancelSession(VideoCastActivity videoCastActivity) {
		try {
			AbstractSession abstractSession = videoCastActivity.ffmpegSession;
			// Only a session that is RUNNING or CREATED is cancelled. A finished or failed one is
			// just dropped.
			if (abstractSession != null && (abstractSession.getState() == SessionState.RUNNING || abstractSession.getState() == SessionState.CREATED)) {
				FFmpegKit.cancel(abstractSession.getSessionId());
			}
			// The field is cleared whether or not a cancel was sent, unless something above threw
			// first.
			videoCastActivity.ffmpegSession = null;
		} catch (Throwable th) {
			// Any throwable is caught and wrapped in a discarded result, so callers never see it.
			ResultKt.createFailure(th);
		}
	}

	// mime type of the first video track, "unknown" if there is none, "error" if the file can't be read
	public static final String getVideoMimeType(String filePath) {
		// The extractor is released on every exit path, including the success return inside the
		// loop and the rethrow of an Error.
		MediaExtractor mediaExtractor = new MediaExtractor();
		try {
			mediaExtractor.setDataSource(filePath);
			int trackCount = mediaExtractor.getTrackCount();
			for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
				MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
				String string = trackFormat.getString("mime");
				// The first track whose MIME type starts with "video/" wins, for example
				// "video/avc". Audio-only files fall through to "unknown".
				if (string != null && kotlin.text.StringsKt.startsWith(string, "video/", false)) {
					mediaExtractor.release();
					return string;
				}
			}
			mediaExtractor.release();
			return "unknown";
		} catch (Exception unused) {
			mediaExtractor.release();
			return "error";
		} catch (Throwable th) {
			mediaExtractor.release();
			throw th;
		}
	}

	public static final void requestAudioPermission(VideoCastActivity videoCastActivity) {
		VideoCastCallbacks permissionCallback = new VideoCastCallbacks(videoCastActivity, 7);
		// The granted result from checkPermissions is forwarded unchanged to the
		// VideoCastCallbacks handler.
		videoCastActivity.checkPermissions(granted -> { permissionCallback.apply(granted); return Unit.INSTANCE; }, "android.permission.RECORD_AUDIO");
	}

	public static final String buildScaleCommand(kotlin.Pair size, Integer frameRate, String inputPath, String outputPath) {
		// force_original_aspect_ratio=1 tells ffmpeg to shrink the frame to fit inside the box
		// without distortion, so the output can be smaller than size on one axis.
		String filter = "scale=" + ((Number) size.getFirst()).intValue() + ":" + ((Number) size.getSecond()).intValue() + ":force_original_aspect_ratio=1";
		String frameRateArgs = MediaUtil.getFrameRateArgs(frameRate);
		String encoderArgs = MediaUtil.buildEncoderArgs(size);
		// For size 1280x720 the command starts with -i "in.mp4" -vf
		// "scale=1280:720:force_original_aspect_ratio=1". It then adds the frame-rate and encoder
		// arguments and converts H.264 to Annex B for an MPEG-TS output. size must hold two
		// Numbers, or the casts above fail.
		return new StringBuilder("-i ").append(quoteArgument(inputPath)).append(" -vf \"").append(filter).append("\" ").append(frameRateArgs).append(' ').append(encoderArgs)
				.append(" -c:a aac -b:a 128k -bsf:v h264_mp4toannexb -f mpegts \"").append(outputPath).append('\"').toString();
	}

	public static final String buildScalePadCommand(kotlin.Pair size, Integer frameRate, String inputPath, String outputPath) {
		Number number = (Number) size.getFirst();
		int width = number.intValue();
		Number number2 = (Number) size.getSecond();
		// After scaling down, pad fills the frame to exactly width by height with the picture
		// centred. For example, a 1080x1920 input in a 1280x720 box scales to 405x720 and gets
		// (1280-405)/2 of padding on the left.
		String filter = "scale=" + width + ":" + number2.intValue() + ":force_original_aspect_ratio=1,pad=" + number.intValue() + ":" + number2.intValue() + ":(" + number.intValue() + "-iw)/2:(" + number2.intValue() + "-ih)/2";
		String frameRateArgs = MediaUtil.getFrameRateArgs(frameRate);
		String encoderArgs = MediaUtil.buildEncoderArgs(size);
		return new StringBuilder("-i ").append(quoteArgument(inputPath)).append(" -vf \"").append(filter).append("\" ").append(frameRateArgs).append(' ').append(encoderArgs)
				.append(" -c:a aac -b:a 128k -bsf:v h264_mp4toannexb -f mpegts \"").append(outputPath).append('\"').toString();
	}

	public static final String buildMp4PadCommand(kotlin.Pair size, Integer frameRate, String videoPath, String outputPath) {
		String frameRateArgs = MediaUtil.getFrameRateArgs(frameRate);
		String encoderArgs = MediaUtil.buildEncoderArgs(size);
		StringBuilder sb = new StringBuilder("-i ").append(quoteArgument(videoPath)).append(" -vf \"scale=");
		Number number = (Number) size.getFirst();
		StringBuilder sb2 = sb.append(number.intValue()).append(':');
		Number number2 = (Number) size.getSecond();
		// Negative pad offsets make ffmpeg centre the picture, and setsar=1 forces square pixels.
		// There is no -f flag, so the output container follows the extension of outputPath, and
		// audio is AAC at the encoder's default bitrate.
		return sb2.append(number2.intValue()).append(":force_original_aspect_ratio=1, pad=")
				.append(number.intValue()).append(':').append(number2.intValue()).append(":-1:-1, setsar=1\" ")
				.append(frameRateArgs).append(' ').append(encoderArgs).append(" -c:a aac \"").append(outputPath).append('\"').toString();
	}

	// quote a value as one FFmpegKit command argument, keeping quotes and backslashes in it literal
	private static String quoteArgument(String value) {
		// Trailing backslashes are cut from the quoted part and appended after the closing quote.
		// "dir\" becomes "dir" followed by a bare backslash.
		int end = value.length();
		while (end > 0 && value.charAt(end - 1) == '\\') {
			end--;
		}
		StringBuilder sb = new StringBuilder().append('"');
		for (int i = 0; i < end; i++) {
			char c = value.charAt(i);
			// An unescaped double quote is replaced by the five-character sequence "'"'" (close,
			// single-quoted quote, reopen). The value a"b becomes "a"'"'"b". A quote preceded by a
			// backslash is copied as is.
			if (c == '"' && (i == 0 || value.charAt(i - 1) != '\\')) {
				sb.append("\"'\"'\"");
			} else {
				sb.append(c);
			}
		}
		// An empty value yields "".
		return sb.append('"').append(value, end, value.length()).toString();
	}

	// fit to the closest standard aspect ratio within 2560x1440, with even dimensions
	public static final kotlin.Pair fitResolution(int width, int height) {
		double targetRatio;
		// Non-positive sizes get a default 1280x720 instead of dividing by zero.
		if (width <= 0 || height <= 0) {
			return new kotlin.Pair(1280, 720);
		}
		double fitWidth = width;
		double fitHeight = height;
		double sourceRatio = fitWidth / fitHeight;
		// This is a linear search for the standard ratio nearest the source ratio. The strict
		// comparison keeps the earlier entry on a tie.
		Iterator iterator = getAspectRatios().iterator();
		Object closest;
		if (!iterator.hasNext()) {
			closest = null;
		} else {
			closest = iterator.next();
			if (iterator.hasNext()) {
				double closestDiff = Math.abs(sourceRatio - ((Number) closest).doubleValue());
				do {
					Object candidate = iterator.next();
					double diff = Math.abs(sourceRatio - ((Number) candidate).doubleValue());
					if (Double.compare(closestDiff, diff) > 0) {
						closest = candidate;
						closestDiff = diff;
					}
				} while (iterator.hasNext());
			}
		}
		// closest is null only if the list is empty, in which case 16:9 is used.
		Double standard = (Double) closest;
		if (standard != null) {
			targetRatio = standard;
		} else {
			targetRatio = 1.7777777777777777d;
		}
		// The frame only grows, never shrinks, to reach the target ratio. For 1000x700 (1.43) the
		// nearest ratio is 4:3, and since 1.43 > 1.33 the height becomes 1000 / 1.333 = 750,
		// giving 1000x750.
		if (sourceRatio > targetRatio) {
			fitHeight = fitWidth / targetRatio;
		} else {
			fitWidth = fitHeight * targetRatio;
		}
		// The cap depends on orientation: at most 2560x1440 landscape or 1440x2560 portrait,
		// scaled uniformly. For 4000x3000, min(0.64, 0.48) = 0.48 gives 1920x1440.
		boolean portrait = fitHeight > fitWidth;
		double maxWidth = portrait ? 1440.0d : 2560.0d;
		double maxHeight = portrait ? 2560.0d : 1440.0d;
		if (fitWidth > maxWidth || fitHeight > maxHeight) {
			double min = Math.min(maxWidth / fitWidth, maxHeight / fitHeight);
			fitWidth *= min;
			fitHeight *= min;
		}
		// The values are truncated to int, then any odd side is bumped up by one, so both
		// dimensions are even.
		int evenWidth = (int) fitWidth;
		int evenHeight = (int) fitHeight;
		if (evenWidth % 2 != 0) {
			evenWidth++;
		}
		if (evenHeight % 2 != 0) {
			evenHeight++;
		}
		return new kotlin.Pair(evenWidth, evenHeight);
	}

	public static final List getAspectRatios() {
		// The ratios in order are 16:9, 9:16, 4:3, 3:4, 1:1, 7:3 and 3:7. A new fixed-size list is
		// built on every call.
		return java.util.Arrays.asList(new Double[]{1.7777777777777777, 0.5625, 1.3333333333333333, 0.75, 1.0, 2.3333333333333335,
				0.42857142857142855});
	}

	// read video information
	public static final VideoMetadata readVideoMetadata(Context context, String videoPath) {
		MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
		try {
			// The path is parsed as a Uri and read through the context.
			mediaMetadataRetriever.setDataSource(context, Uri.parse(videoPath));
			String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			// A width or height that is absent or non-numeric becomes null, which makes the method
			// return null.
			Integer width = widthText != null ? StringsKt.toIntOrNull(widthText) : null;
			String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			Integer height = heightText != null ? StringsKt.toIntOrNull(heightText) : null;
			String rotationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			// Unlike width and height, rotation uses parseInt, so non-numeric text throws, is
			// caught below, and the whole result becomes null.
			Integer rotation = rotationText != null ? Integer.valueOf(Integer.parseInt(rotationText)) : null;
			mediaMetadataRetriever.release();
			// Width and height are returned as stored. Rotation is carried separately and may be
			// null.
			if (width != null && height != null) {
				return new VideoMetadata(width, height, rotation);
			}
			return null;
		} catch (Exception unused) {
			// Release is attempted on failure too, and any error from it is ignored.
			try {
				mediaMetadataRetriever.release();
			} catch (Exception ignored) {
			}
			return null;
		}
	}

	public static final void transcodeAndCast(VideoCastActivity videoCastActivity, VideoItem videoItem) {
		String str = videoItem.path;
		UiActionHandler castAction = new UiActionHandler(27, videoCastActivity, videoItem);
		LifecycleCoroutineScope scopeFor = LifecycleOwnerKt.getLifecycleScope(videoCastActivity);
		// The work runs on the IO dispatcher. The path and the UiActionHandler built above are
		// handed to CastActionCoroutine.
		BuildersKt.launch(scopeFor, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CastActionCoroutine(videoCastActivity, str, castAction, null, 17));
	}

	// run an FFmpeg command, falling back to casting the original file if it can't start
	public static final void executeFfmpeg(VideoCastActivity videoCastActivity, String command, VideoItem videoItem, String inputPath, String outputPath, String title, String extra) {
		Object result;
		try {
			// Any earlier FFmpeg job is cancelled first, so only one session is tracked on the
			// activity.
			cancelSession(videoCastActivity);
			// executeAsync returns at once. The completion callback gets the output and input
			// paths, title and extra. The statistics callback gets the activity and the video.
			FFmpegSession session = FFmpegKit.executeAsync(command,
				new VideoFfmpegCompleteCallback(videoCastActivity, extra, outputPath, videoItem, inputPath, title), new FfmpegLogCallback(12),
				new FfmpegStatisticsCallback(17, videoCastActivity, videoItem));
			// The stored session is what cancelSession later cancels. It is also handed to the
			// dialog listener, if one is set.
			videoCastActivity.ffmpegSession = session;
			SessionListener sessionListener = videoCastActivity.getDialogHelper().dialogListener;
			if (sessionListener != null) {
				sessionListener.setSession(session);
			}
			result = Unit.INSTANCE;
		} catch (Throwable th) {
			result = ResultKt.createFailure(th);
		}
		// This covers only a failure to start the job. The dialog is hidden and the original input
		// is cast untranscoded with retry false.
		if (KResult.exceptionOrNull(result) != null) {
			videoCastActivity.getDialogHelper().setShowing(videoCastActivity, false);
			castVideo(videoCastActivity, inputPath, title, false);
		}
	}

	public static final void resetPlaybackState(VideoCastActivity videoCastActivity) {
		Counter2 counter2 = new Counter2(0);
		videoCastActivity.retryCount = 0;
		videoCastActivity.lastSeekTime = 0L;
		// Passing null removes every pending callback and message on the main handler, so no
		// earlier poll loop keeps running beside the new one.
		videoCastActivity.getMainHandler().removeCallbacksAndMessages(null);
		PlaybackPollRunnable pollRunnable = new PlaybackPollRunnable(videoCastActivity, counter2);
		// Polling restarts 350 ms later with a fresh Counter2 starting at 0.
		videoCastActivity.getMainHandler().postDelayed(pollRunnable, 350L);
	}

	// play and pause
	public static final void togglePlayPause(VideoCastActivity videoCastActivity) {
		androidx.viewbinding.ViewBinding binding = videoCastActivity.getBinding();
		IndexedCallback responseListener = videoCastActivity.optionsCallback;
		// Play state is read from the button itself: the current icon is rendered and compared
		// pixel by pixel with ic_play at its intrinsic size.
		Drawable drawable = ((VideoCastBinding) binding).icPlay.getDrawable();
		Bitmap drawableToBitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
		Drawable playDrawable = videoCastActivity.getDrawable(R.drawable.ic_play);
		// sameAs returns false when ic_play cannot be loaded, so the pause branch runs. In either
		// branch the icon changes even if mediaControl is null and no command is sent.
		if (drawableToBitmap.sameAs(playDrawable != null ? androidx.core.graphics.drawable.DrawableKt.toBitmap(playDrawable, playDrawable.getIntrinsicWidth(), playDrawable.getIntrinsicHeight(), null) : null)) {
			((VideoCastBinding) videoCastActivity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
			// On Roku both branches set the label to "Play". While ThreadUtil.isPending() is true,
			// that label is sent instead of calling mediaControl.
			if (videoCastActivity.isRokuDevice()) {
				videoCastActivity.selectLabel = "Play";
				if (ThreadUtil.isPending()) {
					ThreadUtil.sendCommand(videoCastActivity.selectLabel);
					return;
				}
				MediaControl mediaControl = videoCastActivity.mediaControl;
				if (mediaControl != null) {
					mediaControl.play(responseListener);
					return;
				}
			} else {
				MediaControl mediaControl2 = videoCastActivity.mediaControl;
				if (mediaControl2 != null) {
					mediaControl2.play(responseListener);
					return;
				}
			}
		} else {
			((VideoCastBinding) videoCastActivity.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
			if (videoCastActivity.isRokuDevice()) {
				videoCastActivity.selectLabel = "Play";
				if (ThreadUtil.isPending()) {
					ThreadUtil.sendCommand(videoCastActivity.selectLabel);
					return;
				}
				MediaControl mediaControl3 = videoCastActivity.mediaControl;
				if (mediaControl3 != null) {
					mediaControl3.pause(responseListener);
					return;
				}
			} else {
				MediaControl mediaControl4 = videoCastActivity.mediaControl;
				if (mediaControl4 != null) {
					mediaControl4.pause(responseListener);
				}
			}
		}
	}

	// check connect to show local or cast orther
	public static final boolean isLocalCastAvailable(VideoCastActivity videoCastActivity) {
		// The result is false below API 29, and otherwise true only for a Roku, DLNA or
		// cast-service device.
		if (Build.VERSION.SDK_INT < 29 || (!videoCastActivity.isRokuDevice() && !videoCastActivity.isDlnaDevice() && !videoCastActivity.isCastServiceAvailable())) {
			return false;
		}
		return true;
	}

	public static final boolean isStandardAspectRatio(int i2, int i3) {
		// Non-positive sizes count as standard.
		if (i2 > 0 && i3 > 0) {
			double d2 = (double) i2 / i3;
			List standardRatios = getAspectRatios();
			if (standardRatios.isEmpty()) {
				return false;
			}
			Iterator iterator = standardRatios.iterator();
			while (iterator.hasNext()) {
				// The tolerance is an absolute 0.05 on the ratio. 1920x1088 (1.765, off 16:9 by
				// 0.013) passes, while 1000x700 (1.429, off 4:3 by 0.095) fails.
				if (Math.abs(d2 - ((Number) iterator.next()).doubleValue()) <= 0.05d) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public static final void castMediaInfo(VideoCastActivity videoCastActivity, boolean isWebSource, MediaInfo mediaInfo) {
		ConnectableDevice device = videoCastActivity.getConnectedDevice();
		String serviceId;
		boolean isDlna;
		// DLNA is detected here by a case-insensitive "DLNA" in the device's service id.
		if (device != null && (serviceId = device.getServiceId()) != null) {
			isDlna = StringsKt.contains(serviceId, "DLNA", true);
		} else {
			isDlna = false;
		}
		long delay;
		// For DLNA or cast-service devices, current media is disconnected first and the cast waits
		// 1200 ms. Other devices cast at once.
		if (!isDlna && !videoCastActivity.isCastServiceAvailable()) {
			delay = 0L;
		} else {
			videoCastActivity.disconnectMedia();
			delay = 1200L;
		}
		ScreenCastApplication application = videoCastActivity.castApplication;
		// The application is marked as playing before the delayed cast runs, not when it succeeds.
		if (application != null) {
			application.isMediaPlaying = true;
		}
		CastResultListener resultListener = new CastResultListener(videoCastActivity);
		// runDelayed runs the DelayedCastAction after the delay, which gets the media, the web
		// flag and the result listener.
		videoCastActivity.runDelayed(delay, new DelayedCastAction(videoCastActivity, isWebSource, mediaInfo, resultListener, 1));
	}

	public static final void playOnRoku(VideoCastActivity videoCastActivity, String url, String name, String format, kotlin.jvm.functions.Function0 callback) {
		// The callback reaches the device only through this listener. With no device or no
		// MediaPlayer capability, nothing is sent and the listener is never used.
		RokuLaunchListener launchListener = new RokuLaunchListener(videoCastActivity, callback);
		// The icon switches to pause before the device answers.
		if (videoCastActivity.isActivityAlive()) {
			((VideoCastBinding) videoCastActivity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
			ConnectableDevice device = videoCastActivity.getConnectedDevice();
			if (device != null) {
				MediaPlayer capability = device.getCapability(MediaPlayer.class);
				if (capability != null) {
					capability.displayVideoAudioChannelRoku(url, name, format, launchListener);
				}
			}
		}
	}

	public static final void updatePlaybackProgress(VideoCastActivity videoCastActivity, long positionMs) {
		// Zero or negative positions are ignored entirely.
		if (positionMs <= 0) {
			return;
		}
		TextView textView = ((VideoCastBinding) videoCastActivity.getBinding()).txtRealtime;
		textView.setText(FileUtils.INSTANCE.formatDuration(positionMs));
		int progress = ((VideoCastBinding) videoCastActivity.getBinding()).seekbarController.getProgress();
		int max = ((VideoCastBinding) videoCastActivity.getBinding()).seekbarController.getMax();
		// The seekbar is in milliseconds. It moves only when not loading and the position is
		// within max. A seekbar still at 0 moves only for positions under 2000 ms.
		if (!videoCastActivity.isLoading && positionMs <= max) {
			if (progress != 0) {
				((VideoCastBinding) videoCastActivity.getBinding()).seekbarController.setProgress((int) positionMs);
			} else if (positionMs < 2000) {
				((VideoCastBinding) videoCastActivity.getBinding()).seekbarController.setProgress((int) positionMs);
			}
		}
		// Reaching within 1200 ms of max counts as the end. With max 60000, position 58900 calls
		// onPlaybackFinished, even while loading.
		if (Math.abs(positionMs - max) <= 1200L) {
			videoCastActivity.onPlaybackFinished();
		}
	}

	public static final void onCastSuccess(VideoCastActivity videoCastActivity, MediaPlayer.MediaLaunchObject mediaLaunchObject) {
		LazyValue2 rateDialog = videoCastActivity.lazyAdListener;
		LazyValue2 showRateDelayed = videoCastActivity.showRateDelayed;
		if (Analytics.instance == null) {
			Analytics.instance = new Analytics(2);
		}
		Analytics analytics = Analytics.instance;
		analytics.logEvent("VideoCast_Success");
		// The cast count is persisted, then sent as a quality signal.
		int castCount = PrefsStore.getInt("COUNT_CAST_SC") + 1;
		PrefsStore.putInt(castCount, "COUNT_CAST_SC");
		if (Analytics.instance == null) {
			Analytics.instance = new Analytics(2);
		}
		Analytics analytics2 = Analytics.instance;
		Analytics.logQualitySignal(analytics2, null, null, null, String.valueOf(castCount), null, null, null, null, null, null, null, null, 4087);
		videoCastActivity.updateScreenLock(false);
		videoCastActivity.runOnUiThread(new UiAction(videoCastActivity, 0));
		BaseCastActivity.countCastSuccess();
		// The first successful cast time is recorded once and kept after that.
		if (AdManager.firstCastTime == 0L) {
			AdManager.firstCastTime = System.currentTimeMillis();
		}
		// The launch session and mediaControl stored here are what togglePlayPause and later media
		// commands use. A null launch object leaves the previous values.
		if (mediaLaunchObject != null) {
			ScreenCastApplication application = videoCastActivity.castApplication;
			if (application != null) {
				application.launchSession = mediaLaunchObject.launchSession;
			}
			videoCastActivity.mediaControl = mediaLaunchObject.mediaControl;
		}
		// A new poll loop starts for the newly cast media.
		resetPlaybackState(videoCastActivity);
		videoCastActivity.isFinished = false;
		// The success code is stored for the activity to report later.
		videoCastActivity.resultCode = -1211;
		// The rate prompt shows at most once per activity, guarded by rateShown. With an IAP plan
		// it is always eligible, otherwise only while PREFS_TIME_COUNT_ADS_INTER is 2 or less. It
		// is delayed by TIME_SHOW_RATE_CAST_SUS seconds when showRateDelayed is true, otherwise
		// shown at once if the activity is alive.
		if (videoCastActivity.isIapPlanEnabled()) {
			if ((Boolean) showRateDelayed.getValue()) {
				if (!videoCastActivity.rateShown) {
					videoCastActivity.rateShown = true;
					videoCastActivity.runDelayed(PrefsStore.getLong(5, "TIME_SHOW_RATE_CAST_SUS") * 1000L, new VideoCastAction(videoCastActivity, 27));
					return;
				}
			} else if (videoCastActivity.isActivityAlive() && !videoCastActivity.rateShown) {
				videoCastActivity.rateShown = true;
				((RateDialog) rateDialog.getValue()).show();
				return;
			}
		} else if (PrefsStore.getInt("PREFS_TIME_COUNT_ADS_INTER") <= 2) {
			if ((Boolean) showRateDelayed.getValue()) {
				if (!videoCastActivity.rateShown) {
					videoCastActivity.rateShown = true;
					videoCastActivity.runDelayed(PrefsStore.getLong(5, "TIME_SHOW_RATE_CAST_SUS") * 1000L, new VideoCastAction(videoCastActivity, 28));
					return;
				}
			} else if (videoCastActivity.isActivityAlive() && !videoCastActivity.rateShown) {
				videoCastActivity.rateShown = true;
				((RateDialog) rateDialog.getValue()).show();
			}
		}
	}

	// start screen mirroring
	public static final void startScreenMirror(VideoCastActivity videoCastActivity) {
		SharedPreferences sharedPreferences = PrefsStore.sharedPreferences;
		// The start time of the mirror request is saved before the capture intent is built.
		PrefsStore.putLong("TIME_START_DIRECT_MIRROR", System.currentTimeMillis());
		Intent createScreenCaptureIntent;
		// From API 34 the intent is built with a config for the default display, so capture covers
		// that whole display.
		if (Build.VERSION.SDK_INT >= 34) {
			createScreenCaptureIntent = ((MediaProjectionManager) videoCastActivity.lazyScope.getValue()).createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay());
		} else {
			createScreenCaptureIntent = ((MediaProjectionManager) videoCastActivity.lazyScope.getValue()).createScreenCaptureIntent();
		}
		VideoCastCallbacks resultCallback = new VideoCastCallbacks(videoCastActivity, 9);
		// The activity result is passed to the VideoCastCallbacks handler.
		videoCastActivity.startActivityForResultSafe(createScreenCaptureIntent, result -> { resultCallback.apply(result); return Unit.INSTANCE; });
	}

	// update sound cast when click icon sound or button
	public static final void updateMuteIcon(VideoCastActivity videoCastActivity, boolean muted) {
		// The icon is changed only while the activity is alive.
		if (videoCastActivity.isActivityAlive()) {
				((VideoCastBinding) videoCastActivity.getBinding()).icVolume.setImageResource(muted ? R.drawable.ic_mute_cast : R.drawable.ic_volume);
		}
	}

	public static final void updateVolumeText(VideoCastActivity videoCastActivity, float volumeLevel) {
		// Volume in 0..1 is shown as a truncated percent, so 0.456 shows "45%". Any level above 0
		// but below 0.01 shows "1%" instead of "0%".
		StringBuilder sb = volumeLevel > 0 && volumeLevel < 0.01
				? new StringBuilder().append("1%")
				: new StringBuilder().append((int)(volumeLevel * 100)).append('%');

		((VideoCastBinding) videoCastActivity.getBinding()).valueVolume.setText(sb.toString());
	}

	public static final void animateIapButton(VideoCastActivity videoCastActivity) {
		// Only users who have not purchased see the animation.
		if (!PurchaseManager.isPurchased()) {
			Animation loadAnimation = AnimationUtils.loadAnimation(videoCastActivity, R.anim.anim_touch_view_cycle);
			((VideoCastBinding) videoCastActivity.getBinding()).btnIap.startAnimation(loadAnimation);
			// SlideAnimationListener gets the animation itself, and is attached after the
			// animation has started.
			loadAnimation.setAnimationListener(new SlideAnimationListener(videoCastActivity, loadAnimation, 5));
		}
	}

	// cast the selected video to the connected device
	public static final void startCast(VideoCastActivity videoCastActivity, VideoItem data) {
		String path = data.path;
		if (videoCastActivity.isActivityAlive()) {
			// Web sources show their URL as the title and local files show their path.
			ViewUtils.setTextSafe(((VideoCastBinding) videoCastActivity.getBinding()).txtTitle, videoCastActivity.isWebOnline ? data.getUrl() : path);
			// Pending polls and delayed actions from a previous cast are dropped before the new
			// one starts.
			videoCastActivity.getMainHandler().removeCallbacksAndMessages(null);
			LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(videoCastActivity);
				BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new VideoDataTask(videoCastActivity, data, null, 27));
			((VideoCastBinding) videoCastActivity.getBinding()).seekbarController.setProgress(0);
			((VideoCastBinding) videoCastActivity.getBinding()).txtRealtime.setText("00:00");
			// When disconnected, the screen is unlocked, a toast is shown, the disconnect code is
			// set and the activity closes.
			if (videoCastActivity.isConnected()) {
				videoCastActivity.updateScreenLock(true);
				cancelSession(videoCastActivity);
				// The running FFmpeg job is cancelled, and this video is remembered as pending.
				videoCastActivity.pendingVideo = data;
				videoCastActivity.isFinished = false;
				String title = data.title;
				if (title == null) {
					title = FileUtils.INSTANCE.getFileName(path);
				}
				String mimeType = data.mimeType;
				// A missing title falls back to the file name, and a missing MIME type to
				// video/mp4.
				String mime = mimeType == null ? "video/mp4" : mimeType;
				Group controlsGroup = ((VideoCastBinding) videoCastActivity.getBinding()).groupCast;
				controlsGroup.setVisibility(View.GONE);
				((VideoCastBinding) videoCastActivity.getBinding()).viewNoSound.setVisibility(View.GONE);
				videoCastActivity.getMainHandler().removeCallbacksAndMessages(null);
				if (videoCastActivity.isWebOnline) {
					// On Roku, if isOpenChannel is true the cast waits 3500 ms. Otherwise
					// playOnRoku runs now with a RokuCastAction as its callback.
					if (videoCastActivity.isRokuDevice()) {
						videoCastActivity.updateScreenLock(true);
						if (videoCastActivity.isOpenChannel) {
							videoCastActivity.runDelayed(3500L, new RokuCastAction(videoCastActivity, path, title, mime, 2));
							return;
						}
						playOnRoku(videoCastActivity, path, title, mime, new RokuCastAction(videoCastActivity, path, mime, title, 0));
						return;
					}
					// Web URLs go to castMediaInfo on non-Netcast devices. Netcast devices open
					// the URL in the TV browser instead.
					if (!videoCastActivity.isNetcastDevice()) {
						castMediaInfo(videoCastActivity, true, NetworkHelper.buildMediaInfo(path, mime, title));
						return;
					}
					((VideoCastBinding) videoCastActivity.getBinding()).viewNoSound.setVisibility(!data.isOnline ? View.VISIBLE : View.GONE);
					((VideoCastBinding) videoCastActivity.getBinding()).groupCast.setVisibility(View.VISIBLE);
					// The loading view stays visible until the launch listener reacts. With no
					// Launcher capability nothing is launched.
					ViewUtils.show(((VideoCastBinding) videoCastActivity.getBinding()).llLoadingAds);
					BrowserLaunchListener launchListener = new BrowserLaunchListener(videoCastActivity);
					ConnectableDevice device = videoCastActivity.getConnectedDevice();
					if (device != null) {
						Launcher capability = device.getCapability(Launcher.class);
						if (capability != null) {
							Launcher launcher = capability.getLauncher();
							if (launcher != null) {
								launcher.launchBrowser(path, launchListener);
								return;
							}
						}
					}
				} else {
					LifecycleCoroutineScope ioScope = LifecycleOwnerKt.getLifecycleScope(videoCastActivity);
					CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
					// The video is recorded as recent on the IO dispatcher, without waiting.
					BuildersKt.launch(ioScope, ioDispatcher, CoroutineStart.DEFAULT, new RecentVideoTask(data, videoCastActivity, null));
					VideoCastAction supportCheck = new VideoCastAction(videoCastActivity, 25);
					// The conversion check is lazy, so VideoCastAction 25 runs only if the earlier
					// conditions are all false.
					LazyValue2 conversionEnabled = new LazyValue2(supportCheck);
					// && binds tighter than ||, so the file is cast without conversion when the
					// device is none of the four supported kinds, or the video is over 3 minutes,
					// or conversion is off. Among those, API 29+ Roku, DLNA or cast-service
					// devices go through transcodeAndCast.
					if (!videoCastActivity.isRokuDevice() && !videoCastActivity.isCastServiceAvailable() && !videoCastActivity.isSamsungTv() && !videoCastActivity.isNetcastDevice() || data.durationMs > 180000L
							|| !(Boolean) conversionEnabled.getValue()) {
						if (isLocalCastAvailable(videoCastActivity)) {
							transcodeAndCast(videoCastActivity, data);
							return;
						}
						castVideo(videoCastActivity, path, title, false);
						return;
					}
					// A conversion already in FileCache for this path is cast directly, so nothing
					// is converted again.
					String convertedPath = FileCache.INSTANCE.cachedPathFor(path);
					if (convertedPath != null) {
						castVideo(videoCastActivity, convertedPath, title, false);
						return;
					}
					Object result;
					// Conversion runs in CastSuspendTask on IO. If launching it throws, the
					// original file is cast instead.
					try {
						result = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoCastActivity), ioDispatcher, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CastSuspendTask(videoCastActivity, data, path, title, null, 9));
					} catch (Throwable th) {
						result = ResultKt.createFailure(th);
					}
					if (KResult.exceptionOrNull(result) != null) {
						castVideo(videoCastActivity, path, title, false);
					}
				}
			} else {
				videoCastActivity.updateScreenLock(false);
				videoCastActivity.showToast(videoCastActivity.getString(R.string.disconnected));
				videoCastActivity.resultCode = -132;
				videoCastActivity.finish();
			}
		}
	}
}
